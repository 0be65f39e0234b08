/*
 * Callback pair for a rewarded ad: one call when the ad is shown, one when it closes with the
 * reward flag.
 */
package app.main.util;

/**
 * 激励视频回调：AdManager 在广告展示时调用 onShow，关闭后调用 onClose（isVerify 为是否获得奖励）。
 */
public interface RewardCallback {
    void onShow();

    void onClose(boolean isVerify);
}
