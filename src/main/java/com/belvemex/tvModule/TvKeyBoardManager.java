package com.belvemex.tvModule;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class TvKeyBoardManager {
    private UZModuleContext moduleContext;
	private static TvKeyBoardManager instance;

    private TvKeyBoardManager() {
    }

    /**
     * Lazily created single instance shared by the module and the activity.
     */
    public static TvKeyBoardManager getInstance()
    {
        if (instance == null)
        {
            synchronized(TvKeyBoardManager.class)
            {
                if(instance == null)
                {
                    instance = new TvKeyBoardManager();
                }
            }
        }
        return instance;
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
