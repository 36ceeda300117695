package com.dallefen.zkalljar.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallefen.zkalljar.adapter.NativeAdAdapter;
import com.dallefen.zkalljar.service.AdService;
import com.lordevik.makemoney.R;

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
public class NativeAdTest extends AdTestBase {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<AdItem> items = new ArrayList<AdItem>();
    private final List<String> errors = new ArrayList<String>();

    @Before
    public void answerAdsOnTheWall() throws Exception {
        // Runs before each test so the ad requests below are answered from this test's server.
        WallAds.answerFrom(ZkWallServer.shared(), server);
    }

    private void request() throws Exception {
        // The constructor starts the request itself. The result comes only through the callback,
        // so no reference is kept.
        new AdRequest(activity, "app1", "5011", "feed", new AdCallback() {
            public void onSuccess(List<AdItem> ads) { items.addAll(ads); }
            public void onError(String message) { errors.add(message); }
        });
        // Waits for either callback. If neither fires within 10 s, the test fails.
        await(() -> !items.isEmpty() || !errors.isEmpty());
    }

    /** The list shows each ad, reports its impression, and a row click pings the click trackers. */
    @Test
    public void adapterShowsAdsAndRowClickOpensThem() throws Exception {
        // Ad 1 opens a landing page and ad 2 is a download, so one request covers both click
        // paths.
        server.serve(1, 2);
        request();
        assertEquals("feed", server.requests.get(0).get("uniplayslotid"));
        View row = new NativeAdAdapter(activity, items).getView(0, null, new LinearLayout(activity));
        assertEquals("Ad 1 Text of ad 1", ((TextView) row.findViewById(R.id.zk_item_natvieTitle)).getText().toString());
        View second = new NativeAdAdapter(activity, items).getView(1, null, new LinearLayout(activity));
        assertEquals("Ad 2 Text of ad 2", ((TextView) second.findViewById(R.id.zk_item_natvieTitle)).getText().toString());
        // Showing ad 1's row pings its impression tracker.
        await(() -> server.tracks.contains("/track/pvu/1"));

        items.get(0).onAdClick(row);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.url + "/landing/1", page.getStringExtra("url"));
        await(() -> server.tracks.contains("/track/cpu/1"));

        // Ad 1's row is passed on purpose. The item, not the view, decides that ad 2 starts a
        // download.
        items.get(1).onAdClick(row);
        assertEquals(AdService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void emptyAnswerEndsInOnError() throws Exception {
        server.serve();
        request();
        // An empty answer gives exactly one error, with this exact message, and no success.
        assertEquals("[ErrorCode : 1002]", errors.toString());
    }
}
