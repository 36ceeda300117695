/*
 * Click listener that closes the click-ad activity by calling finish on it.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
    final Zk_ClickAdActivity activity;

    FinishOnClickListener(Zk_ClickAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
