/*
 * Stand-in for the host engine's SDK, which can't be had: one script call, its param (read with the
 * opt* methods) and its callback. Each report prints "NAME ret={...}" (with " err={...}" for an
 * error); once a report deletes the callback, later reports on it are dropped.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.uzcore.UZWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class UZModuleContext extends JSONObject {
    private final String mName;
    private final UZWebView mWebView;
    private boolean mDeleted;

    public UZModuleContext(String name, String param, UZWebView webView) throws JSONException {
        super(param);
        mName = name;
        mWebView = webView;
    }

    public String makeRealPath(String path) {
        return mWebView.makeRealPath(path);
    }

    public void success(JSONObject ret, boolean delete) {
        report(mName + " ret=" + ret, delete);
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        report(mName + " ret=" + ret + " err=" + err, delete);
    }

    private void report(String line, boolean delete) {
        if (mDeleted) {
            return;
        }
        mDeleted = delete;
        mWebView.reports.add(line);
        System.out.println(line);
    }
}
