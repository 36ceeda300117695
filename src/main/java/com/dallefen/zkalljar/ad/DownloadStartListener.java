/*
 * Turns a web view download into an ACTION_VIEW intent for the download URL, started through the
 * given AdWebActivity so another app handles it. The user agent, disposition, MIME type and length
 * are ignored. Any exception, such as no app being able to view the URL, is only printed, and the
 * download is then dropped.
 */
package com.dallefen.zkalljar.ad;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

final class DownloadStartListener implements DownloadListener {

	final AdWebActivity activity;

	DownloadStartListener(AdWebActivity activity) {
		this.activity = activity;
	}

	// Hands the download URL to whatever app can view it
	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		try {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
