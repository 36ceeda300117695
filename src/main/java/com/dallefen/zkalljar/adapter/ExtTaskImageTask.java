/*
 * Downloads one image from the URL given at construction via AppUtils.downloadBitmap on a
 * background thread, then sets it on the ImageView on the main thread. No tag check is made;
 * ExtTaskAdapter gives each task a freshly inflated view.
 */
package com.dallefen.zkalljar.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dallefen.zkalljar.utils.AppUtils;

final class ExtTaskImageTask extends AsyncTask<Void, Void, Bitmap> {
	ImageView imageView;
	String url;
	
	public ExtTaskImageTask(ExtTaskAdapter adapter, ImageView v, String pUrl) {
		 imageView = v;
		 url = pUrl;
	 }
	
	@Override
	protected Bitmap doInBackground(Void... params) {
		return loadBitmap();
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		 showBitmap(result);
	}
	
	private Bitmap loadBitmap() {
		return AppUtils.downloadBitmap(url);
	}
	
	private void showBitmap(Bitmap bitmap) {
		try {
			imageView.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
