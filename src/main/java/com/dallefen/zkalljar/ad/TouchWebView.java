/*
 * WebView subclass whose onTouchEvent skips WebView's own version, so WebView's touch handling
 * does not run there; dispatchTouchEvent only passes events through. It has only a Context
 * constructor, so it is created in code rather than inflated from XML.
 */
package com.dallefen.zkalljar.ad;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class TouchWebView extends WebView {
	public TouchWebView(Context context) {
		super(context);
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	// The view itself never consumes touch events
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
