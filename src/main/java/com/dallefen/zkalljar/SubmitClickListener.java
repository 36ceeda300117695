/*
 * Starts the screenshot upload when submit is tapped, but only in the right state. savedStatus
 * must be 1, 4 or 5, at least one file must be chosen, and currentIndex must be 0.
 */
package com.dallefen.zkalljar;

import android.view.View;
import android.widget.Toast;

final class SubmitClickListener implements View.OnClickListener {
    final Zk_Upimg_Activity activity;

    SubmitClickListener(Zk_Upimg_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any other savedStatus shows a toast and uploads nothing.
        if (activity.savedStatus == 1 || activity.savedStatus == 4 || activity.savedStatus == 5) {
            // A null or empty filePaths shows a toast and stops here.
            if (activity.filePaths == null || activity.filePaths.size() == 0) {
                Toast.makeText(activity, "\u8bf7\u9009\u62e9\u9700\u8981\u4e0a\u4f20\u7684\u56fe\u7247\uff01", Toast.LENGTH_SHORT).show();
            } else if (activity.currentIndex == 0) {
                // The three reserve inputs are trimmed into spareText1 to spareText3 before the
                // upload starts. SubmitUploadThread sends them as reserve1 to reserve3.
                activity.spareText1 = activity.reserveInput1.getText().toString().trim();
                activity.spareText2 = activity.reserveInput2.getText().toString().trim();
                activity.spareText3 = activity.reserveInput3.getText().toString().trim();
                // Shows the progress overlay and counts currentIndex only when it starts the upload.
                Zk_Upimg_Activity.startUpload(activity);
            }
        } else {
            Toast.makeText(activity, "\u60a8\u5df2\u7ecf\u63d0\u4ea4\u8fc7\u4e86\uff0c\u8bf7\u52ff\u91cd\u590d\u63d0\u4ea4\uff01", Toast.LENGTH_SHORT).show();
        }
    }
}
