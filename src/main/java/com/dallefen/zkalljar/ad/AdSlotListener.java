package com.dallefen.zkalljar.ad;

/**
 * Events of an AdBannerView2 slot: onAdStatus(1) when the slot has no ad to show and reloads,
 * onAdClick() when its ad was clicked.
 */
public interface AdSlotListener {
    void onAdStatus(int status);

    void onAdClick();
}
