/*
 * Stand-in for the host engine's SDK, which can't be had: the helpers modules call.
 */
package com.uzmap.pkg.uzkit;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;

public class UZUtility {

    public static int dipToPix(int dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** The decoded image file, or null when the path is empty or unreadable. */
    public static Bitmap getLocalImage(String path) {
        return TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
    }

    /** #rgb, #rrggbb, #aarrggbb, rgb(r,g,b) and rgba(r,g,b,a), a from 0 to 1. */
    public static int parseCssColor(String css) {
        css = css.trim();
        if (css.matches("#[0-9a-fA-F]{3}")) {
            css = "#" + css.charAt(1) + css.charAt(1) + css.charAt(2) + css.charAt(2) + css.charAt(3) + css.charAt(3);
        }
        if (css.startsWith("rgb")) {
            String[] v = css.substring(css.indexOf('(') + 1, css.indexOf(')')).split(",");
            int alpha = v.length > 3 ? Math.round(Float.parseFloat(v[3].trim()) * 255) : 255;
            return Color.argb(alpha, Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()), Integer.parseInt(v[2].trim()));
        }
        return Color.parseColor(css);
    }
}
