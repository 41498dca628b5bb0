/*
 * Stand-in for the host engine's SDK, which can't be had: the base of every module. The engine makes
 * one per script with its UZWebView and calls jsmethod_NAME(UZModuleContext) for module.NAME(...).
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
    private final UZWebView mWebView;

    public UZModule(UZWebView webView) {
        mWebView = webView;
    }

    public Context getContext() {
        return mWebView.getContext();
    }

    public Activity context() {
        return (Activity) mWebView.getContext();
    }

    public void startActivity(Intent intent) {
        context().startActivity(intent);
    }

    public String makeRealPath(String path) {
        return mWebView.makeRealPath(path);
    }

    /** fixedOn names the frame and fixed whether the view scrolls with it; this host has one window. */
    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String fixedOn, boolean fixed) {
        mWebView.addView(view, params);
    }

    public void removeViewFromCurWindow(View view) {
        mWebView.removeView(view);
    }
}
