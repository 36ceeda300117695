/*
 * Hands any download the WebView would start to the system by firing an ACTION_VIEW intent for the
 * URL, so another app deals with it; the user agent, content disposition, MIME type and length are
 * ignored.
 */
package com.dallefen.zkalljar.ad;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class AdDownloadListener implements DownloadListener {
    final AdOtherWebActivity activity;

    AdDownloadListener(AdOtherWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            // If no app takes the intent or the URL fails to parse, the error is only logged and
            // the download is dropped.
            e.printStackTrace();
        }
    }
}
