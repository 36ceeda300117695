package com.dallefen.zkalljar;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallefen.zkalljar.ad.AdView;
import com.dallefen.zkalljar.ad.AdWebActivity;
import com.dallefen.zkalljar.utils.PrefsUtils;
import com.dallefen.zkalljar.utils.ResourceUtils;

/**
 * A claimed screenshot task's description page, with the identity QR code (print id + server
 * date + user id) that the screenshots must show, and the way on to the upload screen.
 */
public class Zk_ExtTaskDesActivity extends BaseActivity {
    String userId, printId, img1Url, img2Url, img3Url, downMoney, appName;
    String reserve1, reserve2, reserve3, adPlanId;
    int taskId, subStatus;
    String currentUrl;
    WebView webView;
    View progressLayout;
    ImageView codeImage;
    TextView timeText;
    private String path;

    @Override
    public final int getLayoutId() {
        return ResourceUtils.getResourceId(this, "layout", "zk_activity_exttaskdes");
    }

    @Override
    public final void initView() {
        userId = PrefsUtils.getString(this, "userid", "");
        // Every extra comes from the screen that opens this one. The keys must match exactly,
        // including "downMoeny" and "subStatue". A missing string is null.
        printId = getIntent().getStringExtra("printId");
        img1Url = getIntent().getStringExtra("img1");
        img2Url = getIntent().getStringExtra("img2");
        img3Url = getIntent().getStringExtra("img3");
        downMoney = getIntent().getStringExtra("downMoeny");
        appName = getIntent().getStringExtra("appName");
        // A missing int extra gives 0.
        taskId = getIntent().getIntExtra("taskid", 0);
        subStatus = getIntent().getIntExtra("subStatue", 0);
        reserve1 = getIntent().getStringExtra("reserve1");
        reserve2 = getIntent().getStringExtra("reserve2");
        reserve3 = getIntent().getStringExtra("reserve3");
        adPlanId = getIntent().getStringExtra("adplanid");
        path = getIntent().getStringExtra("path");
        findViewById(ResourceUtils.getResourceId(this, "id", "zk_all_back")).setOnClickListener(new BackClickListener(this));
        ((TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_all_title"))).setText(getIntent().getStringExtra("taskName"));
        findViewById(ResourceUtils.getResourceId(this, "id", "zk_extdes_bt")).setOnClickListener(new OpenUploadClickListener(this));
        webView = (WebView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_extdes_web"));
        progressLayout = findViewById(ResourceUtils.getResourceId(this, "id", "zk_extdes_pb"));
        codeImage = (ImageView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_extdes_code"));
        timeText = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_extdes_time"));
        LinearLayout adContainer = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_extdes_ngg"));
        adContainer.addView(new AdView(this, "YOUR_AD_KEY", "5011"));
    }

    @Override
    public final void initData() {
        // The clients and the download listener are set before loadUrl, so the first page already
        // goes through them.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new DetailWebViewClient(this));
        webView.setWebChromeClient(new DetailWebChromeClient(this));
        webView.setDownloadListener(new ViewDownloadListener(this));
        webView.loadUrl(path);
        // Runs alongside the page load; neither waits for the other.
        new FetchServerTimeThread(this).start();
    }

    /** Links to apps (schemes other than the web's, mail, map and phone) go to the app that takes them. */
    final boolean handleUrl(String url) {
        // Returns whatever openAppLink reports.
        return AdWebActivity.openAppLink(this, url);
    }
}
