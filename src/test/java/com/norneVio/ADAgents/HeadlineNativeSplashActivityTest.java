/*
 * Robolectric tests for the splash activity that shows the headline SDK's native ad. Each test
 * puts an ad, or none, into the stub SDK under its own code id and starts the activity through
 * start. It then checks the views, the ADParam status, the ADManager log lines and which activity
 * was launched next. The static start helper also registers a launcher activity and an app icon,
 * so SplashManager can find a main activity to enter; ModuleExample reuses it.
 */
package com.norneVio.ADAgents;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.R;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.norneVio.ADParam;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class HeadlineNativeSplashActivityTest {
    static final ComponentName MAIN = new ComponentName("com.norneVio", "com.norneVio.MainActivity");
    /**
     * A file URI of a drawable in the project, so the picture loads from disk without a network.
     */
    static final String PICTURE = new File("src/main/res/drawable/app_icon.png").toURI().toString();
    /**
     * Id 7 appears in ADManager's log as "param=7".
     */
    private final ADParam param = new ADParam(7, "splash");
    private HeadlineNativeSplashActivity activity;

    /** The host's part (the app's launcher and icon), then the splash as Android starts it, until its picture is in. */
    static HeadlineNativeSplashActivity start(String appid, String code, ADParam param) throws InterruptedException {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(MAIN);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(MAIN, filter);
        pm.setApplicationIcon("com.norneVio", new BitmapDrawable(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadlineNativeSplashActivity.class)
                .putExtra("appid", appid).putExtra("code", code).putExtra("adparam", param);
        HeadlineNativeSplashActivity activity = Robolectric.buildActivity(HeadlineNativeSplashActivity.class, intent).setup().get();
        View bg = activity.findViewById(R.id.tt_native_splash_bg);
        // Polls at most 250 times, 20 ms apart (about 5 s of real time). Sleeping lets the picture
        // thread run, and idle() delivers what it posted to the main looper. The loop ends early
        // once the background hides, as it does when the ad shows, or when the activity finishes.
        for (int i = 0; i < 250 && bg.getVisibility() == View.VISIBLE && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return activity;
    }

    private View start(String code, String picture) throws InterruptedException {
        // A null picture stores a null ad, so the stub answers with a list holding null instead of
        // calling onError.
        TTAdSdk.addNativeAd(code, picture == null ? null : new TTNativeAd(picture));
        activity = start("app", code, param);
        return activity.findViewById(R.id.tt_root_view);
    }

    private static String reports() {
        return ShadowLog.getLogsForTag("ADManager").toString();
    }

    private void assertEnteredMain() {
        // Robolectric's getNextStartedActivity removes the intent it returns, so the later
        // assertNull checks see only starts made after this point.
        assertEquals(MAIN, shadowOf(activity).getNextStartedActivity().getComponent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noIdsEnterMainWithoutSdk() throws Exception {
        activity = start("s1-app", null, param);
        assertEnteredMain();
        assertEquals(ADParam.STATUS_CLOSED, param.getStatus());
        // assertFalse rather than assertNull, because sAppId is static and another test may
        // already have set it to "app".
        assertFalse("s1-app".equals(TTAdSdk.getAppId()));
    }

    @Test
    public void portraitAdShownThenClicked() throws Exception {
        View root = start("port", PICTURE);
        assertEquals("app", TTAdSdk.getAppId());
        // 690 is the image height the portrait request asks for; landscapeAdShownWide expects 388.
        assertEquals(690, TTAdSdk.getLastAdSlot().getImgAcceptedHeight());
        assertNotNull(((ImageView) root.findViewById(R.id.img_vertical_big)).getDrawable());
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_check_immediately).getVisibility());
        assertEquals("NorneVio", ((TextView) root.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.tt_native_splash_bg).getVisibility());
        assertEquals(ADParam.STATUS_OPENSUCCESS, param.getStatus());
        // Per ADManager's codes, type 0 is load and type 1 is show, both with result 1, success.
        assertTrue(reports().contains("param=7 type=0 result=1") && reports().contains("param=7 type=1 result=1"));

        root.performClick();
        assertEquals(ADParam.STATUS_CLICKED, param.getStatus());
        // Type 2 is click.
        assertTrue(reports().contains("param=7 type=2 result=1"));
    }

    @Test
    public void landscapeAdShownWide() throws Exception {
        RuntimeEnvironment.setQualifiers("land");
        View root = start("land", PICTURE);
        assertEquals(388, TTAdSdk.getLastAdSlot().getImgAcceptedHeight());
        assertNotNull(((ImageView) root.findViewById(R.id.img_landscape_big)).getDrawable());
        assertEquals(View.GONE, root.findViewById(R.id.img_check_immediately).getVisibility());
    }

    @Test
    public void emptyAnswerLoadErrorOrBadPictureEnterMain() throws Exception {
        // The stub answers with a null ad. No result=0 line is expected, so this empty answer is
        // not reported as a failed load.
        start("empty", null);
        assertEnteredMain();
        assertFalse(reports().contains("result=0"));
        // "no-ad" has no entry, so the stub calls onError and a load failure (type 0, result 0) is
        // logged.
        activity = start("app", "no-ad", param);
        assertEnteredMain();
        assertTrue(reports().contains("param=7 type=0 result=0"));
        // Seven seconds outlasts the five-second count, and nothing further may be started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The file does not exist, so the picture load fails.
        start("bad-picture", new File("missing.png").toURI().toString());
        assertEnteredMain();
    }

    @Test
    public void countdownEndClosesAndEntersMain() throws Exception {
        TextView countDown = start("countdown", PICTURE).findViewById(R.id.countDownView);
        // Empty right after start; after one second of main-looper time it reads "Skip 5".
        assertEquals("", countDown.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Skip 5", countDown.getText().toString());
        // Six more seconds take the count past its end.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(ADParam.STATUS_CLOSED, param.getStatus());
        assertEnteredMain();
    }

    @Test
    public void tapSkipsAndCountdownEndDoesNotEnterAgain() throws Exception {
        start("skip", PICTURE).findViewById(R.id.countDownView).performClick();
        assertEquals(ADParam.STATUS_CLOSED, param.getStatus());
        assertEnteredMain();
        // The count would have ended by now; an empty queue shows its end does not enter main a
        // second time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backAndHomeAreConsumed() throws Exception {
        start("keys", PICTURE);
        // Called directly with a null event; both keys must be consumed.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null) && activity.onKeyDown(KeyEvent.KEYCODE_HOME, null));
    }
}
