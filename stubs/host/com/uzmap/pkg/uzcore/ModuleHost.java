/*
 * Stand-in for the host engine and the device, which can't be had: under Robolectric it reads
 * src/main/module.json, makes a host Activity with a UZWebView and runs a script (a JSON array of
 * steps) given as -Dscript=FILE, idling the main looper after each step:
 *   {"call": "Module.method", "param": {...}}   calls jsmethod_method; each report prints a line
 *   {"keys": [21, 66, 4]}                       each key pressed and released on the front window
 *   {"click": [x, y]}, {"drag": [x1, y1, x2, y2]}  a tap and a finger drag, in window pixels
 *   {"wait": ms}                                lets that much time pass
 *   {"shot": "FILE.png"}                        a picture of the host window, the front one over it
 *                                               as its alpha lets it show
 * An Activity that a module starts is launched, as the system would, and becomes the front window.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModuleHost {
    public Activity host;
    public Activity front;
    public UZWebView webView;
    public final Map<String, Object> modules = new HashMap<>();
    private JSONArray registry;

    @Test
    public void run() throws Exception {
        File script = new File(System.getProperty("script"));
        start(script.getAbsoluteFile().getParentFile());
        steps(new String(Files.readAllBytes(script.toPath()), "UTF-8"));
    }

    public void steps(String json) throws Exception {
        JSONArray steps = new JSONArray(json);
        for (int i = 0; i < steps.length(); i++) {
            step(steps.getJSONObject(i));
        }
    }

    /** Starts the host window; widget:// paths resolve under widgetDir. */
    public void start(File widgetDir) throws Exception {
        registry = new JSONObject(new String(Files.readAllBytes(new File("src/main/module.json").toPath()), "UTF-8")).getJSONArray("modules");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setTitle("ModuleHost");
        front = host;
        webView = new UZWebView(host, widgetDir);
        host.setContentView(webView);
        idle(20);
    }

    public void step(JSONObject step) throws Exception {
        if (step.has("call")) {
            call(step.getString("call"), step.optJSONObject("param") == null ? "{}" : step.getJSONObject("param").toString());
        } else if (step.has("keys")) {
            JSONArray keys = step.getJSONArray("keys");
            for (int i = 0; i < keys.length(); i++) {
                front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keys.getInt(i)));
                front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keys.getInt(i)));
                idle(20);
            }
        } else if (step.has("click")) {
            JSONArray p = step.getJSONArray("click");
            drag((float) p.getDouble(0), (float) p.getDouble(1), (float) p.getDouble(0), (float) p.getDouble(1));
        } else if (step.has("drag")) {
            JSONArray p = step.getJSONArray("drag");
            drag((float) p.getDouble(0), (float) p.getDouble(1), (float) p.getDouble(2), (float) p.getDouble(3));
        } else if (step.has("wait")) {
            for (long waited = 0; waited < step.getLong("wait"); waited += 50) {
                Thread.sleep(50);
                idle(50);
            }
        } else if (step.has("shot")) {
            // The host window, and over it the front window as its alpha lets it show.
            View window = host.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            window.draw(canvas);
            if (front != host) {
                View over = front.getWindow().getDecorView();
                canvas.saveLayerAlpha(0, 0, over.getWidth(), over.getHeight(), (int) (255 * front.getWindow().getAttributes().alpha));
                over.draw(canvas);
                canvas.restore();
            }
            try (FileOutputStream out = new FileOutputStream(step.getString("shot"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("shot " + step.getString("shot"));
        }
        launchStarted();
    }

    /** Calls "Module.method" with that param, making the module on its first call. */
    public void call(String call, String param) throws Exception {
        String name = call.substring(0, call.indexOf('.'));
        Object module = modules.get(name);
        if (module == null) {
            for (int i = 0; i < registry.length(); i++) {
                if (registry.getJSONObject(i).getString("name").equals(name)) {
                    module = Class.forName(registry.getJSONObject(i).getString("class")).getConstructor(UZWebView.class).newInstance(webView);
                    modules.put(name, module);
                }
            }
        }
        module.getClass().getMethod("jsmethod_" + call.substring(call.indexOf('.') + 1), UZModuleContext.class)
                .invoke(module, new UZModuleContext(call, param, webView));
        idle(20);
    }

    /** A finger put down at x1,y1, moved in steps to x2,y2 and lifted, on the front window. */
    public void drag(float x1, float y1, float x2, float y2) {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= 10 && (x1 != x2 || y1 != y2); i++) {
            touch(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        }
        touch(down, MotionEvent.ACTION_UP, x2, y2);
        idle(500);
    }

    private void touch(long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        front.dispatchTouchEvent(event);
        event.recycle();
        idle(20);
    }

    /** Lets ms of the main looper's time pass. */
    public void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Launches the Activity a module started; when the front one finishes, the host is in front again. */
    private void launchStarted() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (intent != null) {
            try {
                front = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                View window = front.getWindow().getDecorView();
                System.out.println("window " + front.getLocalClassName() + " opened, " + window.getLayoutParams().width + "x" + window.getLayoutParams().height);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            idle(20);
        }
        if (front.isFinishing()) {
            System.out.println("window " + front.getLocalClassName() + " closed");
            front = host;
        }
    }
}
