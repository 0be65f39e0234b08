/*
 * Opens the tax calculator when a reward video closes with the reward verified, and otherwise
 * shows a short toast. Nothing happens when the video appears.
 */
package app.main.ui;

import com.raldator.tax.ui.TaxAvtivity;
import com.blankj.utilcode.util.ToastUtils;

import app.main.util.RewardCallback;

public class TaxRewardCallback implements RewardCallback {

    public final TaxFragment fragment;

    public TaxRewardCallback(TaxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {}

    @Override
    public void onClose(boolean isVerify) {
        if(isVerify) {
            TaxAvtivity.startActivity(fragment.requireContext(), "YOUR_SECURITY_KEY");
        } else {
            ToastUtils.showShort("未观看完激励视频不能获取奖励");
        }
    }
}
