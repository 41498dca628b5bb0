/*
 * Stand-in for the host engine's web view, which can't be had: the window that modules draw in.
 * The host makes it with its Activity and the widget folder (the folder of the script being run).
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UZWebView extends RelativeLayout {
    /** Every report a module made to the script, one line each, in order. */
    public final List<String> reports = new ArrayList<>();
    private final File widgetDir;

    public UZWebView(Activity activity, File widgetDir) {
        super(activity);
        this.widgetDir = widgetDir;
        UZResourcesIDFinder.context = activity.getApplicationContext();
    }

    /** widget://a → under the widget folder, fs://a → under the app's files folder, else unchanged. */
    public String makeRealPath(String path) {
        if (path != null && path.startsWith("widget://")) {
            return new File(widgetDir, path.substring(9)).getAbsolutePath();
        }
        if (path != null && path.startsWith("fs://")) {
            return new File(getContext().getFilesDir(), path.substring(5)).getAbsolutePath();
        }
        return path;
    }
}
