/*
 * Hosts a RingtonesView and initializes it when the fragment view is set up. It passes the host
 * activity, this fragment, and the static security code and shared data kept on RingtonesActivity,
 * then shows the view's back button.
 */
package ringtones.common;

import android.os.Bundle;

import com.raldator.ringtones.ui.R;
import com.raldator.ringtones.ui.RingtonesActivity;
import com.raldator.ringtones.ui.RingtonesView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.base.BFYBaseFragment;

public class RingtonesFragment extends BFYBaseFragment {
    public RingtonesView ringtonesView;

    @Override
    public int getBaseLayoutId() {
        return R.layout.fragment_ringtones;
    }

    @Override
    public void initBaseView(Bundle bundle) {
        ringtonesView = requireActivity().findViewById(R.id.rtv_ringtones);
        // Because of this cast, the host activity must extend BFYBaseActivity.
        ringtonesView.initView((BFYBaseActivity) requireActivity(), this, RingtonesActivity.securityCode, RingtonesActivity.sharedData);
        ringtonesView.showBackButton();
    }


}
