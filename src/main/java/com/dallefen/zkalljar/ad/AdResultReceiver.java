/*
 * Reacts only to broadcasts with action "cc.cc.other". Type 1 shows a completion toast, with the
 * reward price and currency when a WallTask is attached. Type 2 defers to the activity. Any other
 * type, including a missing extra that defaults to 0, tells the user no reward was earned.
 */
package com.dallefen.zkalljar.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dallefen.zkalljar.model.WallTask;
import com.dallefen.zkalljar.utils.ToastUtils;

final class AdResultReceiver extends BroadcastReceiver {
	
	final AdOtherWebActivity activity;

	AdResultReceiver(AdOtherWebActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		boolean isTaskResult = action.equals("cc.cc.other");
		try {
			if (isTaskResult) {
				int type = intent.getIntExtra("type", 0);
				
				WallTask mTransaction = (WallTask) intent.getSerializableExtra("data");
				
				if (type == 1) {
					if (mTransaction != null) {
						ToastUtils.getInstance().show(this.activity, "任务完成，恭喜获得" + mTransaction.getPrice() + mTransaction.getCurrency());
					} else {
						ToastUtils.getInstance().show(this.activity, "任务完成");
					}
				} else if (type == 2) {
					this.activity.handleTypeTwoResult();
				} else {
					ToastUtils.getInstance().show(this.activity, "本次浏览没能获得奖励，请返回后尝试其他广告！");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
