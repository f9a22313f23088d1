/*
 * Opens the URL's stream on a new thread and decodes it with BitmapFactory. It then posts the
 * outcome through a Handler on the main looper, so onLoaded or onFail runs on the main thread and
 * never on the loader thread.
 */
package com.norneVio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches and decodes a picture on a thread of its own and answers on the main thread.
 */
public class NormalLoadPictrue {
    private static final String TAG = "NormalLoadPictrue";

    public interface PicLoadListener {
        void onLoaded(Bitmap bitmap);

        void onFail();
    }

    public void getPicture(final String url, final PicLoadListener listener) {
        // Built on the caller's thread but bound to the main looper, so the result lands on the UI
        // thread no matter who calls this.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays null both on an IOException and when decodeStream cannot make sense of the
                // bytes and returns null; either way the listener gets onFail.
                Bitmap bitmap = null;
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    Log.e(TAG, "load picture error " + url, e);
                }
                // Copied into a final local so the posted Runnable can capture it.
                final Bitmap result = bitmap;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onLoaded(result);
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }).start();
    }
}
