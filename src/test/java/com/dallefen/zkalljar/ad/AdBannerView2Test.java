package com.dallefen.zkalljar.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dallefen.zkalljar.service.AdService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.zkwall.WallAds;
import stubs.zkwall.ZkWallServer;

@RunWith(RobolectricTestRunner.class)
public class AdBannerView2Test extends AdTestBase {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<String>();

    @Before
    public void answerAdsOnTheWall() throws Exception {
        // Ad requests that reach the wall server are answered from this test's ad server.
        WallAds.answerFrom(ZkWallServer.shared(), server);
    }

    private AdBannerView2 banner() {
        // The plan id string is sent on unchanged, as the adplanid check below shows.
        AdBannerView2 banner = new AdBannerView2(activity, "plan1,plain", "app1", "5011");
        banner.setListener(new AdSlotListener() {
            public void onAdStatus(int status) { events.add("status " + status); }
            public void onAdClick() { events.add("click"); }
        });
        activity.setContentView(banner);
        return banner;
    }

    /** Shows its plan's ad, reports show and PV, and a tap opens the timed ad page. */
    @Test
    public void showsAdAndTapOpensAdPage() throws Exception {
        server.serve(1);
        final AdBannerView2 banner = banner();
        // Waits for the image, the show report (save type 2) and the PV track.
        await(() -> banner.getChildCount() == 1 && banner.getChildAt(0) instanceof ImageView
                && server.saveTypes().contains("2") && server.tracks.contains("/track/pvu/1"));
        assertEquals("banner", server.requests.get(0).get("uniplayslotid"));
        assertEquals("plan1,plain", server.requests.get(0).get("adplanid"));
        await(() -> server.pvSaves.size() == 1);
        assertEquals(true, server.pvSaves.get(0).endsWith("pvid=7"));

        long now = SystemClock.uptimeMillis();
        // DOWN then UP at the same point counts as a tap; the page opens on the UP.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdOtherWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url + "/landing/1", page.getStringExtra("url"));
        // The listener hears one click and no status.
        assertEquals("[click]", events.toString());
        // The click is reported as save type 3 and as a click track.
        await(() -> server.saveTypes().contains("3") && server.tracks.contains("/track/cpu/1"));
        banner.release();
    }

    /** A second tap on a download ad within 10 s starts no second download. */
    @Test
    public void tapsOnDownloadAdStartOneDownload() throws Exception {
        server.serve(2);
        final AdBannerView2 banner = banner();
        await(() -> banner.getChildCount() == 1 && banner.getChildAt(0) instanceof ImageView);
        long now = SystemClock.uptimeMillis();
        // Two taps at the same instant fall within the 10 s window, so AdService starts once and
        // the queue is then empty.
        for (int i = 0; i < 2; i++) {
            banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        assertEquals(AdService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedService());
        banner.release();
    }

    @Test
    public void emptyAnswerReportsStatusAndAsksAgain() throws Exception {
        server.serve();
        AdBannerView2 banner = banner();
        // An empty answer reports status 1 and asks again, so there are at least two requests.
        await(() -> events.contains("status 1") && server.requests.size() >= 2);
        banner.release();
    }
}
