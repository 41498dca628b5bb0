/*
 * Fetches remote row images one at a time on a shared worker thread. load tags the view with its
 * URL, shows the default bitmap and queues the fetch. fetch downloads into a ".part" file, renames
 * it into place and decodes it. The result is posted to the main thread, where it is shown only if
 * the view's tag still holds the same URL.
 */
package com.dorrobex.uilistbook;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.dorrobex.uilistbook.view.RoundedImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads http images for the rows off the main thread, keeping each in the app's cache folder under
 * a name made from its URL, so the next row with that URL takes it from there.
 */
public class ImageLoader {
    // One thread, so rows that share a URL fetch it once and take it from the cache after.
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Views are only touched through this main-looper handler, never from the worker.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Bitmap mDefaultBitmap;

    public void setDefaultBitmap(Bitmap bitmap) {
        mDefaultBitmap = bitmap;
    }

    /**
     * Shows the default bitmap, then the image with corners of cornerPx once it arrives, unless the
     * view has been given another URL meanwhile. format is the cache file's extension.
     */
    public void load(final RoundedImageView view, final String url, final int cornerPx, String format) {
        // The tag records the view's current URL; a reused row given a new URL makes an older
        // result fail the check below.
        view.setTag(url);
        view.setImageBitmap(mDefaultBitmap);
        final File file = new File(view.getContext().getCacheDir(), url.replaceAll("[^A-Za-z0-9]", "_") + format);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url, file);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed fetch leaves the default bitmap showing; the corner radius is
                        // applied only with the real image.
                        if (bitmap != null && url.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                            view.setCornerRadius(cornerPx);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap fetch(String url, File file) {
        if (!file.exists()) {
            // Copying into a side file and renaming only after a full copy means an interrupted
            // download never leaves a file that the exists check would take as complete.
            File part = new File(file.getPath() + ".part");
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                in.transferTo(out);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            part.renameTo(file);
        }
        // Decoding also runs on the worker, for fresh and cached files alike; a file BitmapFactory
        // cannot decode gives null.
        return BitmapFactory.decodeFile(file.getPath());
    }
}
