/*
 * Watches navigation in AdOtherWebActivity's WebView to detect that the user has moved past the
 * start page. Once pageState is above zero and the current URL differs from startUrl, it may
 * broadcast "cc.cc.fight" with type 1, cancel adLoader and hide the countdown button, then calls
 * handlePageChange. Link handling works the same way as AdPageWebViewClient.
 */
package com.dallefen.zkalljar.ad;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class OtherPageWebViewClient extends WebViewClient {

	final String startUrl;
	final AdOtherWebActivity activity;

	OtherPageWebViewClient(AdOtherWebActivity activity, String url) {
        this.activity = activity;
        this.startUrl = url;
	}
	
	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		
		Log.e("cai", "conunt " + activity.pageState);
		if (activity.pageState > 0 && !activity.webView.getUrl().equals(this.startUrl)) {
			// The broadcast fires only when no dialog has been shown and pageLoaded is set;
			// handlePageChange runs either way.
			if (!activity.dialogShown && activity.pageLoaded) {
				Intent intent = new Intent("cc.cc.fight");
				intent.putExtra("type", 1);
				activity.sendBroadcast(intent);

				if (activity.adLoader != null) {
					activity.adLoader.cancel();
				}

				activity.recordButton.setVisibility(View.GONE);
			}
			activity.handlePageChange();
		}
		// The count rises after the check, so with a starting value of 0 the first finished load
		// is never treated as leaving.
		activity.pageState++;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (activity.handleUrl(url)) {
			return true;
		}
		
		try {
			if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
				final Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(browse);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return super.shouldOverrideUrlLoading(view, url);
	}
}
