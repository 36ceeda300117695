package com.dallefen.zkalljar.ad;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The ad's landing page (extra "url") in a WebView, under a bar with a close control.
 */
public final class AdWebActivity extends Activity {
    WebView webView;
    int pageState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView close = new TextView(this);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(new CloseClickListener(this));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AdPageWebViewClient(this));
        webView.setWebChromeClient(new AdWebChromeClient(this, url));
        webView.setDownloadListener(new DownloadStartListener(this));
        root.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        webView.loadUrl(url);
    }

    /** Links to apps (schemes other than the web's, mail, map and phone) go to the app that takes them. */
    boolean handleUrl(String url) {
        return openAppLink(this, url);
    }

    /**
     * Returns false for the links the WebView keeps (any "http" prefix, which covers https) and
     * for mailto:, geo: and tel:. It returns true for every other link, even when no app takes it.
     */
    public static boolean openAppLink(Activity activity, String url) {
        // url must not be null, since startsWith would throw.
        if (url.startsWith("http") || url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
