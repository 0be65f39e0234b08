/*
 * Shows the tax screen and gates its calculator behind a reward video. When ads are off or the app
 * is in review, the ad badge is hidden and the button opens the calculator directly. Otherwise
 * AdManager plays a video and TaxRewardCallback opens the calculator on a verified close.
 */
package app.main.ui;

import android.os.Bundle;
import android.view.View;

import com.raldator.tax.ui.TaxAvtivity;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.main.util.AdManager;

/**
 *     desc   : 计税界面
 */
public class TaxFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tax;
    }


    @Override
    public void finishCreateView(Bundle state) {
        if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState()) {
            requireActivity().findViewById(R.id.iv_ad_year_tax).setVisibility(View.GONE);
        }

        // 添加点击建立事件
        requireActivity().findViewById(R.id.rtl_calculation_tax).setOnClickListener(v -> {
            // Taps that isFastClick reports as too quick are ignored, so one burst of taps starts
            // at most one video or screen.
            if (isFastClick()) {
                return;
            }
            if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState()) {
                TaxAvtivity.startActivity(requireContext(), "YOUR_SECURITY_KEY");
            } else {
                // With releaseInAdvance false, the 6-second timeout grants the reward only when
                // loadingState is 2.
                AdManager.showRewardVideoAd(requireActivity(), "广告后进行计算",false, new TaxRewardCallback(this));
            }

        });
    }
}
