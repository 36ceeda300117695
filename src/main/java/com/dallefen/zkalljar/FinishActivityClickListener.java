/*
 * Click handler that closes the task activity by calling finish.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class FinishActivityClickListener implements View.OnClickListener {
    final Zk_ExpTask_Activity activity;

    FinishActivityClickListener(Zk_ExpTask_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
