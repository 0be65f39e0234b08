// Stand-in for the maker's ad SDK (not served by any registry): reward video callbacks.
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {

    void onShowRewardVideo(boolean shown);

    void onCloseRewardVideo(boolean isGetReward);

    void onErrorRewardVideo(boolean isLoadAd, String message, int code, boolean retry);

    void onGetReward(boolean success, int amount, String name, int code, String message);
}
