package com.tuia.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the TuiA ad SDK's interstitial (the real network can't be had here). show() puts
 * one plain ad view into the container; a tap on it stands for the user closing the ad.
 */
public class Ad {
    private final String slotId;
    private AdCallBack callBack;
    private ViewGroup container;

    public Ad(String appKey, String slotId, String deviceId) {
        this.slotId = slotId;
    }

    public void setCallBack(AdCallBack callBack) {
        this.callBack = callBack;
    }

    public void init(Activity activity, ViewGroup container) {
        this.container = container;
    }

    public void show() {
        final TextView adView = new TextView(container.getContext());
        adView.setText("TuiA ad " + slotId);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                container.removeView(adView);
                if (callBack != null) {
                    callBack.close();
                }
            }
        });
        container.addView(adView);
    }
}
