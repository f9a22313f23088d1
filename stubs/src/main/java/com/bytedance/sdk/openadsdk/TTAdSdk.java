package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the headline ad SDK (the real network can't be had here). It keeps the native ad
 * that its caller put in with addNativeAd for each code id, and answers loads with it.
 */
public class TTAdSdk {
    static String sAppId;
    static final Map<String, TTNativeAd> sAds = new HashMap<>();
    static AdSlot sLastAdSlot;

    public static void init(Context context, String appId) {
        sAppId = appId;
    }

    public static String getAppId() {
        return sAppId;
    }

    /** The last request, as a test or a host reads it. */
    public static AdSlot getLastAdSlot() {
        return sLastAdSlot;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    /** Puts the ad that loads for the code id will answer with. */
    public static void addNativeAd(String codeId, TTNativeAd ad) {
        sAds.put(codeId, ad);
    }
}
