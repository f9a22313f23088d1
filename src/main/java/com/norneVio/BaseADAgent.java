/*
 * Holds the host activity that subclasses build their ad views on, and logs init completion under
 * the tag BaseADAgent. Here init always returns true. Each subclass implements every format's
 * load, open and close, reporting outcomes through ADParam's status setters; TuiAAgentTest expects
 * formats an agent does not serve to leave the status at 0.
 */
package com.norneVio;

import android.app.Activity;
import android.util.Log;

/**
 * An ad network's agent, driven by the ad manager: init, loadAdSource, then loads and opens.
 */
public abstract class BaseADAgent {
    /**
     * Null until init runs.
     */
    protected Activity mActivity;

    public abstract String getAgentName();

    public boolean init(Activity activity) {
        mActivity = activity;
        return true;
    }

    /**
     * Logs, for example, "TuiA init finish", which TuiAAgentTest reads back as the first
     * BaseADAgent log entry.
     */
    protected void onInitFinish() {
        Log.i("BaseADAgent", getAgentName() + " init finish");
    }

    public abstract void loadAdSource(ADSourceParam adSourceParam);

    public abstract void loadBanner(ADParam adParam);

    public abstract void openBanner(ADParam adParam);

    public abstract void closeBanner(ADParam adParam);

    public abstract void loadSplash(ADParam adParam);

    public abstract void openSplash(ADParam adParam);

    public abstract void loadIntersitial(ADParam adParam);

    public abstract void openIntersitial(ADParam adParam);

    public abstract void closeIntersitial(ADParam adParam);

    public abstract void loadVideo(ADParam adParam);

    public abstract void openVideo(ADParam adParam);

    public abstract void closeVideo(ADParam adParam);

    public abstract void loadOfferWall(ADParam adParam);

    public abstract void openOfferWall(ADParam adParam);
}
