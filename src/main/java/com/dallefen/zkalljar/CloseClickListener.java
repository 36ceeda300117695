package com.dallefen.zkalljar;

import android.view.View;

/**
 * Back button of the records screen: closes it.
 */
final class CloseClickListener implements View.OnClickListener {
    final Zk_Record_Activity activity;

    CloseClickListener(Zk_Record_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
