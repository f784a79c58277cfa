/*
 * Robolectric tests that start AppActivity through the manifest's launcher intent and drive ads
 * through AdManager. They check what appears in the window, the callback sequence recorded in
 * events, and how often lines appear in the "AdManager" log. Timed behaviour is checked by moving
 * the main looper's clock forward with idle. The last two tests set a config before start, so init
 * reads that config instead.
 */
package com.zendano.sweepol.aligames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixdaro.ad.AdManager;
import com.ixdaro.ad.config.AdConfigValue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Each callback appends one entry, so a test compares the whole sequence; onFinish appends the
     * result's JSON text, e.g. "finish {}".
     */
    private final List<String> events = new ArrayList<>();
    private final AdManager.AdCallBack callBack = new AdManager.AdCallBack() {
        @Override
        public void onStart(JSONObject result) {
            events.add("start");
        }

        @Override
        public void onClick(JSONObject result) {
            events.add("click");
        }

        @Override
        public void onFinish(JSONObject result) {
            events.add("finish " + result);
        }
    };
    private ActivityController<AppActivity> controller;

    /** Opens the launcher activity of the manifest, as the device does. */
    private Activity start() {
        // The launcher is resolved through the package manager, so the test also fails if the
        // manifest stops naming AppActivity as its launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zendano.sweepol.aligames");
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume. The controller is kept so that a test can destroy
        // the activity later.
        controller = Robolectric.buildActivity(AppActivity.class, launch).setup();
        return controller.get();
    }

    /** The visible views whose text holds the given text. */
    private static List<View> shown(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        // Matching is a case-insensitive "contains", so "AD " finds any ad label at all.
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }

    /** Taps the Close button of the ad with the given key. */
    private static void close(Activity activity, String key) {
        ((ViewGroup) shown(activity, "AD " + key).get(0).getParent()).getChildAt(1).performClick();
    }

    private static void idle(int seconds) {
        // Moves the main looper's clock forward and runs every posted task that falls due, delayed
        // ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static long logged(String text) {
        // Counts entries rather than distinct messages, so a line logged twice counts 2.
        return ShadowLog.getLogsForTag("AdManager").stream().filter(log -> log.msg.contains(text)).count();
    }

    @Test
    public void startInitsTheSdkLoadsTheAdsAndShowsTheSplashForItsCountdown() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        Activity activity = start();
        // Each startup line must appear exactly once, so a second init or a second load fails
        // here.
        assertEquals(1, logged("appId=1000001"));
        assertEquals(1, logged("Init] success"));
        for (String format : new String[] {"BannerAd", "InterAd", "VideoAd"}) {
            assertEquals(1, logged(format + "] onReadyAd"));
        }
        assertEquals(1, shown(activity, "AD splash-0001").size());
        // The splash is still up at 4 seconds and gone after 5 seconds in total, so its countdown
        // ends between the two.
        idle(4);
        assertEquals(1, shown(activity, "AD splash-0001").size());
        idle(1);
        assertEquals(0, shown(activity, "AD splash-0001").size());
    }

    @Test
    public void bannerShowsAtTheBottomAndHideLoadsAFreshOne() {
        Activity activity = start();
        AdManager.showBanner();
        List<View> banner = shown(activity, "AD banner-0001");
        assertEquals(1, banner.size());
        // Two getParent steps lead from the label, past the ad's own view, to the container whose
        // gravity is checked.
        View container = (View) banner.get(0).getParent().getParent();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        AdManager.hideBanner();
        assertEquals(0, shown(activity, "AD banner-0001").size());
        // One load at start and one after hideBanner make 2.
        assertEquals(2, logged("[Ali] loadBannerAds"));
    }

    @Test
    public void interShowsTheLoadedAdReportsItsClickAndCloseAndLoadsANewOne() {
        Activity activity = start();
        AdManager.showInter(callBack);
        // onStart is recorded while showInter runs, before any tap.
        assertEquals(Arrays.asList("start"), events);
        ((View) shown(activity, "AD inter-0001").get(0).getParent()).performClick();
        close(activity, "inter-0001");
        // The tap on the ad view adds "click", and Close adds "finish" with an empty JSON object.
        assertEquals(Arrays.asList("start", "click", "finish {}"), events);
        assertEquals(0, shown(activity, "AD inter-0001").size());
        // As with the banner, there are 2 loads: one at start and one after the close.
        assertEquals(2, logged("[Ali] loadInterAds"));
    }

    @Test
    public void videoFinishesWithStatusTrueOnlyWhenPlayedThrough() {
        Activity activity = start();
        AdManager.showVideo(callBack);
        // A full 15 seconds of play before Close gives Status true.
        idle(15);
        close(activity, "video-0001");
        AdManager.showVideo(callBack);
        // 14 seconds is one second short of that, so Close gives Status false.
        idle(14);
        close(activity, "video-0001");
        assertEquals(Arrays.asList("start", "finish {\"Status\":true}", "start", "finish {\"Status\":false}"), events);
        // Destroying the activity takes a playing video away without a reward.
        AdManager.showVideo(callBack);
        // Destroying mid-play and then idling past the full 15 seconds must add no finish event.
        controller.destroy();
        idle(15);
        assertEquals(0, shown(activity, "AD video-0001").size());
        // 5 = two pairs of start and finish, plus the third start, which has no finish.
        assertEquals(5, events.size());
    }

    @Test
    public void withoutAnAppIdNothingInitsOrLoads() throws Exception {
        // Without an "appId" key, optString gives an empty appId while every other key is set.
        AdManager.setConfig(new AdConfigValue(new JSONObject("{\"bannerKey\":\"banner-0001\",\"videoKey\":\"video-0001\","
                + "\"splashKey\":\"splash-0001\",\"isDebug\":true}")));
        Activity activity = start();
        AdManager.showBanner();
        assertFalse(AdManager.isVideoReady());
        assertEquals(0, shown(activity, "AD ").size());
        // Nothing may be ready, shown or logged as Init, so an empty appId turns every format off.
        assertEquals(0, logged("Init]"));
    }

    @Test
    public void anEmptyKeyTurnsOnlyThatFormatOff() throws Exception {
        // Only appId and videoKey are given, so the banner and inter keys become empty strings.
        AdManager.setConfig(new AdConfigValue(new JSONObject("{\"appId\":\"1000001\",\"videoKey\":\"video-0001\"}")));
        Activity activity = start();
        AdManager.showBanner();
        AdManager.showInter(callBack);
        assertEquals(0, shown(activity, "AD ").size());
        // Not even onStart arrives from showInter, while video alone stays ready.
        assertTrue(events.isEmpty());
        assertTrue(AdManager.isVideoReady());
    }
}
