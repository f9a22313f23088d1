/*
 * A walkthrough that prints results instead of asserting them. It reads appid, code, image and
 * orientation from system properties, all defaulting to empty. It runs the splash through
 * HeadlineNativeSplashActivityTest.start and then the TuiA agent through load, open and close,
 * printing what each step left in the views, the ADParam status, the started activity and
 * ADManager's log.
 */
package com.norneVio.ADAgents;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.R;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.norneVio.ADParam;
import com.norneVio.ADSourceParam;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The start: Robolectric stands for Android, this for the ad manager. Options in the README. */
@RunWith(RobolectricTestRunner.class)
public class ModuleExample {
    private static String shown(View view) {
        // "none" when findViewById found nothing; "hidden" covers both INVISIBLE and GONE.
        return view == null ? "none" : view.getVisibility() == View.VISIBLE ? "visible" : "hidden";
    }

    @Test
    public void run() throws Exception {
        String appid = System.getProperty("appid", "");
        String code = System.getProperty("code", "");
        String image = System.getProperty("image", "");
        if ("land".equals(System.getProperty("orientation"))) {
            RuntimeEnvironment.setQualifiers("land");
        }
        // A value containing a colon is taken to be a URI already; a bare path such as "pic.png"
        // becomes a file URI resolved against the working directory.
        if (!image.isEmpty() && !image.contains(":")) {
            image = new File(image).toURI().toString();
        }
        // An empty image stores an ad whose picture URL is null, not a null ad as in the test's
        // empty case.
        TTAdSdk.addNativeAd(code, new TTNativeAd(image.isEmpty() ? null : image));
        ADParam param = new ADParam(1, code);
        Activity splash = HeadlineNativeSplashActivityTest.start(appid, code, param);
        System.out.println("splash: picture in " + (((ImageView) splash.findViewById(R.id.img_vertical_big)).getDrawable() != null ? "img_vertical_big"
                : ((ImageView) splash.findViewById(R.id.img_landscape_big)).getDrawable() != null ? "img_landscape_big" : "none")
                + ", check button " + shown(splash.findViewById(R.id.img_check_immediately))
                + ", app name '" + ((TextView) splash.findViewById(R.id.tv_app_name)).getText() + "', param " + param.getStatus());
        // At one second the countdown shows its first value, and six seconds more take it past its
        // end.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("splash: countdown '" + ((TextView) splash.findViewById(R.id.countDownView)).getText() + "'");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Null when the splash started nothing.
        Intent started = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash: param " + param.getStatus() + ", started " + (started == null ? "nothing" : started.getComponent().getClassName()));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADManager")) {
            System.out.println("splash: ADManager " + item.msg);
        }

        // A blank activity separate from the splash, whose content view receives the agent's
        // overlay.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TuiAAgent agent = new TuiAAgent();
        System.out.println("TuiA: init " + agent.init(activity));
        agent.loadAdSource(new ADSourceParam(appid, "example-key"));
        // param is reassigned, so the TuiA prints show the status of request id 2, not the
        // splash's.
        agent.loadIntersitial(param = new ADParam(2, code));
        // The first child of content is the overlay the agent added, or null if loading added
        // none.
        ViewGroup overlay = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("TuiA: loaded, overlay " + shown(overlay) + ", param " + param.getStatus());
        agent.openIntersitial(param);
        System.out.println("TuiA: opened, overlay " + shown(overlay) + ", param " + param.getStatus());
        if (overlay != null) {
            // TuiAAgentTest treats child 0 of the overlay as its close button.
            overlay.getChildAt(0).performClick();
            System.out.println("TuiA: closed, overlay " + shown(overlay) + ", param " + param.getStatus());
        }
    }
}
