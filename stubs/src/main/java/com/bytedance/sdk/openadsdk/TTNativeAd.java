package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the headline ad SDK's native ad: one picture. Once registered it reports its show
 * when the container shows, and a click on a tap of the clickable view.
 */
public class TTNativeAd {
    private final List<TTImage> imageList;

    public TTNativeAd(String imageUrl) {
        imageList = Collections.singletonList(new TTImage(imageUrl));
    }

    public List<TTImage> getImageList() {
        return imageList;
    }

    public void registerViewForInteraction(final ViewGroup container, View clickView, final AdInteractionListener listener) {
        container.post(new Runnable() {
            @Override
            public void run() {
                if (container.isShown()) {
                    listener.onAdShow(TTNativeAd.this);
                }
            }
        });
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAdClicked(view, TTNativeAd.this);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
