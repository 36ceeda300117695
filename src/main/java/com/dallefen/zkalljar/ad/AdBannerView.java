/*
 * Shows a rotating banner ad built from a fetched ad list and reports its views and clicks. The
 * constructor gathers device and preference values into fields and starts AdRequestThread.
 * AdHandler later calls startRotation, which orders the ads and starts a timer, and showNextAd,
 * which picks the next ad, reports its impression during the first pass and renders it as an image
 * or HTML panel. Clicks arrive through onTouchEvent, the action button or AdWebViewClient; each
 * reports the click on currentAd and then acts on the ad's open type. Worker threads and the
 * handler share currentAd, adBitmap, adList and the identity fields held here.
 */
package com.dallefen.zkalljar.ad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallefen.zkalljar.service.AdService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public final class AdBannerView extends RelativeLayout {
    /**
     * Position in ads of the next ad to show; showNextAd wraps it to 0 after the last one.
     */
    private int adIndex = 0;
    /**
     * Set once the first full pass over ads finishes; after that, showNextAd no longer reports
     * events or impressions.
     */
    private boolean cycleEnded = false;
    /**
     * Ad currently shown, read by both click paths, AdHandler and AdWebViewClient.
     */
    AdData currentAd;
    Context context;
    AdBannerListener listener;
    /**
     * Image for the current ad; AdHandler shows it only when it is non-null.
     */
    Bitmap adBitmap;
    /**
     * Fetched ad list; startRotation copies its ads into priorityAds and normalAds.
     */
    AdResponse adList;
    /**
     * Display order built by startRotation: the shuffled priority-1 ads, followed by the shuffled
     * rest.
     */
    private List<AdData> ads = new ArrayList<AdData>();
    int width;
    int height;
    /**
     * Height of the two-button row that showImageAd and showHtmlAd add under the ad.
     */
    private int buttonHeight;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds this view,
     * so AdHandler's view updates run on that thread.
     */
    Handler handler = new AdHandler(AdBannerView.this);


    /**
     * Device and app values read by the constructor and partly refreshed by reportEvent, kept as
     * fields for the threads started with this view.
     */
    String imsi;
    String packageName;
    String appName;
    String imei;
    String sdkVersion;
    int screenWidth;
    int screenHeight;
    String model;
    String buildBrand;
    String androidId;
    int networkType;
    String operator;
    String mac;
    int simState;
    String userAgent;
    String cpAdId;
    String cpAppId;
    float density;
    String area;

    private List<AdData> priorityAds = new ArrayList<AdData>();
    private List<AdData> normalAds = new ArrayList<AdData>();

    /**
     * width and height size the ad area; each panel is height + buttonHeight tall, with the button
     * row below the ad.
     */
    public AdBannerView(Context context, int width, int height, int buttonHeight) {
        super(context);
        this.context = context;
        this.width = width;
        this.height = height;
        this.buttonHeight = buttonHeight;

        // All of these fields are assigned before the request thread below starts, so that thread
        // gets a view whose values are already set.
        imsi = DeviceInfo2.getImsi(context);
        packageName = DeviceInfo2.getPackageName(context);
        appName = DeviceInfo2.getAppName(context, DeviceInfo2.getPackageName(context));
        imei = DeviceInfo2.getImei(context);
        sdkVersion = DeviceInfo2.getOsVersion();
        screenWidth = DeviceInfo2.getScreenWidth(context);
        screenHeight = DeviceInfo2.getScreenHeight(context);
        model = DeviceInfo2.getModel();
        buildBrand = DeviceInfo2.getBrand();
        androidId = DeviceInfo2.getAndroidId(context);
        networkType = DeviceInfo2.getNetworkType(context);
        operator = DeviceInfo2.getOperator(context);
        mac = DeviceInfo2.getMac(context);
        simState = DeviceInfo2.getSimState(context);
        userAgent = DeviceInfo2.getUserAgent(context);
        cpAdId = PreferenceStore.getString(context, "cpadid", "");
        cpAppId = PreferenceStore.getString(context, "cpappid", "");
        density = DeviceInfo2.getDpi(context);

        // 开始广告请求
        new AdRequestThread(this).start();
    }

    public final void setListener(AdBannerListener listener) {
        this.listener = listener;
    }

    Timer rotateTimer;

    /**
     * Reports the click on the current ad and performs its action.
     */
    void handleAdClick() {
        try {
            // Nothing happens unless there is a current ad with click URLs.
            if (currentAd != null && currentAd.getClickUrls() != null) {

                // Event "3" is the click code here, as "2" is for impressions in showNextAd. This
                // event and the click URLs are reported before the open-type check, so repeat
                // clicks that the download gap skips are still reported.
                reportEvent("3", currentAd.getAdPlanId());

                // The API name picks how click URLs are sent: each URL with the user agent, all of
                // them as one list to TrackingUrlThread, or one ClickPingThread per URL.
                if (currentAd.getApiName().equals("xunfei")) {
                    for (int i = 0; i < currentAd.getClickUrls().size(); i++) {
                        trackWithUserAgent(currentAd.getClickUrls().get(i), userAgent);
                    }
                } else if (currentAd.getApiName().equals("adview")) {
                    trackAdviewUrls(currentAd.getClickUrls());
                } else {

                    for (int i = 0; i < currentAd.getClickUrls().size(); i++) {
                        trackClick(currentAd.getClickUrls().get(i));
                    }
                }

                // Open type 1 opens the landing URL in AdWebActivity; when the URL is empty,
                // nothing opens and the listener is not told.
                if (currentAd.getOpenType() == 1) {
                    if (!TextUtils.isEmpty(currentAd.getLandingUrl())) {
                        Intent intent = new Intent(context, AdWebActivity.class);
                        intent.putExtra("url", currentAd.getLandingUrl());
                        context.startActivity(intent);
                        System.out.println("zou l ");
                        if (listener != null)
                            listener.onClicked();
                    }

                } else if (currentAd.getOpenType() == 2) {
                    // Open type 2 starts AdService with the ad and type 1, at most once per 4000
                    // ms. Example: a first click at 10000 ms starts it, a click at 12500 ms does
                    // nothing, and a click at 14500 ms (4500 ms later) starts it again.
                    if (lastClickTime == 0) {
                        PreferenceStore.putString(context, "adpkn"
                                , currentAd.getPackageName());
                        Intent intent = new Intent(context, AdService.class);
                        intent.putExtra("data", currentAd);
                        intent.putExtra("type", 1);
                        context.startService(intent);
                        Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
                        lastClickTime = new Date().getTime();
                        if (listener != null)
                            listener.onClicked();
                    } else {
                        long clickTime = new Date().getTime();

                        if (clickTime - lastClickTime > 4000) {
                            PreferenceStore.putString(context, "adpkn"
                                    , currentAd.getPackageName());
                            Intent intent = new Intent(context, AdService.class);
                            intent.putExtra("data", currentAd);
                            intent.putExtra("type", 1);
                            context.startService(intent);
                            Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
                            if (listener != null)
                                listener.onClicked();
                            lastClickTime = clickTime;
                        }
                    }
                } else if (currentAd.getOpenType() == 3) {
                    // Open type 3 only notifies the listener.
                    if (listener != null)
                        listener.onClicked();

                } else if (currentAd.getOpenType() == 4) {

                    // Open type 4 targets the stock browser activity. If no activity resolves for
                    // that component, clearing it leaves a plain ACTION_VIEW intent that any
                    // handler can take. NEW_TASK lets the start work from a non-Activity context.
                    if (!TextUtils.isEmpty(currentAd.getLandingUrl())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(currentAd.getLandingUrl()));
                        intent.setClassName("com.android.browser",
                                "com.android.browser.BrowserActivity");
                        if (context.getPackageManager().resolveActivity(intent, 0) == null)
                            intent.setComponent(null);
                        context.startActivity(intent);
                        if (listener != null)
                            listener.onClicked();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Must run after adList is set; AdHandler calls it for message 5 only when adList is non-null.
     * Example: priorities [1, 0, 1] give the two priority ads in shuffled order, then the single
     * other ad.
     */
    public final void startRotation() {
        try {
            // The lists are cleared first so that a repeated call keeps no ads from an earlier
            // list.
            priorityAds.clear();
            normalAds.clear();
            for (int i = 0; i < adList.getAds().size(); i++) {
                if (adList.getAds().get(i).getPriority() == 1) priorityAds.add(adList.getAds().get(i));
                else normalAds.add(adList.getAds().get(i));
            }
            Collections.shuffle(priorityAds);
            Collections.shuffle(normalAds);

            ads.clear();
            ads.addAll(priorityAds);
            ads.addAll(normalAds);

            adIndex = 0;

            // Each call creates a new Timer, which runs TimeoutTask at once and then every 3000
            // ms.
            rotateTimer = new Timer();
            rotateTimer.schedule(new TimeoutTask(this), 0L, 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a vertical panel with the bitmap stretched (FIT_XY) to width x height above an exit
     * button and an action button. The panel is added without removing existing children;
     * AdHandler clears the view before calling this.
     */
    public final void showImageAd(Bitmap bitmap) {
        try {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            ImageView avd = new ImageView(context);
            avd.setScaleType(ImageView.ScaleType.FIT_XY);
            avd.setImageBitmap(bitmap);


            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setBackgroundColor(Color.WHITE);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height + buttonHeight);

            LinearLayout.LayoutParams hiddenlinearlp = new LinearLayout.LayoutParams(width, buttonHeight);
            LinearLayout hiddenlinear = new LinearLayout(context);
            hiddenlinear.setOrientation(LinearLayout.HORIZONTAL);

            // Each button gets half the width minus 2 px, and the first has a 4 px right margin,
            // so the row fills the width: width 480 gives 238 + 4 + 238 = 480.
            LinearLayout.LayoutParams hiddenparams1 = new LinearLayout.LayoutParams(width / 2 - 2, buttonHeight);
            hiddenparams1.rightMargin = 4;
            LinearLayout.LayoutParams hiddenparams2 = new LinearLayout.LayoutParams(width / 2 - 2, buttonHeight);
            TextView tBackText = new TextView(context);

            tBackText.setTextSize(14);
            tBackText.setTextColor(Color.parseColor("#000000"));
            tBackText.setText("退出");
            tBackText.setGravity(Gravity.CENTER);
            tBackText.setBackgroundColor(Color.parseColor("#55000000"));
            // Exit goes to the listener's onExit; the action button runs handleAdClick.
            tBackText.setOnClickListener(new ImageExitClickListener(this));

            TextView tDonwnText = new TextView(context);
            tDonwnText.setTextSize(14);
            tDonwnText.setTextColor(Color.parseColor("#000000"));
            tDonwnText.setGravity(Gravity.CENTER);
            tDonwnText.setBackgroundColor(Color.parseColor("#55000000"));
            tDonwnText.setText("去看看");
            tDonwnText.setOnClickListener(new AdActionClickListener(this));

            hiddenlinear.addView(tBackText, hiddenparams1);
            hiddenlinear.addView(tDonwnText, hiddenparams2);

            linearLayout.addView(avd, lp);
            linearLayout.addView(hiddenlinear, hiddenlinearlp);

            addView(linearLayout, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same layout as showImageAd, with a WebView in place of the image. JavaScript is
     * enabled, and AdWebViewClient turns every navigation from the page into a click.
     */
    private void showHtmlAd(String htmlContent) {
        try {

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);

            WebView webView = new WebView(context);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new AdWebViewClient(this));
            webView.loadData(htmlContent, "text/html", "UTF-8");


            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setBackgroundColor(Color.WHITE);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height + buttonHeight);

            LinearLayout.LayoutParams hiddenlinearlp = new LinearLayout.LayoutParams(width, buttonHeight);
            LinearLayout hiddenlinear = new LinearLayout(context);
            hiddenlinear.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams hiddenparams1 = new LinearLayout.LayoutParams(width / 2 - 2, buttonHeight);
            hiddenparams1.rightMargin = 4;
            LinearLayout.LayoutParams hiddenparams2 = new LinearLayout.LayoutParams(width / 2 - 2, buttonHeight);
            TextView tBackText = new TextView(context);
            tBackText.setTextSize(14);
            tBackText.setTextColor(Color.parseColor("#000000"));
            tBackText.setText("退出");
            tBackText.setGravity(Gravity.CENTER);
            tBackText.setBackgroundColor(Color.parseColor("#55000000"));
            tBackText.setOnClickListener(new AdExitClickListener(this));

            TextView tDonwnText = new TextView(context);
            tDonwnText.setTextSize(14);
            tDonwnText.setTextColor(Color.parseColor("#000000"));
            tDonwnText.setGravity(Gravity.CENTER);
            tDonwnText.setBackgroundColor(Color.parseColor("#55000000"));
            tDonwnText.setText("去看看");
            tDonwnText.setOnClickListener(new AdExitClickListener(this));

            hiddenlinear.addView(tBackText, hiddenparams1);
            hiddenlinear.addView(tDonwnText, hiddenparams2);
            linearLayout.addView(webView, lp);
            linearLayout.addView(hiddenlinear, hiddenlinearlp);
            addView(linearLayout, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts CancelTaskRunnable 200 ms later; called when the ad list is empty, on detach and on
     * focus loss.
     */
    private void scheduleRotate() {
        handler.postDelayed(new CancelTaskRunnable(this), 200);
    }

    /**
     * Re-reads every device and preference value that the constructor reads, then starts a new
     * AdRequestThread.
     */
    private void reloadDeviceInfo() {
        imsi = DeviceInfo2.getImsi(context);
        packageName = DeviceInfo2.getPackageName(context);
        appName = DeviceInfo2.getAppName(context, DeviceInfo2.getPackageName(context));
        imei = DeviceInfo2.getImei(context);
        sdkVersion = DeviceInfo2.getOsVersion();
        screenWidth = DeviceInfo2.getScreenWidth(context);
        screenHeight = DeviceInfo2.getScreenHeight(context);
        model = DeviceInfo2.getModel();
        buildBrand = DeviceInfo2.getBrand();
        androidId = DeviceInfo2.getAndroidId(context);
        networkType = DeviceInfo2.getNetworkType(context);
        operator = DeviceInfo2.getOperator(context);
        mac = DeviceInfo2.getMac(context);
        simState = DeviceInfo2.getSimState(context);
        userAgent = DeviceInfo2.getUserAgent(context);
        cpAdId = PreferenceStore.getString(context, "cpadid", "");
        cpAppId = PreferenceStore.getString(context, "cpappid", "");
        density = DeviceInfo2.getDpi(context);


        // 开始广告请求
        new AdRequestThread(this).start();
    }

    /**
     * Called by AdHandler for message 4. It takes ads[adIndex], advances the index and renders the
     * ad according to its banner type.
     */
    public final void showNextAd() {
        try {
            // adIndex wraps to 0 on reaching ads.size(), so this test fails only when ads is
            // empty; a rotate is then scheduled and the listener gets onFailed.
            if (ads.size() > adIndex) {
                if (listener != null)
                    listener.onShown();
                currentAd = ads.get(adIndex);
                adIndex++;
                if (currentAd != null) {
                    // Events and impressions are reported only during the first pass. The last ad
                    // of that pass is still reported, because cycleEnded is set after this point.
                    if (!cycleEnded) {
                        reportEvent("2", currentAd.getAdPlanId());
                    }
                    if (!cycleEnded) {
                        if (currentAd.getApiName().equals("xunfei")) {
                            for (int i = 0; i < currentAd.getImpressionUrls().size(); i++) {
                                trackWithUserAgent(currentAd.getImpressionUrls().get(i), userAgent);
                            }
                        } else if (currentAd.getApiName().equals("adview")) {
                            trackAdviewUrls(currentAd.getImpressionUrls());
                        } else
                            for (int i = 0; i < currentAd.getImpressionUrls().size(); i++) {
                                trackImpression(currentAd.getImpressionUrls().get(i));
                            }
                    }
                    // Example with 3 ads: the call that shows ads[2] moves adIndex to 3, which
                    // wraps to 0 and ends the first pass.
                    if (adIndex >= ads.size()) {
                        adIndex = 0;
                        cycleEnded = true;
                    }
                    // Banner type 1 reports failure, types 2 and 3 start AdInfoLoadThread, type 4
                    // shows inline HTML and type 5 starts AdInfoSyncThread. Types 2, 3 and 5 need
                    // a non-empty image URL; other values change nothing.
                    int w = currentAd.getBannerType();
                    if (w == 1) {
                        if (listener != null)
                            listener.onFailed();
                    } else if (w == 2 || w == 3) {

                        if (!TextUtils.isEmpty(currentAd.getImageUrl())) {
                            new AdInfoLoadThread(this).start();
                        }

                    } else if (w == 4) {
                        // Old views are removed even when the HTML is null, which leaves the
                        // banner empty.
                        removeAllViews();
                        if (currentAd.getHtml() != null) {
                            if (listener != null)
                                listener.onShown();
                            showHtmlAd(currentAd.getHtml());
                        }
                    } else if (w == 5) {
                        if (!TextUtils.isEmpty(currentAd.getImageUrl())) {
                            new AdInfoSyncThread(this).start();
                        }
                    }
                }
            } else {
                scheduleRotate();
                if (listener != null)
                    listener.onFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each tracking helper starts one new thread per call, carrying this view and the URL data.
     */
    private void trackImpression(String url) {
        new ImpressionPingThread(this, url).start();

    }

    public final void trackClick(String url) {
        new ClickPingThread(this, url).start();
    }

    public final void trackWithUserAgent(String url, String userAgent) {
        new ReportWithParamThread(this, url, userAgent).start();
    }

    public final void trackAdviewUrls(List<String> urls) {
        new TrackingUrlThread(this, urls).start();
    }

    /**
     * 上传事件码
     */
    public final void reportEvent(String eType, String adid) {
        // Re-reads the identity values and area just before AdSaveThread starts with this view. In
        // this code, eType is "2" for impressions and "3" for clicks.
        packageName = DeviceInfo2.getPackageName(context);
        imei = DeviceInfo2.getImei(context);
        androidId = DeviceInfo2.getAndroidId(context);
        mac = DeviceInfo2.getMac(context);
        cpAdId = PreferenceStore.getString(context, "cpadid", "");
        cpAppId = PreferenceStore.getString(context, "cpappid", "");
        area = PreferenceStore.getString(context, "area", "");
        new AdSaveThread(this, adid, eType).start();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window schedules the same rotate step as losing focus.
        scheduleRotate();
    }

    /**
     * Time of the last click that started AdService, or 0 before any such click; AdWebViewClient
     * uses the same field for its own gap check.
     */
    long lastClickTime = 0;
    /**
     * Local and screen coordinates of the last touch down and touch up.
     */
    float touchDownX;
    float touchDownY;

    float touchUpX;
    float touchUpY;
    float touchDownRawX;
    float touchDownRawY;

    float touchUpRawX;
    float touchUpRawY;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Returning true for every event keeps this view receiving the gesture. An ACTION_UP
        // anywhere on the view that no child takes therefore counts as a click, whatever the
        // distance from the down point.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                touchDownRawX = event.getRawX();
                touchDownRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                try {
                    touchUpX = event.getX();
                    touchUpY = event.getY();
                    touchUpRawX = event.getRawX();
                    touchUpRawY = event.getRawY();
                    // Same reporting and open-type handling as handleAdClick, including the 4000
                    // ms gap for downloads.
                    if (currentAd != null && currentAd.getClickUrls() != null) {

                        reportEvent("3", currentAd.getAdPlanId());

                        if (currentAd.getApiName().equals("xunfei")) {
                            for (int i = 0; i < currentAd.getClickUrls().size(); i++) {
                                trackWithUserAgent(currentAd.getClickUrls().get(i), userAgent);
                            }
                        } else if (currentAd.getApiName().equals("adview")) {
                            trackAdviewUrls(currentAd.getClickUrls());
                        } else {
                            for (int i = 0; i < currentAd.getClickUrls().size(); i++) {
                                trackClick(currentAd.getClickUrls().get(i));
                            }
                        }
                        if (currentAd.getOpenType() == 1) {
                            if (!TextUtils.isEmpty(currentAd.getLandingUrl())) {
                                Log.e("cai", "zouni");
                                Intent intent = new Intent(context, AdWebActivity.class);
                                intent.putExtra("url", currentAd.getLandingUrl());
                                context.startActivity(intent);
                                System.out.println("zou l ");
                                if (listener != null)
                                    listener.onClicked();
                            }

                        } else if (currentAd.getOpenType() == 2) {
                            if (lastClickTime == 0) {
                                PreferenceStore.putString(context, "adpkn"
                                        , currentAd.getPackageName());
                                Intent intent = new Intent(context, AdService.class);
                                intent.putExtra("data", currentAd);
                                intent.putExtra("type", 1);
                                context.startService(intent);
                                Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
                                lastClickTime = new Date().getTime();
                                if (listener != null)
                                    listener.onClicked();
                            } else {
                                long clickTime = new Date().getTime();

                                if (clickTime - lastClickTime > 4000) {
                                    PreferenceStore.putString(context, "adpkn"
                                            , currentAd.getPackageName());
                                    Intent intent = new Intent(context, AdService.class);
                                    intent.putExtra("data", currentAd);
                                    intent.putExtra("type", 1);
                                    context.startService(intent);
                                    Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();

                                    if (listener != null)
                                        listener.onClicked();
                                    lastClickTime = clickTime;
                                }
                            }
                        } else if (currentAd.getOpenType() == 3) {
                            if (listener != null)
                                listener.onClicked();
                        } else if (currentAd.getOpenType() == 4) {

                            if (!TextUtils.isEmpty(currentAd.getLandingUrl())) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.parse(currentAd.getLandingUrl()));
                                intent.setClassName("com.android.browser",
                                        "com.android.browser.BrowserActivity");
                                if (context.getPackageManager().resolveActivity(intent, 0) == null)
                                    intent.setComponent(null);
                                context.startActivity(intent);
                                if (listener != null)
                                    listener.onClicked();
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        return true;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only losing focus acts; regaining focus does nothing more.
        if (!hasWindowFocus) {
            scheduleRotate();
        }
    }


}
