package com.dallefen.zkalljar.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The ad page of a click task (extra "url"): after a 10 s countdown, or when the user moves on to
 * another page, it broadcasts "cc.cc.fight"; the task's result comes back as "cc.cc.other".
 */
public final class AdOtherWebActivity extends Activity {
    TextView recordButton;
    WebView webView;
    int pageState = 0;
    boolean dialogShown = false;
    /**
     * True from loadUrl until the first page change or the end of the countdown. handlePageChange
     * and timeFinish both clear it.
     */
    boolean pageLoaded = false;
    AdCountdownTimer adLoader;
    private AdResultReceiver resultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.DKGRAY);
        TextView back = barText("返回");
        back.setOnClickListener(new FinishClickListener(this));
        // The label starts at "10", matching the 10 s countdown.
        recordButton = barText("10");
        recordButton.setGravity(Gravity.RIGHT);
        // Both views have width 0 and weight 1, so each takes half the bar.
        bar.addView(back, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(recordButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new OtherPageWebViewClient(this, url));
        webView.setWebChromeClient(new OtherWebChromeClient(this));
        webView.setDownloadListener(new AdDownloadListener(this));
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 lets the page fill what the bar leaves.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        resultReceiver = new AdResultReceiver(this);
        IntentFilter filter = new IntentFilter("cc.cc.other");
        // Registered before the page loads, so a result that comes back early is not missed.
        // onDestroy unregisters it.
        registerReceiver(resultReceiver, filter);
        webView.loadUrl(url);
        pageLoaded = true;
        adLoader = new AdCountdownTimer(this);
        adLoader.start();
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    boolean handleUrl(String url) {
        // Links outside the web, mail, map and phone open in another app and are kept from the
        // WebView.
        return AdWebActivity.openAppLink(this, url);
    }

    /** The visit is reported once: by the first page change or the countdown's end. */
    void handlePageChange() {
        pageLoaded = false;
    }

    void timeFinish() {
        pageLoaded = false;
    }

    /** Result type 2: the task was already rewarded. */
    void handleTypeTwoResult() {
        final Dialog dialog = new Dialog(this);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText("该任务已经完成过了");
        message.setPadding(24, 24, 24, 24);
        TextView ok = new TextView(this);
        ok.setText("确定");
        ok.setPadding(24, 24, 24, 24);
        ok.setOnClickListener(new DialogCloseListener(this, dialog));
        message.setOnClickListener(new DialogDismissListener(this, dialog));
        content.addView(message);
        content.addView(ok);
        dialog.setContentView(content);
        dialog.show();
        dialogShown = true;
    }

    @Override
    protected void onDestroy() {
        if (adLoader != null) {
            // Cancelling the countdown stops its callbacks once the activity is gone.
            adLoader.cancel();
        }
        // Pairs the registration in onCreate. Unregistering a receiver that was never registered
        // throws.
        unregisterReceiver(resultReceiver);
        super.onDestroy();
    }
}
