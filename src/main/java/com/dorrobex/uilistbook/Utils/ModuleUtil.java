/*
 * Builds the JSON a script callback receives: success sends status true plus any extra entries,
 * and error sends status false with the message in a separate err object. The one-argument success
 * and error never delete the callback, so the same call can be answered many times.
 */
package com.dorrobex.uilistbook.Utils;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports to a script call's callback.
 */
public class ModuleUtil {

    /**
     * Reports {"status":true} and keeps the callback, so listeners can report on it again.
     */
    public static void success(UZModuleContext moduleContext) {
        success(moduleContext, new HashMap<String, Object>(), false);
    }

    /**
     * Reports {"status":true} with the map's entries added.
     */
    public static void success(UZModuleContext moduleContext, HashMap<String, Object> map, boolean delete) {
        try {
            JSONObject ret = new JSONObject().put("status", true);
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Entries are put after status, so a "status" key in the map replaces true.
                ret.put(entry.getKey(), entry.getValue());
            }
            moduleContext.success(ret, delete);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports ret {"status":false} and err {"msg": msg}.
     */
    public static void error(UZModuleContext moduleContext, String msg) {
        try {
            // delete is false, so an error also leaves the callback open.
            moduleContext.error(new JSONObject().put("status", false), new JSONObject().put("msg", msg), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
