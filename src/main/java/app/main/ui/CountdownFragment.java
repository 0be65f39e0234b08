/*
 * Shows fragment_countdown and makes its create button open the countdown-day screen with a fixed
 * key. The button is looked up in the host activity's views rather than the fragment's own, so it
 * must already be attached when finishCreateView runs.
 */
package app.main.ui;

import android.os.Bundle;

import com.raldator.countdown.ui.CountdownDayActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

/**
 *     desc   : 倒计日界面
 */
public class CountdownFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_countdown;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // 添加点击建立事件
        requireActivity().findViewById(R.id.rtl_create).setOnClickListener(v -> CountdownDayActivity.startActivity(requireActivity(), "YOUR_SECURITY_KEY"));
    }
}
