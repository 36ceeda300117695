package com.dallefen.zkalljar.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dallefen.zkalljar.utils.AppUtils;

/**
 * Fetches one icon via AppUtils.downloadBitmap on a background thread, then on the main thread
 * sets it on the ImageView only if that view's tag still equals the starting URL.
 */
final class DownloadIconTask extends AsyncTask<String, Void, Bitmap> {
	ImageView imageView;
	String url;
	
	public DownloadIconTask(DownloadAdapter2 adapter, ImageView view, String pUrl) {
		imageView = view;
		url = pUrl;
	}

	@Override
	protected Bitmap doInBackground(String... url) {
		return AppUtils.downloadBitmap(url[0]);
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		showBitmap(result);
	}
	
	private void showBitmap(Bitmap bitmap) {
		try {
			// A mismatch means the row was rebound to another item; a null tag throws here and is
			// caught below.
			if(imageView.getTag().equals(url)) {
				imageView.setImageBitmap(bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
