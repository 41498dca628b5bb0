package com.belvemex.tvModule;

import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class TvKeyBoard extends UZModule {

	
	 public TvKeyBoard(UZWebView webView) {
		 super(webView);
	 }

     public void jsmethod_open(UZModuleContext moduleContext) {
    	 // Key events are reported to this context, so store it before launching; each open
    	 // replaces the previous caller.
    	 TvKeyBoardManager.getInstance().init(moduleContext);
    	 Intent intent=new Intent(getContext(),TvcontrolActivity.class);
    	 intent.putExtra("coverBack", moduleContext.optBoolean("coverBack"));
    	 intent.putExtra("coverHome", moduleContext.optBoolean("coverHome"));
    	 intent.putExtra("canClick", moduleContext.optBoolean("canClick"));
    	 // Always set here, so the activity's fallback of true never applies to these launches.
    	 intent.putExtra("coverOtherDefault", moduleContext.optBoolean("coverOtherDefault"));
    	 startActivity(intent);
     }
     

}
