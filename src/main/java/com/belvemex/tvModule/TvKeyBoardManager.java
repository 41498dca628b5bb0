package com.belvemex.tvModule;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class TvKeyBoardManager {
    private UZModuleContext moduleContext;
	private static TvKeyBoardManager InStance;

    private TvKeyBoardManager() {
    }

    /**
     * Lazily created single instance shared by the module and the activity.
     */
    public static TvKeyBoardManager getInstance()
    {
        if (InStance == null)
        {
            synchronized(TvKeyBoardManager.class)
            {
                if(InStance == null)
                {
                    InStance = new TvKeyBoardManager();
                }
            }
        }
        return InStance;
    }

    public void init(UZModuleContext moduleContext){
    	this.moduleContext=moduleContext;
    }
    /**
     * init must run first, since moduleContext stays null until then. Payload is {"keyCode": n},
     * e.g. 21 for DPAD_LEFT.
     */
    public void keyCodeCallback(String keyType,int keyCode){
    	JSONObject ret=new JSONObject();
    	try {
			ret.put("keyCode", keyCode);
			moduleContext.success(ret, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
}
