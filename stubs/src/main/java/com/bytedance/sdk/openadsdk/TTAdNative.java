package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the headline ad SDK's loader: answers on the main thread with the ad put in for
 * the slot's code id, or with an error when there is none or the SDK was not initialised.
 */
public class TTAdNative {
    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public void loadNativeAd(final AdSlot adSlot, final NativeAdListener listener) {
        TTAdSdk.sLastAdSlot = adSlot;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TTAdSdk.sAppId == null) {
                    listener.onError(-1, "sdk not initialised");
                } else if (!TTAdSdk.sAds.containsKey(adSlot.getCodeId())) {
                    listener.onError(20001, "no ad for " + adSlot.getCodeId());
                } else {
                    listener.onNativeAdLoad(Collections.singletonList(TTAdSdk.sAds.get(adSlot.getCodeId())));
                }
            }
        });
    }
}
