package com.norneVio;

import android.util.Log;

/**
 * Takes the ad events of the agents. ADTJ is the ad statistics report: type 0 load, 1 show,
 * 2 click; result 0 failure, 1 success. There is no statistics server here, so it goes to the log.
 */
public class ADManager {
    private static final String TAG = "ADManager";
    private static final ADManager instance = new ADManager();

    public static ADManager getInstance() {
        return instance;
    }

    public void onADTJ(ADParam adParam, int type, int result) {
        String id = adParam == null ? "none" : String.valueOf(adParam.getId());
        Log.i(TAG, "onADTJ param=" + id + " type=" + type + " result=" + result);
    }
}
