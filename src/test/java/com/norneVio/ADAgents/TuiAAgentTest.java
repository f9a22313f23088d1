/*
 * Robolectric tests for the TuiA agent against the stub TuiA Ad. The loaded helper runs init,
 * loadAdSource and loadIntersitial, then returns the overlay the agent put into the activity's
 * content view. The tests read the agent's package-visible fields mAppid, appkey and deviceId
 * directly. They check ADParam's status after each call and count the children of content and of
 * the overlay to see what load and open added.
 */
package com.norneVio.ADAgents;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TuiAAgentTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh agent, param and
     * activity.
     */
    private final TuiAAgent agent = new TuiAAgent();
    private final ADParam param = new ADParam(3, "slot");
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup content = activity.findViewById(android.R.id.content);

    private ViewGroup loaded(String appId) {
        agent.init(activity);
        agent.loadAdSource(new ADSourceParam(appId, "key"));
        agent.loadIntersitial(param);
        return (ViewGroup) content.getChildAt(0);
    }

    @Test
    public void initReportsFinish() {
        assertTrue(agent.init(activity));
        assertEquals("TuiA", agent.getAgentName());
        assertEquals("TuiA init finish", ShadowLog.getLogsForTag("BaseADAgent").get(0).msg);
    }

    @Test
    public void sourceGivesIdsAndDeviceIdOnlyWithPermission() {
        // A device id is set but READ_PHONE_STATE is not yet granted, so the first load leaves
        // deviceId empty. That is why the expected string "app key " ends in a space.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860001");
        loaded("app");
        assertEquals("app key ", agent.mAppid + " " + agent.appkey + " " + agent.deviceId);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        agent.loadAdSource(new ADSourceParam("app", "key"));
        assertEquals("860001", agent.deviceId);
        // A null device id from the system is stored as an empty string, not null.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
        agent.loadAdSource(new ADSourceParam("app", "key"));
        assertEquals("", agent.deviceId);
    }

    @Test
    public void loadAddsOneHiddenOverlayAndOpenShowsAd() {
        ViewGroup overlay = loaded("app");
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(ADParam.STATUS_LOADSUCCESS, param.getStatus());
        // A second load must not add another overlay, so content keeps one child.
        agent.loadIntersitial(param);
        assertEquals(1, content.getChildCount());
        agent.openIntersitial(param);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, overlay.getChildAt(0).getVisibility());
        // After open the overlay has two children: child 0, which the next test taps as the close
        // button, and the ad view the stub's show() adds.
        assertEquals(2, overlay.getChildCount());
        assertEquals(ADParam.STATUS_OPENSUCCESS, param.getStatus());
    }

    @Test
    public void openFailsWithoutLoadOrAppId() {
        agent.init(activity);
        agent.openIntersitial(param);
        assertEquals(ADParam.STATUS_OPENFAIL, param.getStatus());
        // An empty app id makes open fail even after a load.
        loaded("");
        agent.openIntersitial(param);
        assertEquals(ADParam.STATUS_OPENFAIL, param.getStatus());
    }

    @Test
    public void closeButtonAndAdCloseHideOverlay() {
        ViewGroup overlay = loaded("app");
        agent.openIntersitial(param);
        overlay.getChildAt(0).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(ADParam.STATUS_CLOSED, param.getStatus());
        agent.openIntersitial(param);
        // The test expects the second open's ad view at index 2. Tapping it makes the stub remove
        // it and call close, and the overlay hides again.
        overlay.getChildAt(2).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(ADParam.STATUS_CLOSED, param.getStatus());
    }

    @Test
    public void otherFormatsDoNothing() {
        agent.init(activity);
        agent.loadBanner(param);
        agent.openBanner(param);
        agent.loadSplash(param);
        agent.openSplash(param);
        agent.loadVideo(param);
        agent.openVideo(param);
        agent.loadOfferWall(param);
        agent.openOfferWall(param);
        // Zero is ADParam's starting status, so none of these calls reported anything.
        assertEquals(0, param.getStatus());
        assertEquals(0, content.getChildCount());
    }
}
