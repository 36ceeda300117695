package com.dallefen.zkalljar;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dallefen.zkalljar.utils.AppUtils;

/**
 * Downloads one page's image of the viewer off the UI thread and shows it.
 */
final class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {
    final Zk_ScanImg_Activity activity;
    final String url;
    final ImageView imageView;

    LoadImageTask(Zk_ScanImg_Activity activity, String url, ImageView imageView) {
        this.activity = activity;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return AppUtils.downloadBitmap(url);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
