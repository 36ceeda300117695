/*
 * Stand-in for the Mobvista rewarded-video SDK's listener (com.mobvista.msdk.out), which can't be had here.
 */
package com.mobvista.msdk.out;

public interface RewardVideoListener {

    void onVideoLoadSuccess(String unitId);

    void onVideoLoadFail(String errorMsg);

    void onShowFail(String errorMsg);

    void onAdShow();

    void onAdClose(boolean completed, String rewardName, float rewardAmount);

    void onVideoAdClicked(String unitId);
}
