/*
 * Fetches a single icon for DownloadListAdapter off the main thread, calling
 * AppUtils.downloadBitmap on element 0 of the execute array. When the task completes,
 * onPostExecute applies the bitmap only while the ImageView's tag still equals this task's URL,
 * which drops results for rows rebound in the meantime. Exceptions in that step, a null tag
 * included, are printed and swallowed.
 */
package com.dallefen.zkalljar.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dallefen.zkalljar.utils.AppUtils;

final class DownloadListImageLoader extends AsyncTask {

    final DownloadListAdapter adapter;
    ImageView imageView;
    String url;

    public DownloadListImageLoader(DownloadListAdapter adapter, ImageView imageView, String url) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.url = url;
    }

    private static  Bitmap loadBitmap(String... params) {
        return AppUtils.downloadBitmap(params[0]);
    }

    private void showBitmap(Bitmap bitmap) {
        try {
            if (imageView.getTag().equals(url)) {
                imageView.setImageBitmap(bitmap);
            } 
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	protected final Object doInBackground(Object[] params) {
		return AppUtils.downloadBitmap(((String[])params)[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {

		Bitmap bitmap= (Bitmap)result;
		 try {
	            // skip if the view was recycled for another url meanwhile
	            if (imageView.getTag().equals(url)) {
	                imageView.setImageBitmap(bitmap);
	            } 
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	}

}
