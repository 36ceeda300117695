package com.dallefen.zkalljar.ad;

/**
 * Outcome of an AdDialog: its ad was clicked, could not be shown, or was closed.
 */
public interface AdListener {
    void onAdClicked();

    void onAdFailed();

    void onAdClosed();
}
