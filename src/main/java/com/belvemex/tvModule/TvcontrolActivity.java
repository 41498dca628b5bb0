package com.belvemex.tvModule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

public class TvcontrolActivity extends Activity {
    private boolean coverBack=false;
    private boolean coverHome=false;
    private boolean canClick=false;
    private boolean coverOtherDefault=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data=getIntent();
		// Fallbacks match the field initialisers for launches without these extras.
		canClick=data.getBooleanExtra("canClick", false);
		coverBack=data.getBooleanExtra("coverBack", false);
		coverHome=data.getBooleanExtra("coverHome", false);
		coverOtherDefault=data.getBooleanExtra("coverOtherDefault", true);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean needCallSuper=true;
		switch (keyCode) {
		    case KeyEvent.KEYCODE_BACK:
		    	// Back is reported either way; coverBack only decides whether default handling
		    	// follows.
		    	TvKeyBoardManager.getInstance().keyCodeCallback("onKeyDown",keyCode);
		    	if (coverBack) {
					needCallSuper=false;
				}
		        break;
		    case KeyEvent.KEYCODE_HOME:
		    	TvKeyBoardManager.getInstance().keyCodeCallback("onKeyDown",keyCode);
		    	if (coverHome) {
		    		needCallSuper=false;
				}
		        break;
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				// Enter is reported and forwarded as DPAD_CENTER, so scripts see one code for both
				// keys.
				keyCode=KeyEvent.KEYCODE_DPAD_CENTER;
			case KeyEvent.KEYCODE_DPAD_UP:
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (event.getAction()==KeyEvent.ACTION_UP) {
					if (coverOtherDefault) {
						needCallSuper=false;
					}
					break;
				}
				// otherwise reported and consumed like left/right
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				// Left and right are always reported and consumed, whatever the flags.
				TvKeyBoardManager.getInstance().keyCodeCallback("onKeyDown",keyCode);
				needCallSuper=false;
				break;
			default:
				TvKeyBoardManager.getInstance().keyCodeCallback("onKeyDown",keyCode);
				if (coverOtherDefault) {
					needCallSuper=false;
				}
		        break;
		}
		// Returning true without calling super consumes the key.
		return needCallSuper?super.onKeyDown(keyCode, event):true;
	}
	@Override
	public void onAttachedToWindow() {
		View v = this.getWindow().getDecorView();
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		lp.x = 0;
		lp.y = 0;
		// canClick shrinks the window to 5x5 px at the top-left and leaves the rest of the screen
		// uncovered. Otherwise it spans the display's full pixel size.
		if (canClick) {
			lp.width = 5;
			lp.height = 5;
		} else {
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			lp.width = metric.widthPixels;
			lp.height = metric.heightPixels;
		}
		// Fully transparent, so the window never shows while it takes key input.
		lp.alpha = 0f;
		getWindowManager().updateViewLayout(v, lp);
	}


}
