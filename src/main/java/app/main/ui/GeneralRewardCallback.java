/*
 * Reports reward-video events as long toasts: one when the video shows, and on close a reward or
 * no-reward message chosen by isVerify.
 */
package app.main.ui;

import com.vr9.cv62.tvl.fragment.GeneralFragment;

import app.main.util.AppUtil;
import app.main.util.RewardCallback;

public class GeneralRewardCallback implements RewardCallback {

    public final GeneralFragment fragment;

    public GeneralRewardCallback(GeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
        // requireContext throws IllegalStateException if the fragment is detached by the time the
        // ad SDK calls back.
        AppUtil.showToast(fragment.requireContext(), "激励视频展示");
    }

    @Override
    public void onClose(boolean isVerify) {
        if (isVerify) {
            AppUtil.showToast(fragment.requireContext(), "广告关闭，获得奖励");
        } else {
            AppUtil.showToast(fragment.requireContext(), "未看完，不能获得奖励！");
        }
    }
}
