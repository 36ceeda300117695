package com.dallefen.zkalljar;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dallefen.zkalljar.utils.ResourceUtils;

/**
 * The "转发" tab of the records screen: selects it and shows the forward records (RecordForwardFragment)
 * in place of the browse records.
 */
final class ShowForwardTabClickListener implements View.OnClickListener {
    final Zk_Record_Activity activity;

    ShowForwardTabClickListener(Zk_Record_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.forwardTab.setSelected(true);
        activity.browseTab.setSelected(false);
        activity.forwardView.setVisibility(View.VISIBLE);
        activity.browseView.setVisibility(View.INVISIBLE);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // A new fragment on every tap replaces whatever zk_task_fl holds, even when that is
        // already a forward fragment.
        activity.forwardFragment = new RecordForwardFragment();
        transaction.replace(ResourceUtils.getResourceId(activity, "id", "zk_task_fl"), activity.forwardFragment);
        // commit only schedules the swap for a later main-thread pass. Committing after the
        // activity has saved its state throws IllegalStateException.
        transaction.commit();
    }
}
