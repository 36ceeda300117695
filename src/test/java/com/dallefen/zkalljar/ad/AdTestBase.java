package com.dallefen.zkalljar.ad;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.ad.AdServer;

/** Starts the ad stand-in and points the ad module at it; waits for worker threads. */
public abstract class AdTestBase {
    protected AdServer server;

    @Before
    public void startServer() throws Exception {
        server = new AdServer();
        // Set before any request, so the ad module sends every call to this test's server.
        System.setProperty("zkwall.ad.url", server.url);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, its clock in step with the real one, until the condition holds (10 s at most). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // 200 rounds of 50 ms on each clock give the 10 s limit.
        for (int i = 0; i < 200; i++) {
            // The looper runs first, so results that worker threads post to the main thread are
            // handled before the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            // The real sleep lets worker threads, such as HTTP calls, make progress between
            // rounds.
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /**
     * Matches the whole text exactly and returns the first match depth-first, or null.
     */
    protected static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
