package com.dallefen.zkalljar;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.dallefen.zkalljar.model.WallTask;

/**
 * Opens the screen of the tapped task by its type (jfq_type): 5 click-ad, 3 screenshot, 2 browse;
 * 1 and 4 are app downloads, opened at their download URL.
 */
final class TaskItemClickListener implements AdapterView.OnItemClickListener {
    final Zk_MainActivity activity;

    TaskItemClickListener(Zk_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer view comes after the tasks.
        if (position >= activity.adItems.size()) {
            // The footer's position equals adItems.size(), so it never reaches get().
            return;
        }
        WallTask task = activity.adItems.get(position);
        Intent intent;
        switch (task.getJfqType()) {
            case 5:
                intent = new Intent(activity, Zk_Transit_Activity.class);
                break;
            case 3:
                intent = new Intent(activity, Zk_ExpTask_Activity.class);
                break;
            case 2:
                intent = new Intent(activity, Zk_Browse_Activity.class);
                break;
            case 1:
            case 4:
                // Download tasks only hand the URL to whatever app takes it; no task extra is
                // sent.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(task.getDownloadUrl())));
                return;
            default:
                // Any other type is ignored, and the tap does nothing.
                return;
        }
        // The task goes as a Serializable; the opened screens read it back with
        // getSerializableExtra("data").
        intent.putExtra("data", task);
        activity.startActivity(intent);
    }
}
