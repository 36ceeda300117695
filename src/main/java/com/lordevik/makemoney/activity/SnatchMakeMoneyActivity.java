/*
 * Loads the ad URL passed as "bxm_adv_url" into a WebView with JavaScript, DOM storage, database
 * storage, caching and zoom turned on. An ad click is stored in preferences under "isAdClick"
 * either when the page logs a fixed console message or when a download starts. Links open inside
 * the WebView, a certificate error cancels the load, and downloads go to another app through a
 * view intent. Both the title-bar back and the hardware back step through web history before the
 * screen closes.
 */
package com.lordevik.makemoney.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.http.util.PrefsUtil;
import com.lordevik.makemoney.utils.StatisticalUtil;

/**
 * @description: 福利红包网页页面，加载传入的广告链接
 */
public class SnatchMakeMoneyActivity extends BaseActivity {

    private ProgressBar progressBar;
    private WebView webView;
    private String adUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snatchmakemoney);

        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Read here, but loaded only at the end of initViews, after every setting, client and
        // listener is attached.
        adUrl = getIntent().getStringExtra("bxm_adv_url");
        setTitleText("福利红包");

        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // The wide viewport together with overview mode makes the page fit the screen width when
        // it opens.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Keeps pages served over https from loading http resources. This setter exists only
            // from API 21, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is shown on every update and hidden at 100, so each new navigation shows
                // it again.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // The super call below forwards to the three-argument overload, which is where the
                // statistics event is logged.
                if (consoleMessage.message().equals("广告点击成功")) {
                    PrefsUtil.putBoolean(SnatchMakeMoneyActivity.this, "isAdClick", true);
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);

                if (message.equals("广告点击成功")) {
                    StatisticalUtil.onEvent(SnatchMakeMoneyActivity.this, "AdClick_1");
                    PrefsUtil.putBoolean(SnatchMakeMoneyActivity.this, "isAdClick", true);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView load every link itself; the two overloads
                // cover older and newer API levels.
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The click is recorded before leaving the app, then the URL is handed to
                // ACTION_VIEW so the system chooses an app to handle it.
                PrefsUtil.putBoolean(SnatchMakeMoneyActivity.this, "isAdClick", true);
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        webView.loadUrl(adUrl);
    }

    @Override
    protected void onBackClick() {
        // Title-bar back steps back one page of web history and closes the screen only when no
        // history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When there is no history left, the default key handling finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
