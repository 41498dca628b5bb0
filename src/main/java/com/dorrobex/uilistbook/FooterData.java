/*
 * Reads the footer's settings from the same call keys as the header, changing only textUp's
 * default.
 */
package com.dorrobex.uilistbook;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

/**
 * The load-more footer's settings: those of the header, with textUp as the footer's hint.
 */
public class FooterData extends HeaderData {

    public FooterData(UZModuleContext moduleContext, UZModule module) {
        super(moduleContext, module);
        textUp = moduleContext.optString("textUp", "Loading more...");
    }
}
