/*
 * Stand-in for the ZhongYi offer-wall SDK's page-load progress view, which can't be had here: a plain
 * horizontal progress bar from 0 to 100.
 */
package com.zy.phone.sdk;

import android.content.Context;
import android.widget.ProgressBar;

class ProgressView extends ProgressBar {

    ProgressView(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    void updateProgress(int progress) {
        setProgress(progress);
    }
}
