/*
 * Reads the refresh header's settings from a call once, filling in a default for each key left
 * out; FooterData reuses this reading.
 */
package com.dorrobex.uilistbook;

import android.graphics.Bitmap;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

/**
 * The pull-to-refresh header's settings from the call: bgColor, textColor, textDown, textUp,
 * loadingText and loadingImg (null when not given).
 */
public class HeaderData {
    protected int bgColor;
    protected int textColor;
    protected String textDown;
    protected String textUp;
    protected String loadingText;
    protected Bitmap loadingImg;

    public HeaderData(UZModuleContext moduleContext, UZModule module) {
        // Colours are parsed once here from CSS strings such as "#F5F5F5" into ints.
        bgColor = UZUtility.parseCssColor(moduleContext.optString("bgColor", "#F5F5F5"));
        textColor = UZUtility.parseCssColor(moduleContext.optString("textColor", "#8E8E8E"));
        textDown = moduleContext.optString("textDown", "Pull down to refresh");
        // Not final, so FooterData can put its own default over it after this constructor has run.
        textUp = moduleContext.optString("textUp", "Release to refresh");
        loadingText = moduleContext.optString("loadingText", "Loading...");
        // The path is resolved through the module before the image is read from local storage.
        loadingImg = UZUtility.getLocalImage(module.makeRealPath(moduleContext.optString("loadingImg")));
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getTextDown() {
        return textDown;
    }

    public String getTextUp() {
        return textUp;
    }

    public String getLoadingText() {
        return loadingText;
    }

    public Bitmap getLoadingImg() {
        return loadingImg;
    }
}
