package com.tuia.ad;

/**
 * Stand-in for the TuiA ad SDK's callback (the real network can't be had here).
 */
public interface AdCallBack {
    void close();
}
