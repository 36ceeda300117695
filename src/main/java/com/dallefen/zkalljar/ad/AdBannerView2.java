package com.dallefen.zkalljar.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

/**
 * A task banner slot ("banner"): asks requestApi for the ads of one ad plan, shows them one after
 * the other, and on a click records it and opens the ad (AdClickWebViewClient). 3 s after the last
 * ad it tells the listener onAdStatus(1) and asks again.
 */
public class AdBannerView2 extends LinearLayout {
    Context context;
    /**
     * Created with the field, before the constructor body runs, so it already exists when
     * requestAds and the pv request start sending messages.
     */
    Handler handler = new AdMessageHandler(this);
    AdData currentAd;
    /**
     * Set by BannerRequestThread on its own thread just before it sends message 5.
     */
    AdResponse adSource;
    Bitmap logoBitmap;
    AdSlotListener adListener;

    String appId;
    String adId;
    String adPlan;

    String packageName;
    String appName;
    String imsi;
    String deviceId;
    double longitude;
    double latitude;
    String osVersion;
    float scale;
    int screenWidth;
    int screenHeight;
    String model;
    String brand;
    String androidId;
    int networkType;
    String operator;
    String mac;
    int simState;
    String userAgent;
    int adWidth;
    int adHeight;
    String area;

    /**
     * Written by dispatchTouchEvent: the x and y values are relative to this view, the raw values
     * to the screen.
     */
    float downRawX, downRawY, upRawX, upRawY, downX, downY, upX, upY;
    long lastDownloadTime;
    int pvId;
    String landingUrl;

    /**
     * Runs TimeoutTimerTask every 3 s. startRotation replaces it, and release or the end of the
     * list cancels it.
     */
    private Timer rotateTimer;
    /**
     * The ads with priority 1 come first, then the rest, each group shuffled. adIndex points at
     * the next ad to show.
     */
    private final List<AdData> ads = new ArrayList<AdData>();
    private int adIndex;
    /**
     * Once set, startRotation returns at once, so a message 5 that arrives late cannot start the
     * rotation again.
     */
    private boolean released;

    /**
     * @param adPlan the ad plan, "adplanid,apiname", sent as "adplanid"
     * @param appId  sent as "appkey"
     */
    public AdBannerView2(Context context, String adPlan, String appId, String adId) {
        super(context);
        this.context = context;
        this.adPlan = adPlan;
        this.appId = appId;
        this.adId = adId;
        // The device values must be read before requestAds, because BannerRequestThread sends
        // them.
        readDeviceInfo();
        requestAds();
        new PvRequestThread(this).start();
    }

    public final void setListener(AdSlotListener listener) {
        this.adListener = listener;
    }

    /** Stops the rotation and drops the messages still queued for this banner. */
    public final void release() {
        released = true;
        if (rotateTimer != null) {
            rotateTimer.cancel();
        }
        // A null token removes every pending callback and message of this handler, including an
        // AdCompleteRunnable still waiting.
        handler.removeCallbacksAndMessages(null);
    }

    /** Reads the device values the requests send. */
    final void readDeviceInfo() {
        packageName = DeviceInfo2.getPackageName(context);
        appName = DeviceInfo2.getAppName(context, packageName);
        imsi = DeviceInfo2.getImsi(context);
        deviceId = DeviceInfo2.getImei(context);
        osVersion = DeviceInfo2.getOsVersion();
        scale = DeviceInfo2.getDpi(context);
        screenWidth = DeviceInfo2.getScreenWidth(context);
        screenHeight = DeviceInfo2.getScreenHeight(context);
        model = DeviceInfo2.getModel();
        brand = DeviceInfo2.getBrand();
        androidId = DeviceInfo2.getAndroidId(context);
        networkType = DeviceInfo2.getNetworkType(context);
        operator = DeviceInfo2.getOperator(context);
        mac = DeviceInfo2.getMac(context);
        simState = DeviceInfo2.getSimState(context);
        userAgent = DeviceInfo2.getUserAgent(context);
        area = PreferenceStore.getString(context, "area", "");
        adWidth = screenWidth;
        // The banner is 32:5 across the full screen width. For example, 1080 px wide gives 1080 *
        // 5 / 32 = 168 px high, with integer division dropping the .75.
        adHeight = adWidth * 5 / 32;
    }

    /** Asks for this plan's ads; the answer arrives as message 5, no answer as message 6. */
    final void requestAds() {
        new BannerRequestThread(this).start();
    }

