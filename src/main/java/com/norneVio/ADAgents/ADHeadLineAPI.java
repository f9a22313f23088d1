package com.norneVio.ADAgents;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the headline ad SDK for the app id.
 */
public class ADHeadLineAPI {
    private static final ADHeadLineAPI instance = new ADHeadLineAPI();

    public static ADHeadLineAPI getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        TTAdSdk.init(context.getApplicationContext(), appId);
    }
}
