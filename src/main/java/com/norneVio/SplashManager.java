package com.norneVio;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Hands control from a splash screen to the app's main activity: the package's launcher activity.
 */
public class SplashManager {
    private static final String TAG = "SplashManager";
    private static final SplashManager instance = new SplashManager();

    public static SplashManager getInstance() {
        return instance;
    }

    public void onEnterMainActivity(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            Log.e(TAG, "no launcher activity in " + activity.getPackageName());
            return;
        }
        activity.startActivity(intent);
    }
}
