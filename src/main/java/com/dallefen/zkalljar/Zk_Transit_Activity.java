/*
 * Shows a task detail page with a description, a slide-to-unlock control, a banner and an ad area.
 * initView reads the stored keys, places the slider at a random margin, takes the WallTask from
 * the intent extra and starts AdImageLoadThread. showAd then fills the ad area by type.
 * TransitUnLockListener handles unlocking and is attached only when a task arrived. Helper classes
 * call reportClick and loadTask, which each start their own thread.
 */
package com.dallefen.zkalljar;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallefen.zkalljar.ad.AdRequest;
import com.dallefen.zkalljar.ad.AdView;
import com.dallefen.zkalljar.model.Goods;
import com.dallefen.zkalljar.model.WallTask;
import com.dallefen.zkalljar.utils.AppUtils;
import com.dallefen.zkalljar.utils.PrefsUtils;
import com.dallefen.zkalljar.utils.ResourceUtils;
import com.dallefen.zkalljar.widget.SlideUnlockView;
import com.dallefen.zkalljar.widget.WrapHeightListView;

import java.util.Random;

public class Zk_Transit_Activity extends BaseActivity {
	SlideUnlockView unlockView;
	ImageView imageView;
	
	TextView adNameView;
	
	WrapHeightListView listView;
	RelativeLayout container;
	
	String appKey;
	String adId;
	String deviceId;
	
	/**
	 * Null when the intent carries no data extra. In that case this class attaches no unlock
	 * listener to the slider.
	 */
	WallTask task;
	
	@Override
	public final int getLayoutId() {
		return ResourceUtils.getResourceId(this, "layout", "zk_activity_transit");
	}

	@Override
	public final void initView() {
		appKey = PrefsUtils.getString(this, "appkey", "");
		imageView = (ImageView) findViewById(ResourceUtils.getResourceId(this, "id", "transit_img"));
		TextView contentView = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "transit_des"));
		container = (RelativeLayout) findViewById(ResourceUtils.getResourceId(this, "id", "transit_rl"));
		listView = (WrapHeightListView) findViewById(ResourceUtils.getResourceId(this, "id", "transit_lv2"));
		LinearLayout nggLayout = (LinearLayout) findViewById(ResourceUtils.getResourceId(this, "id", "zk_transit_ngg"));

		this.adNameView = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "transit_adname"));
		TextView backView = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_all_back"));
		TextView titleView = (TextView) findViewById(ResourceUtils.getResourceId(this, "id", "zk_all_title"));
		titleView.setText("任务详情");
		
		backView.setOnClickListener(new TransitFinishClickListener(this));
		AdView adView = new AdView(this,
				"YOUR_APP_KEY", "YOUR_AD_ID");
		nggLayout.addView(adView);

		// Places the unlock slider at a random offset
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		Random r = new Random();
		// The margins are random values in dp: x runs from 10 to 79 and y from 10 to 69. If
		// nextInt returns 30 for x, the left margin is 40 dp.
		int x = 10 + r.nextInt(70);
		int y = 10 + r.nextInt(60);
		unlockView = (SlideUnlockView) findViewById(ResourceUtils
				.getResourceId(this, "id", "transit_lock"));
		params.topMargin = dpToPx(this, y);
		params.leftMargin = dpToPx(this, x);
		unlockView.setLayoutParams(params);
		
		deviceId = AppUtils.getDeviceId(Zk_Transit_Activity.this);
		adId = PrefsUtils.getString(this, "adid","");
		
		try {
			// A failed cast is caught below, which leaves task null and the description unset.
			task = (WallTask) this.getIntent().getSerializableExtra("data");
			if (task != null) {
				contentView.setText(task.getDescription());
				unlockView
						.setOnUnLockListener(new TransitUnLockListener(this));
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		
		// Starts whether or not a task was found.
		new AdImageLoadThread(this).start();
		
	}

	@Override
	public final void initData() {
		
	}


	void showAd(Goods adInfo) {
		// adInfo must not be null.
		int adType = adInfo.getType();

		// The ad name is set for every type, including types that match no branch below.
		adNameView.setText(adInfo.getName());
		if (adType == 1) {
			listView.setVisibility(View.VISIBLE);
			new AdRequest(this, "YOUR_APP_KEY", "YOUR_AD_ID", "feed",
					new AdListCallback(this));
		} else if (adType == 2) {
			listView.setVisibility(View.VISIBLE);
			new AdRequest(this, "YOUR_APP_KEY", "YOUR_AD_ID", "interst",
					new InterstAdCallback(this));
		} else if (adType == 5) {
			// A new WebView is added to container on each call, so repeated type 5 ads stack up.
			WebView webView = new WebView(this);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.setWebViewClient(new TransitAdWebViewClient(this));
			webView.loadUrl(adInfo.getTxt());
			container.addView(webView);
		}
	}

	void reportClick(String location) {
		// Each report runs on its own new thread.
		new AdStatReportThread(this, location).start();
	}

	void loadTask(){
		new ClickAdTimeCheckThread(this).start();
	}
	
	private void startReport(){
		new AdImageLoadThread(this).start();
	}
	
	private static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel. For 15 dp at
		// density 1.5, 22.5 + 0.5 = 23.
		return (int) (0.5f + dp
				* context.getResources().getDisplayMetrics().density);
	}
}
