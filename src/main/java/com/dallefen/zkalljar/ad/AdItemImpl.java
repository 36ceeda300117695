/*
 * Wraps one AdData with the app id and ad id, and carries out click and impression handling for
 * it. A click first starts the click-report thread. Then it either starts AdService to download
 * the app (openType 2) or opens the landing page in AdWebActivity. Impressions are reported on a
 * separate thread, with the URLs read from the same AdData.
 */
package com.dallefen.zkalljar.ad;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dallefen.zkalljar.service.AdService;

/**
 * 广告条目的实现，处理广告的点击动作。
 */
public final class AdItemImpl implements AdItem {

    private String appId;
    private String adId;
    /**
     * Package-visible so ClickUrlsThread and ImpressionUrlsThread can read its URL lists directly.
     */
    AdData adData;

    public AdItemImpl(AdData adInfo, String appId, String adId) {
        this.adData = adInfo;
        this.appId = appId;
        this.adId = adId;
    }

    /**
     * 返回广告的标题
     */
    @Override
    public final String getTitle() {
        return adData.getTitle();
    }

    /**
     * 广告的点击监听
     */
    @Override
    public final void onAdClick(View view) {
        try {
            // Started before the branch, so click URLs are reported on either path, even if
            // starting the service or activity then fails.
            new ClickUrlsThread(this).start();

            Context context = view.getContext();
            if (adData.getOpenType() == 2) {
                try {
                    // Saves the package name under key adpkn in the zbconfig preferences before
                    // the download service is started.
                    PreferenceStore.putString(context, "adpkn", adData.getPackageName());
                    Intent intent = new Intent(context, AdService.class);
                    // Passed as a Serializable extra, so AdData and its lists must serialize or
                    // startService is never reached.
                    intent.putExtra("data", adData);
                    intent.putExtra("appid", appId);
                    intent.putExtra("adid", adId);
                    context.startService(intent);
                    Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
                }catch(Exception e){
                    e.printStackTrace();
                }
            } else {
                Intent intent = new Intent(context, AdWebActivity.class);
                intent.putExtra("url", adData.getLandingUrl());

                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回广告图片的url
     */
    @Override
    public final String getImageUrl() {
        return adData.getImageUrl();
    }

    /**
     * 返回广告的文字内容
     */
    @Override
    public final String getContent() {
        return adData.getContent();
    }

    @Override
    public final void reportImpression() {
        new ImpressionUrlsThread(this).start();
    }

}
