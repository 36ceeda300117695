/*
 * Hosts a web page in a WebView and exposes a small JavaScript bridge to it. The URL comes from
 * the "key_h5_url" extra. JavaScript, DOM storage and cookies are switched on, caching is off, and
 * mixed content is blocked where the API allows. Links stay inside the view, SSL errors cancel the
 * load, and downloads go to an ACTION_VIEW intent. Through JsBridge, page scripts can copy text to
 * the clipboard, check whether an app with a fixed package name is installed, and launch it. Both
 * the header back action and the hardware back key step back through web history before closing.
 */
package com.lordevik.makemoney.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.http.util.AppLauncher;
import com.lordevik.makemoney.http.util.ToastUtil;

public class H5Activity extends BaseActivity {

    WebView webView;
    ProgressBar progressBar;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // The views below are still looked up with findViewById, so webView and progressBar do not
        // depend on this binding.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        url = getIntent().getStringExtra("key_h5_url");
        setTitleText("乐乐彩票");
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        webView = (WebView) findViewById(R.id.webview);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Page scripts reach the JsBridge instance as the global object lele. Only its
        // @JavascriptInterface methods can be called from JavaScript.
        webView.addJavascriptInterface(new JsBridge(), "lele");

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // With app cache off and LOAD_NO_CACHE set, every visit fetches fresh content from the
        // network. DOM storage and database storage still persist.
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        CookieManager.getInstance().setAcceptCookie(true);

        // Before Lollipop there is no setMixedContentMode, so the platform default applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is made visible on every progress update, so a new navigation shows it
                // again after it was hidden at 100%. FaqActivity does not do this.
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the request, whatever its kind, so a page with a
                // certificate problem does not load.
                handler.cancel();
            }
        });
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The download URL goes to whatever app handles ACTION_VIEW for it, usually a
                // browser, instead of being saved by the WebView.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Holds the methods that page scripts call through the lele object. copy puts a code on the
     * legacy text clipboard and confirms with a toast. open tries to launch an app by its package
     * name and shows a toast on any exception. isAppInstalled returns that app's presence to the
     * page as a boolean.
     */
    public class JsBridge {

        @JavascriptInterface
        public void copy(String code) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setText(code);
            ToastUtil.show(H5Activity.this, "兑换码复制成功");
        }

        @JavascriptInterface
        public void open() {
            try {
                AppLauncher.launchApp(H5Activity.this, "com.xmuai.lelecai");
            } catch (Exception e) {
                ToastUtil.show(H5Activity.this, "打开乐乐彩票失败");
            }
        }

        @JavascriptInterface
        public boolean isAppInstalled() {
            return AppLauncher.isAppInstalled(H5Activity.this, "com.xmuai.lelecai");
        }
    }

    /**
     * Overrides the base-class back action so it steps back through the page history and closes
     * the screen only when there is no history left.
     */
    @Override
    protected void onBackClick() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = false;
        // The hardware back key follows the same rule. Other keys, and back with no history, go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            consume = true;
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

}
