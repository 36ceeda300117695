/*
 * Opens the image file list screen and finishes the current task activity, so going back from the
 * list does not return here.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.view.View;

import com.dallefen.zkalljar.upimg.Zk_ImgFileListActivity;

final class OpenImageListClickListener implements View.OnClickListener {
    final Zk_ExpTask_Activity activity;

    OpenImageListClickListener(Zk_ExpTask_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, Zk_ImgFileListActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
