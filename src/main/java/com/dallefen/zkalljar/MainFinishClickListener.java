package com.dallefen.zkalljar;

import android.view.View;

/**
 * Closes the task list on click.
 */
final class MainFinishClickListener implements View.OnClickListener {
    final Zk_MainActivity activity;

    MainFinishClickListener(Zk_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
