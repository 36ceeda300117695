package com.dallefen.zkalljar;

import android.content.Intent;
import android.view.View;

/**
 * Opens the browse and forward records.
 */
final class OpenRecordClickListener implements View.OnClickListener {
    final Zk_MainActivity activity;

    OpenRecordClickListener(Zk_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, Zk_Record_Activity.class));
    }
}
