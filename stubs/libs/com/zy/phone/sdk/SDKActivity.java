/*
 * Stand-in for the ZhongYi offer-wall SDK's list screen (com.zy.phone.sdk.SDKActivity), which the SDK
 * ships in its jar and which can't be had here. A plain web view, hidden behind the progress view until
 * the page is loaded, wired to the SDK's helpers in this package: AppListUrlHandler builds and loads the
 * app-list address from the SDK's preferences, SdkWebViewClient and ProgressChromeClient follow the
 * page, and DownloadStartListener hands offered APKs to startDownload, which passes them to the system
 * (ACTION_VIEW). chooseFile lets the user pick a file for the page (ACTION_GET_CONTENT).
 */
package com.zy.phone.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zy.phone.SDKInit;

public class SDKActivity extends Activity {

    private static final int CHOOSE_FILE = 1;

    static SharedPreferences preferences;

    String appListUrl;
    String tokenParam = "?Token=";
    String appCodeParam = "&AppCode=";
    String versionParam = "&Version=";
    WebView webView;
    ProgressView progressBar;
    boolean appListPage = true;
    String adsIntroUrl;
    private ValueCallback<Uri> fileCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences(SDKInit.PREFERENCES, MODE_PRIVATE);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVisibility(View.GONE);
        progressBar = new ProgressView(this);
        FrameLayout layout = new FrameLayout(this);
        layout.addView(webView);
        layout.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        showList();
    }

    /** Wires the web view to this screen's helpers and loads the list page. */
    void showList() {
        webView.setWebViewClient(new SdkWebViewClient(this));
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setDownloadListener(new DownloadStartListener(this));
        new AppListUrlHandler(this).sendEmptyMessage(0);
    }

    static void startDownload(SDKActivity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    void chooseFile(ValueCallback<Uri> callback) {
        fileCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, CHOOSE_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHOOSE_FILE && fileCallback != null) {
            fileCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
            fileCallback = null;
        }
    }
}
