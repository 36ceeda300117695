/*
 * Turns worker-thread results for the upload screen into UI changes on the handler's thread.
 * SubmitUploadThread sends 2, 3 or 4 for success, a rejected upload, or no reply. FetchListThread
 * sends 6 when it has a new URL list. Each case catches and prints its own exceptions, so a
 * failing message does not stop later ones.
 */
package com.dallefen.zkalljar;

import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class UpimgHandler extends Handler {
    final Zk_Upimg_Activity activity;

    UpimgHandler(Zk_Upimg_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Success finishes the screen, so currentIndex is not reset here.
            case 2:
                try {
                    Toast.makeText(activity, "\u4e0a\u4f20\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
                    // The progress overlay is hidden before finishing.
                    activity.progressLayout.setVisibility(View.GONE);
                    activity.finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    Toast.makeText(activity, "\u4e0a\u4f20\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
                    activity.progressLayout.setVisibility(View.GONE);
                    // Resetting currentIndex to 0 lets SubmitClickListener accept another submit;
                    // case 4 does the same.
                    activity.currentIndex = 0;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // A null response from the post, or a post that throws, ends up here.
            case 4:
                try {
                    Toast.makeText(activity, "\u4e0a\u4f20\u5931\u8d25\uff01\u670d\u52a1\u5668\u5f02\u5e38", Toast.LENGTH_SHORT).show();
                    activity.progressLayout.setVisibility(View.GONE);
                    activity.currentIndex = 0;
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 6:
                try {
                    // Clearing before addAll replaces the list instead of appending to it, and an
                    // empty urlList leaves no images.
                    activity.imageUrls.clear();
                    // urlList was set by the fetch thread before this message was sent.
                    activity.imageUrls.addAll(activity.urlList);
                    // The adapter must be told after imageUrls changes, or its views keep showing
                    // the old rows.
                    activity.imageAdapter.notifyDataSetChanged();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Codes other than 2, 3, 4 and 6 are ignored.
            default:
                return;
        }
    }
}
