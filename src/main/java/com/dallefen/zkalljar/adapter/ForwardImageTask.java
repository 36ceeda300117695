/*
 * Fetches one forward-row icon via AppUtils.downloadBitmap on a background thread, then sets it
 * only if the ImageView's tag still equals the starting URL.
 */
package com.dallefen.zkalljar.adapter;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.dallefen.zkalljar.utils.AppUtils;

final class ForwardImageTask extends AsyncTask<String, Void, Bitmap> {
	ImageView imageView;
	String url;
	
	public ForwardImageTask(ForwardAdapter2 adapter, ImageView view, String pUrl) {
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
			// The tag changes when ForwardAdapter2 rebinds the row; a null tag throws and is
			// caught below.
			if(imageView.getTag().equals(url)) {
				imageView.setImageBitmap(bitmap);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