    /** Orders the ads (isuv 1 first, each group shuffled) and shows one every 3 s. */
    final void startRotation() {
        if (released) {
            return;
        }
        List<AdData> normal = new ArrayList<AdData>();
        // The list is rebuilt on every call, so adSource must already hold the reply.
        ads.clear();
        for (AdData ad : adSource.getAds()) {
            (ad.getPriority() == 1 ? ads : normal).add(ad);
        }
        Collections.shuffle(ads);
        Collections.shuffle(normal);
        ads.addAll(normal);
        adIndex = 0;
        if (rotateTimer != null) {
            rotateTimer.cancel();
        }
        rotateTimer = new Timer();
        // The first run is immediate, then one every 3000 ms.
        rotateTimer.schedule(new TimeoutTimerTask(this), 0L, 3000L);
    }

    final void showNextAd() {
        // Past the last ad the rotation stops and AdCompleteRunnable runs 3 s later. With no ads
        // this happens on the first run.
        if (adIndex >= ads.size()) {
            rotateTimer.cancel();
            handler.postDelayed(new AdCompleteRunnable(this), 3000L);
            return;
        }
        // The index moves on before the ad is shown, so each ad is shown once per rotation.
        currentAd = ads.get(adIndex++);
        // Event type "2" is recorded with the ad plan ID of every ad shown.
        reportEvent("2", currentAd.getAdPlanId());
        if (landingUrl != null) {
            new AdOpenThread(this, landingUrl).start();
            new PvSaveThread(this).start();
            // Cleared so that the same landing URL is opened only once.
            landingUrl = null;
        }
        int bannerType = currentAd.getBannerType();
        // Type 4 replaces the banner's views with a WebView of the ad's HTML, and its links go
        // through AdClickWebViewClient.
        if (bannerType == 4) {
            removeAllViews();
            WebView webView = new WebView(context);
            webView.setWebViewClient(new AdClickWebViewClient(this));
            webView.loadData(currentAd.getHtml(), "text/html", "UTF-8");
            addView(webView, new LayoutParams(adWidth, adHeight));
        } else if (bannerType == 5) {
            new AdReloadThread(this).start();
        } else if (bannerType != 1 && !TextUtils.isEmpty(currentAd.getImageUrl())) {
            new AdLoadThread(this).start();
        }
    }

    final void showImageAd(Bitmap bitmap) {
        // The image is stretched (FIT_XY) to the full banner size. The views already present are
        // not removed here.
        addView(imageOf(bitmap), new LayoutParams(adWidth, adHeight));
    }

    final void showImageTextAd(Bitmap bitmap, String text, String icon) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        // A square image the height of the banner sits on the left and the text takes the rest.
        // For example, 1080 x 168 gives a 168 px image and 912 px of text.
        addView(imageOf(bitmap), new LayoutParams(adHeight, adHeight));
        addView(textView, new LayoutParams(adWidth - adHeight, adHeight));
    }

    private ImageView imageOf(Bitmap bitmap) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageBitmap(bitmap);
        return image;
    }

    final void reportEvent(String type, String adplanid) {
        new AdRecordThread(this, adplanid, type).start();
    }

    final void trackWithUserAgent(String url, String userAgent) {
        new UrlPostThread(this, url, userAgent).start();
    }

    final void trackWebeyeImpression(String url) {
        new UrlFetchThread(this, url).start();
    }

    final void trackXuanyinUrls(List<String> urls, String userAgent) {
        new ClickUrlReportThread(this, urls, userAgent).start();
    }

    final void trackAdviewUrls(List<String> urls) {
        new ClickUrlFillThread(this, urls).start();
    }

    final void trackImpression(String url) {
        new UrlFetchThread(this, url).start();
    }

    final void trackClick(String url) {
        new UrlFetchThread(this, url).start();
    }

    /** Keeps the touch points that the click trackers' macros take. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The down and up points are kept separately, so a tap keeps both its start and its end.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downRawX = event.getRawX();
            downRawY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = event.getX();
            upY = event.getY();
            upRawX = event.getRawX();
            upRawY = event.getRawY();
        }
        // Passing the event on keeps child views such as the WebView working.
        return super.dispatchTouchEvent(event);
    }

    /** A tap on an image ad clicks through to its URL ("cu"), as a link in an HTML ad does. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && currentAd != null && !TextUtils.isEmpty(currentAd.getLandingUrl())) {
            new AdClickWebViewClient(this).shouldOverrideUrlLoading(null, currentAd.getLandingUrl());
        }
        // Returning true claims the gesture from ACTION_DOWN on, which is what lets the ACTION_UP
        // reach this method.
        return true;
    }
}
