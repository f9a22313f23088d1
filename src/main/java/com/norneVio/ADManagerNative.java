package com.norneVio;

/**
 * The ad settings the app's native side keeps for the agents.
 */
public class ADManagerNative {
    /** How many clicks an ad may take; 0 is no limit. */
    private static int clickLimitNum = 0;

    public static int getClickLimitNum() {
        return clickLimitNum;
    }
}
