/*
 * Builds a two-state colour background for pressable views.
 */
package com.dorrobex.uilistbook;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

public class ViewUtil {

    /**
     * A background of the normal colour, and of the pressed colour while pressed.
     */
    public static StateListDrawable addStateDrawable(int normal, int pressed) {
        StateListDrawable drawable = new StateListDrawable();
        // Pressed is added first because a StateListDrawable uses the first state set that
        // matches, and the empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressed));
        drawable.addState(new int[]{}, new ColorDrawable(normal));
        return drawable;
    }
}
