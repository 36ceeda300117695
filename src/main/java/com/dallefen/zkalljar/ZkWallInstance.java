/*
 * Keeps an app key, ad id, user id and optional special id, saves the key, ad id and a user id to
 * preferences, then creates and starts task objects that receive this instance, for install, score
 * reduction and score totals. The ScoreHandler built around this instance and the registered
 * OnScoreListener sit in package-visible fields.
 */
package com.dallefen.zkalljar;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.dallefen.zkalljar.utils.AppUtils;
import com.dallefen.zkalljar.utils.PrefsUtils;
import com.dallefen.zkalljar.utils.StringEncoder;

public class ZkWallInstance {
	Handler handler = new ScoreHandler(this);
	Context context;
	String appKey;
	OnScoreListener scoreListener;

	private String userId;

	private String adId;

	private int specialId;

	public ZkWallInstance(Context context,String appKey,String adId,String userId) {
		this.context = context;
		this.appKey = appKey;
		this.userId = userId;
		this.adId = adId;
	}
	
	
	/**
	 * Unlike the four-argument constructor, this also saves specialId to preferences under
	 * "specialId" at once.
	 */
	public ZkWallInstance(Context context,String appKey,String adId,String userId,int specialId){
		this.context=context;
		this.appKey = appKey;
		this.userId = userId;
		this.adId = adId;
		this.specialId=specialId;
		PrefsUtils.saveInt(context, "specialId", specialId);
	}
	
	private void startTask(String appKey, String adId) {
		InstallTask task = new InstallTask(this, appKey, adId);
		task.start();
	}

	public void InstallZkWALL() {
		// A null or empty app key only logs an error: nothing is saved and no task starts.
		if (this.appKey == null || this.appKey.equals("")) {
			Log.e("zk_wall", "the appkey cannot be null");
		} else {
			PrefsUtils
					.saveString(context, "appkey", StringEncoder.encode(appKey));
			PrefsUtils.saveString(context, "adid", StringEncoder.encode(adId));
			// With no user id given, the device id is stored as "userid" instead; unlike appkey
			// and adid, userid is saved without StringEncoder.
			if (TextUtils.isEmpty(this.userId)) {
				String uuid = AppUtils.getDeviceId(context);
				PrefsUtils.saveString(context, "userid", uuid);
			} else {
				PrefsUtils.saveString(context, "userid", userId);
			}
			startTask(appKey, adId);
		}
	}

	public void reduceScore(int num) {
		// Each call starts a new task; num is passed as given, with no check here for zero or
		// negative values.
		ReduceScoreTask task = new ReduceScoreTask(this, num);
		task.start();
	}

	public void setOnScoreListener(OnScoreListener listener) {
		this.scoreListener = listener;
	}

	public void totalScore() {
		TotalScoreTask task = new TotalScoreTask(this);
		task.start();
	}

}
