package com.dallefen.zkalljar.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dallefen.zkalljar.service.AdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdDialogTest extends AdTestBase {
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity and an empty
     * outcomes list.
     */
    private final List<String> outcomes = new ArrayList<String>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds the dialog for slot "5054" and records each listener callback by name, so a test can
     * check which callbacks fired and in what order.
     */
    private AdDialog showDialog() {
        AdDialog dialog = new AdDialog(activity, "app1", "5054");
        dialog.setListener(new AdListener() {
            public void onAdClicked() { outcomes.add("clicked"); }
            public void onAdFailed() { outcomes.add("failed"); }
            public void onAdClosed() { outcomes.add("closed"); }
        });
        dialog.showAd();
        return dialog;
    }

    /** Shows the ad once it is loaded, reports the show, and "去看看" opens the landing page. */
    @Test
    public void showsAdReportsShowAndOpensLandingPageOnClick() throws Exception {
        server.serve(1);
        final AdDialog dialog = showDialog();
        // The saves list is read by index below, so the wait includes the save of type "2".
        // Without it, the click could run before the show is saved.
        await(() -> dialog.isShowing() && findText(dialog.getWindow().getDecorView(), "去看看") != null
                && server.saveTypes().contains("2"));
        assertEquals("plan1", server.saves.get(0).get("adplanid"));
        // The dialog asks for the "interst" slot type. NativeAdTest checks "feed" for its own
        // request.
        assertEquals("interst", server.requests.get(0).get("uniplayslotid"));

        findText(dialog.getWindow().getDecorView(), "去看看").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(server.url + "/landing/1", started.getStringExtra("url"));
        // Both the type "3" save and the click tracker come from worker threads, so they are
        // awaited rather than read at once.
        await(() -> server.saveTypes().contains("3") && server.tracks.contains("/track/cpu/1"));
        // There is exactly one callback: no "closed" or "failed" after a click.
        assertEquals("[clicked]", outcomes.toString());
    }

    @Test
    public void clickOnDownloadAdStartsAdServiceOnce() throws Exception {
        // Ad 2's landing URL is an apk, so a click starts AdService instead of a page.
        server.serve(2);
        final AdDialog dialog = showDialog();
        await(() -> findText(dialog.getWindow().getDecorView(), "去看看") != null);
        findText(dialog.getWindow().getDecorView(), "去看看").performClick();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(AdService.class.getName(), service.getComponent().getClassName());
        assertEquals(server.url + "/apk/ad2.apk", ((AdData) service.getSerializableExtra("data")).getLandingUrl());
        // The click stores the ad's package name under "adpkn". AdServiceTest stores it the same
        // way before starting the service.
        assertEquals("com.example.ad2", PreferenceStore.getString(activity, "adpkn", ""));

        // The second click comes at once. By the assertion below, clicks within 4 s start no
        // second download.
        findText(dialog.getWindow().getDecorView(), "去看看").performClick();
        assertNull("a second click within 4 s starts no second download", shadowOf(activity).getNextStartedService());
    }

    @Test
    public void touchOnDownloadAdStartsAdServiceOnce() throws Exception {
        server.serve(2);
        final AdDialog dialog = showDialog();
        await(() -> findText(dialog.getWindow().getDecorView(), "去看看") != null);
        // The touch handler sits three levels above the button text. A change to the banner's
        // layout depth breaks this lookup.
        View banner = (View) findText(dialog.getWindow().getDecorView(), "去看看").getParent().getParent().getParent();
        for (int i = 0; i < 2; i++) {
            // An ACTION_UP with no DOWN is enough to count as a click. Both events carry time 0,
            // so they fall in the same 4 s window.
            banner.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        assertEquals(AdService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertNull("a second touch within 4 s starts no second download", shadowOf(activity).getNextStartedService());
    }

    /** With no stock browser on the device, a browser-type ad opens in whatever browser there is. */
    @Test
    public void browserAdOpensInAnyBrowser() throws Exception {
        server.serve(6);
        final AdDialog dialog = showDialog();
        await(() -> findText(dialog.getWindow().getDecorView(), "去看看") != null);
        findText(dialog.getWindow().getDecorView(), "去看看").performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.url + "/landing/6", started.getDataString());
        // A null component means an implicit intent, which any app handling the URL may take.
        assertNull(started.getComponent());
    }

    /** A link in an HTML ad that no app can open does not crash the click. */
    @Test
    public void htmlAdLinkNoAppOpensEndsTheClick() throws Exception {
        server.serve(3);
        final AdDialog dialog = showDialog();
        await(() -> findWebView(dialog.getWindow().getDecorView()) != null);
        WebView webView = findWebView(dialog.getWindow().getDecorView());
        // With checkActivities on, startActivity throws when nothing resolves the intent. This is
        // how the test makes "no app" happen.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, server.url + "/landing/3");
        assertEquals("[clicked]", outcomes.toString());
    }

    /**
     * Searches depth-first and returns the first WebView found, or null.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void emptyAnswerEndsInOnAdFailed() throws Exception {
        server.serve();
        showDialog();
        await(() -> outcomes.contains("failed"));
        // Passes either when no dialog was ever created or when the one made was hidden after the
        // failure.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
