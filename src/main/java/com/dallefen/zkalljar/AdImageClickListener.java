/*
 * Handles a tap on the transit ad image. It opens AdWebActivity from the activity reached through
 * the runnable's load thread, then records the click with location "default".
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.view.View;

import com.dallefen.zkalljar.ad.AdWebActivity;

final class AdImageClickListener implements View.OnClickListener {
    final ShowTransitAdImageRunnable runnable;

    AdImageClickListener(ShowTransitAdImageRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(runnable.thread.activity, AdWebActivity.class);
        // The target URL comes from the txt field of the reply.
        intent.putExtra("url", runnable.info.getTxt());
        runnable.thread.activity.startActivity(intent);
        runnable.thread.activity.reportClick("default");
    }
}
