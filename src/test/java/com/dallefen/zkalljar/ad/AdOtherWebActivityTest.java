package com.dallefen.zkalljar.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebViewClient;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdOtherWebActivityTest {
    /**
     * Nothing listens on port 1, so the page never loads. Only the client callbacks the test
     * drives move it on.
     */
    private static final String URL = "http://127.0.0.1:1/landing/1";

    private AdOtherWebActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdOtherWebActivity.class).putExtra("url", URL);
        return Robolectric.buildActivity(AdOtherWebActivity.class, intent).setup().get();
    }

    /** The "type" of each "cc.cc.fight" broadcast sent so far. */
    private static List<Integer> fights() {
        List<Integer> types = new ArrayList<Integer>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("cc.cc.fight".equals(intent.getAction())) {
                // -1 marks a "cc.cc.fight" broadcast sent without a type extra.
                types.add(intent.getIntExtra("type", -1));
            }
        }
        return types;
    }

    @Test
    public void broadcastsFightWhenCountdownEnds() {
        start();
        // The countdown ends between 5 and 11 s after start. There is no broadcast at 5 s and one
        // of type 0 by 11 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[]", fights().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[0]", fights().toString());
    }

    /** A phone link goes to the phone app and the page does not try to load it. */
    @Test
    public void phoneLinkOpensOutsideApp() {
        AdOtherWebActivity activity = start();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // True means the WebView itself does not try to load the tel: link.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "tel:10086"));
        assertEquals("tel:10086", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Moving on to another page reports the visit once and stops the countdown. */
    @Test
    public void movingToAnotherPageBroadcastsFightOnceAndStopsCountdown() {
        AdOtherWebActivity activity = start();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // The first finish is the landing page and counts for nothing. The move to "/next" sends
        // type 1, and "/third" sends no second one.
        client.onPageFinished(activity.webView, URL);
        activity.webView.loadUrl(URL + "/next");
        client.onPageFinished(activity.webView, URL + "/next");
        activity.webView.loadUrl(URL + "/third");
        client.onPageFinished(activity.webView, URL + "/third");
        // 11 s is past the countdown, so a missing 0 here shows the countdown was stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("[1]", fights().toString());
    }
}
