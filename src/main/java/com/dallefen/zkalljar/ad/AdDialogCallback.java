/*
 * Bridges AdBannerView events to the AdDialog: it shows the dialog once, and dismisses it on
 * click, failure or exit before forwarding to the dialog's AdListener.
 */
package com.dallefen.zkalljar.ad;

final class AdDialogCallback implements AdBannerListener {
    private final AdDialog dialog;

    AdDialogCallback(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClicked() {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onAdClicked();
        }
    }

    @Override
    public void onClosed() {


    }

    @Override
    public void onShown() {
        // Repeated onShown events are ignored after the first show.
        if (dialog.showCount == 0) {
            dialog.show();
            dialog.showCount ++;
        }
    }

    @Override
    public void onFailed() {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onAdFailed();
        }

    }

    @Override
    public void onExit() {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onAdClosed();
        }
    }
}
