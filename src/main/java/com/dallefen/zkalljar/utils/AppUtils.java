package com.dallefen.zkalljar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public final class AppUtils {

    /** HTTP GET of an image; null when it can't be had or decoded. Call it off the UI thread. */
    public static Bitmap downloadBitmap(String url) {
        // try-with-resources closes the stream on every path. Any failure, a malformed url
        // included, becomes null.
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** A stable id for this install: made once, then kept in the "zkwall" prefs. */
    public static synchronized String getDeviceId(Context context) {
        // Synchronized so that two first calls can't each make and save a different id.
        String id = PrefsUtils.getString(context, "deviceid", null);
        if (id == null) {
            // With the dashes removed, the id is 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            PrefsUtils.saveString(context, "deviceid", id);
        }
        return id;
    }

    /** Milliseconds as h:mm:ss. */
    public static String formatDuration(long millis) {
        // For example, 3,725,000 ms is 3725 s, which gives "1:02:05". Hours are not capped: 90,000
        // s gives "25:00:00".
        long seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Local time as yyyy-MM-dd HH:mm:ss, the form of the server's time. */
    public static String getCurrentTime() {
        // Locale.US keeps the digits ASCII whatever the device locale is. A new format is made on
        // each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The side of the QR image: 200 dp in px. */
    public static int getDensityScaled(Context context) {
        // For example, density 3.0 gives 600 px. The cast truncates any fraction.
        return (int) (200 * context.getResources().getDisplayMetrics().density);
    }

    public static String removeWhitespace(String text) {
        // \s matches ASCII whitespace only: space, tab, newline, carriage return, form feed and
        // vertical tab.
        return text.replaceAll("\\s", "");
    }
}
