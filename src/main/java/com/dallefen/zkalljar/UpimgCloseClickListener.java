/*
 * Closes the upload screen on tap by calling finish(), with nothing saved or cancelled first.
 */
package com.dallefen.zkalljar;

import android.view.View;

final class UpimgCloseClickListener implements View.OnClickListener {
    final Zk_Upimg_Activity activity;

    UpimgCloseClickListener(Zk_Upimg_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
