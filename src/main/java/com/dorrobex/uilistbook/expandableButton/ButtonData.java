/*
 * Carries the drawable that AllAngleExpandableButton draws in a cell when no bitmap applies to it.
 */
package com.dorrobex.uilistbook.expandableButton;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of an AllAngleExpandableButton: the icon it shows.
 */
public class ButtonData {
    private Drawable icon;

    public static ButtonData buildIconButton(Context context, int iconResId, float iconPaddingDp) {
        ButtonData buttonData = new ButtonData();
        // The two-argument getDrawable loads the resource with no theme applied.
        buttonData.icon = context.getResources().getDrawable(iconResId, null);
        return buttonData;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }
}
