/*
 * Switches from the upload screen to Zk_ImgFileListActivity on tap. It finishes the upload screen,
 * so Back does not lead back to it.
 */
package com.dallefen.zkalljar;

import android.content.Intent;
import android.view.View;

import com.dallefen.zkalljar.upimg.Zk_ImgFileListActivity;

final class OpenFileListClickListener implements View.OnClickListener {
    final Zk_Upimg_Activity activity;

    OpenFileListClickListener(Zk_Upimg_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, Zk_ImgFileListActivity.class));
        activity.finish();
    }
}
