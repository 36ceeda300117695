package com.dallefen.zkalljar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallefen.zkalljar.ad.AdBannerView2;
import com.dallefen.zkalljar.ad.AdOtherWebActivity;
import com.dallefen.zkalljar.ad.AdTestBase;
import com.dallefen.zkalljar.model.WallTask;
import com.dallefen.zkalljar.parse.HttpClient2;
import com.dallefen.zkalljar.parse.ResponseParser;
import com.dallefen.zkalljar.utils.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stubs.zkwall.WallAds;
import stubs.zkwall.ZkWallServer;

/** The click-ad task: Zk_Transit_Activity, then Zk_ClickAdActivity, against the wall and ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ClickAdTaskTest extends AdTestBase {
    private ZkWallServer wall;
    private WallTask task;

    @Before
    public void startWall() throws Exception {
        wall = ZkWallServer.shared();
        WallAds.answerFrom(wall, server);
        for (int slot : new int[] {1, 2, 4}) {
            wall.showAd(slot, 3);
        }
        for (WallTask t : ResponseParser.parseAdList(HttpClient2.get(ApiUrls.findJfqUrl + "appkey=k&deviceid=d")).getTasks()) {
            // The last task of type 5 in the list is the one these tests open.
            if (t.getJfqType() == 5) {
                task = t;
            }
        }
    }

    private static View view(android.app.Activity activity, String id) {
        // Looks a view up by its resource name in the activity's package.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private static void slide(View view) {
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp. The move and the up land at twice the view width,
        // far past any slide threshold.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 2 * view.getWidth(), 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2 * view.getWidth(), 1, 0));
    }

    private Zk_ClickAdActivity startClickAd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zk_ClickAdActivity.class).putExtra("data", task);
        return Robolectric.buildActivity(Zk_ClickAdActivity.class, intent).setup().get();
    }

    /** Shows the task; unlocking opens the click-ad screen once, then tells how long to wait. */
    @Test
    public void transitShowsTaskAndUnlockOpensClickAdThenToastsWait() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zk_Transit_Activity.class).putExtra("data", task);
        final Zk_Transit_Activity transit = Robolectric.buildActivity(Zk_Transit_Activity.class, intent).setup().get();
        assertEquals("Open two ads", ((TextView) view(transit, "transit_des")).getText().toString());
        assertEquals("任务详情", ((TextView) view(transit, "zk_all_title")).getText().toString());

        slide(transit.unlockView);
        await(() -> shadowOf(transit).peekNextStartedActivity() != null);
        Intent started = shadowOf(transit).getNextStartedActivity();
        assertEquals(Zk_ClickAdActivity.class.getName(), started.getComponent().getClassName());
        // The click-ad screen receives the task, with click task 501.
        assertEquals(501, ((WallTask) started.getSerializableExtra("data")).getClickTaskId());

        // A second slide within the wait opens nothing and shows the time left instead.
        slide(transit.unlockView);
        await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("距下次打开时间还剩：0:"));
        // The first start was already taken above, so null means the second slide started nothing.
        assertNull(shadowOf(transit).getNextStartedActivity());
    }

    /** One banner per ad plan, in slots 1 and 2, each asking for its own ad plan. */
    @Test
    public void clickAdFillsOneBannerSlotPerLineItem() throws Exception {
        Zk_ClickAdActivity activity = startClickAd();
        for (int i = 1; i <= 8; i++) {
            ViewGroup slot = (ViewGroup) view(activity, "zk_click_ll" + i);
            // Slots 1 and 2 hold one banner each, and slots 3 to 8 stay empty.
            assertEquals(i <= 2 ? 1 : 0, slot.getChildCount());
            if (i <= 2) {
                assertTrue(slot.getChildAt(0) instanceof AdBannerView2);
            }
        }
        // Each banner asks for its ad separately, so the test waits for both requests.
        await(() -> server.requests.size() >= 2);
        String plans = "";
        for (Map<String, String> request : server.requests) {
            plans += request.get("adplanid") + ";";
        }
        // Each adplanid pairs a plan number with a network name. The two requests may come in
        // either order.
        assertTrue(plans, plans.contains("5001,adview;") && plans.contains("5002,xunfei;"));
    }

    /** Seeing the ad of slot 2 to the end reports that ad plan, and code 1000 shows the reward. */
    @Test
    public void adPageFightReportsTaskAndShowsReward() throws Exception {
        server.serve(1);
        Zk_ClickAdActivity activity = startClickAd();
        final ViewGroup slot = (ViewGroup) view(activity, "zk_click_ll2");
        await(() -> ((ViewGroup) slot.getChildAt(0)).getChildCount() > 0);
        long now = SystemClock.uptimeMillis();
        // A tap at (5, 5), down then up, opens the ad's page.
        slot.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        slot.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdOtherWebActivity.class.getName(), page.getComponent().getClassName());

        Robolectric.buildActivity(AdOtherWebActivity.class, page).setup();
        // Eleven seconds of main-looper time lets the ad page's viewing timer run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        await(() -> "任务完成，恭喜获得2.0coins".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> report = wall.received("saveJfqAds/save_ads_task").get(0);
        // The report names slot 2's ad plan, the second in the task's list, and task 501.
        assertEquals(String.valueOf(activity.adData.getTasks().get(1).getAdPlanId()), report.get("adplanid"));
        assertEquals("501", report.get("taskid"));

        // The same ad plan again: the wall answers another code, and no reward is shown.
        ShadowToast.reset();
        // Fires the same broadcast, type 1, a second time.
        activity.sendBroadcast(new Intent("cc.cc.fight").putExtra("type", 1));
        await(() -> wall.received("saveJfqAds/save_ads_task").size() == 2);
        // The sleep and the idle give any toast posted after the second reply time to appear
        // before the check.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** The click reports (save_jfq_ads_gd) this device sent, as "uniplayslotid/taskid". */
    private String clickReports(String deviceId) {
        String reports = "";
        for (Map<String, String> report : wall.received("saveJfqAds/save_jfq_ads_gd")) {
            // Only reports from this device, matched on imei, in the order the wall received them.
            if (deviceId.equals(report.get("imei"))) {
                reports += report.get("uniplayslotid") + "/" + report.get("taskid") + ";";
            }
        }
        return reports;
    }

    /** The floating ad and the extra ad slot open their links; the floating one reports at once, the slot 4 s later. */
    @Test
    public void clickAdOwnAdsOpenTheirPagesAndReportClicks() throws Exception {
        final Zk_ClickAdActivity activity = startClickAd();
        final View floating = view(activity, "zk_click_rl");
        await(() -> activity.clickedAd != null && activity.leftImage.getDrawable() != null
                && activity.clickImage.getVisibility() == View.VISIBLE);
        long now = SystemClock.uptimeMillis();
        floating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        // The floating ad opens its own page and reports the click at once.
        assertEquals(wall.baseUrl + "files/ad-1.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        await(() -> clickReports(activity.deviceId).equals("small/1;"));

        activity.clickImage.performClick();
        assertEquals(wall.baseUrl + "files/ad-4.html", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        // Three seconds in, the slot's click is not yet reported; it follows about a second later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("small/1;", clickReports(activity.deviceId));
        await(() -> clickReports(activity.deviceId).equals("small/1;default/2;"));
    }

    /** The task screen's image ad opens its link and reports the click with taskid 2. */
    @Test
    public void transitImageAdOpensItsPageAndReportsClick() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Zk_Transit_Activity.class).putExtra("data", task);
        final Zk_Transit_Activity transit = Robolectric.buildActivity(Zk_Transit_Activity.class, intent).setup().get();
        // Waits for the task screen's ad image to load before clicking it.
        await(() -> transit.imageView.getVisibility() == View.VISIBLE);
        assertEquals("Stand-in ad 2", transit.adNameView.getText().toString());
        transit.imageView.performClick();
        assertEquals(wall.baseUrl + "files/ad-2.html", shadowOf(transit).getNextStartedActivity().getStringExtra("url"));
        // Reported as default/2, the same as the extra slot on the click-ad screen.
        await(() -> clickReports(transit.deviceId).equals("default/2;"));
    }

    /** BACK shows the interstitial instead of leaving; closing it ends the screen. */
    @Test
    public void backShowsInterstitialAndClosingItFinishes() throws Exception {
        server.serve(1);
        Zk_ClickAdActivity activity = startClickAd();
        // Only a key-down is sent, and it already brings up the interstitial instead of closing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(!activity.isFinishing());
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出") != null);
        // Clicking the exit button in the dialog ends the screen.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出").performClick();
        assertTrue(activity.isFinishing());
    }
}
