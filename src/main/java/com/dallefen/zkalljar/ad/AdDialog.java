/*
 * Shows one ad banner in an untitled, transparent, undimmed dialog sized from the screen. The
 * constructor saves the app and ad ids in PreferenceStore. showAd then builds an AdBannerView and
 * attaches an AdDialogCallback to it. That callback shows the dialog on the banner's first
 * onShown, dismisses it on click, failure or exit, and forwards those events to the AdListener
 * given to setListener. So the dialog appears only once the banner reports itself shown, not when
 * showAd returns.
 */
package com.dallefen.zkalljar.ad;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public final class AdDialog extends Dialog{
    /**
     * AdDialogCallback calls show() only while this is 0, then increments it, so the dialog is
     * shown at most once.
     */
    int showCount = 0;
    private Context context;
   public AdDialog(Context context,String appId,String adId) {
        super(context);
        this.context = context;
        // The ids are kept under the keys "cpappid" and "cpadid" rather than in fields of this
        // dialog.
        PreferenceStore.putString(context,"cpappid",appId);
        PreferenceStore.putString(context,"cpadid",adId);

    }

    private void buildLayout() {
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int screenWidth = display.getWidth();
        final int screenHeight = display.getHeight();
        int baseLength = screenWidth > screenHeight ? screenHeight : screenWidth;

        final int adWidth = (int) (baseLength * 0.7);
        final int adHeight = (int) (adWidth * 0.86);
        LinearLayout rootView = new LinearLayout(context);
        AdBannerView adBanner = new AdBannerView(context, adWidth, adHeight, (int) (0.1f * baseLength));

        rootView.addView(adBanner, new LinearLayout.LayoutParams(adWidth, adHeight + (int) (0.1f * baseLength)));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        adBanner.setListener(new AdDialogCallback(this));
    }

    private DialogInterface.OnKeyListener keyListener = new DismissKeyListener(this);

    public final void showAd() {
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int screenWidth = display.getWidth();
        final int screenHeight = display.getHeight();
        // The shorter screen side sets the size. For example, 1080x1920 gives a base of 1080 and
        // an ad 756 wide and (int)650.16 = 650 tall. The layout adds 108 for the fourth
        // constructor argument, giving 756x758.
        int baseLength = screenWidth > screenHeight ? screenHeight : screenWidth;

        final int adWidth = (int) (baseLength * 0.7);
        final int adHeight = (int) (adWidth * 0.86);
        LinearLayout rootView = new LinearLayout(context);
        AdBannerView adBanner = new AdBannerView(context, adWidth, adHeight, (int) (0.1f * baseLength));

        rootView.addView(adBanner, new LinearLayout.LayoutParams(adWidth, adHeight + (int) (0.1f * baseLength)));
        // This must come before setContentView, because Android rejects window features requested
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootView);
        Window window = getWindow();
        // With no dim, no cancel on outside touch and a transparent background, only the banner
        // itself is drawn over the app.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Visibility is driven from here: the callback calls show() when the banner reports
        // onShown.
        adBanner.setListener(new AdDialogCallback(this));
    }

    /**
     * Package-private so AdDialogCallback can read it; when it is null, banner events are not
     * forwarded.
     */
    AdListener listener;

    public final void setListener(AdListener listener) {
        this.listener = listener;
    }
}
