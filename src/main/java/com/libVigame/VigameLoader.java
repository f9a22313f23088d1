/*
 * Reports portrait whenever the system configuration is not landscape, so square or undefined
 * orientation also counts as portrait.
 */
package com.libVigame;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Screen facts for the ad screens.
 */
public class VigameLoader {
    public static boolean isScreenPortrait() {
        return Resources.getSystem().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
