/*
 * Posts an EmptyRunnable to the activity's UI thread on each progress change; the only other work
 * is the base WebChromeClient behaviour.
 */
package com.dallefen.zkalljar.ad;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class OtherWebChromeClient extends
		WebChromeClient {
    final AdOtherWebActivity activity;

    OtherWebChromeClient(AdOtherWebActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		this.activity.runOnUiThread(new EmptyRunnable(this));
	}
}
