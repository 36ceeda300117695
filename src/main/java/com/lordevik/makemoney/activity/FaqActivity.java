/*
 * Shows one help page in a WebView. The page URL comes from the "faq" extra and the title from the
 * "faq_title" extra, both supplied by the screen that starts it. JavaScript and zoom are enabled,
 * and the page is laid out to fit the screen width. A WebChromeClient moves the progress bar, and
 * a WebViewClient keeps followed links inside the view.
 */
package com.lordevik.makemoney.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lordevik.makemoney.R;

public class FaqActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        initViews();
    }

    private void initViews() {
        // "faq" is the URL that is loaded at the end of initViews. FaqListActivity sets it either
        // from the user's guide link or from a fixed address.
        String faq = getIntent().getStringExtra("faq");
        final String faq_title = getIntent().getStringExtra("faq_title");
        setTitleText(faq_title);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        webView = (WebView) findViewById(R.id.webview);

        // Wide viewport, overview mode and SINGLE_COLUMN together make a desktop-width page scale
        // down to the screen. Zoom lets the user enlarge it again.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar is hidden at 100% and never made visible again, so later navigations
                // inside the page show no progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            // Returning false from both overloads lets the WebView load each link itself instead
            // of passing it to another app. The String form is used on older API levels and the
            // WebResourceRequest form on API 24 and later.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }
        });
        webView.loadUrl(faq);
    }

}
