/*
 * Downloads an ad image on a background thread from the URL stored at construction, ignoring the
 * execute arguments. It then sets the image on the ImageView on the main thread without checking
 * the view's tag.
 */
package com.dallefen.zkalljar.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dallefen.zkalljar.utils.AppUtils;

final class NativeAdImageTask extends AsyncTask<String, Void, Bitmap> {
	ImageView imageView;
	String url;
	
	 public NativeAdImageTask(NativeAdAdapter adapter, ImageView v, String pUrl) {
		 imageView = v;
		 url = pUrl;
	 }

	@Override
	protected Bitmap doInBackground(String... url) {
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
