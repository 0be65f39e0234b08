/*
 * Settings page that shows the app title and version text, an update badge and a privacy-policy
 * red dot, plus rows for notices, the update check, the user agreement, the contact page and the
 * privacy policy. The update badge reads App.hasNewUpdate, so it reflects whatever HomeFragment
 * last stored there. The red dot compares the remote PrivacyPolicy value with the stored one on
 * each resume. Clicking a privacy row stores the remote value, so the dot is gone the next time
 * onResume runs.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.ContactUsActivity;
import com.vr9.cv62.tvl.PrecautionsActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.common.AboutTitleHelper;
import app.main.GradleDependencies;
import app.main.util.AppUtil;

@SuppressLint("NonConstantResourceId")
public class SettingFragment extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.tv_about_title_en)
    public TextView tv_about_title_en;
    @BindView(R.id.tv_about_version)
    public TextView tv_about_version;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        updateNewUpdateBadge();
        // 设置关于信息
        tv_about_title_en.setText(AboutTitleHelper.getTitle());
        // Prefixes "Version " to the app's version name, then adds " / " and the version that
        // BFYMethod.getRelyVersion derives from GradleDependencies.dependencies.
        tv_about_version.setText("Version " + AppUtil.getVersionName(requireContext()) + " / " + BFYMethod.getRelyVersion(GradleDependencies.dependencies));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the same comparison HomeFragment makes, but it runs without the update check, so
        // here the dot is driven by the policy value alone.
        String privacyPolicy = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
        if (privacyPolicy.equals(PreferenceUtil.getString("PrivacyPolicy", ""))) {
            viewTag.setVisibility(View.GONE);
        } else {
            viewTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Butterknife routes each listed row here, and isFastClick drops rapid repeat taps.
     */
    @OnClick({R.id.rl_about_notice, R.id.rl_test_google, R.id.rl_about_update, R.id.rl_setting_invited, R.id.rl_setting_score, R.id.rl_privacy_policy})
    public void onViewClicked(View view) {
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_about_notice:
                startActivity(new Intent(requireContext(), PrecautionsActivity.class));
                break;
            case R.id.rl_about_update:
                // The result arrives in a callback. ShowUpdateTypeNone shows the latest-version
                // toast, and any other type starts updateApk.
                BFYMethod.getUpdateType(false, true, type -> {
                    if (type == ShowUpdateType.ShowUpdateTypeNone) {
                        ToastUtils.showShort(getResources().getString(R.string.lastest_version));
                    } else {
                        BFYMethod.updateApk(requireContext());
                    }
                });
                break;
            case R.id.rl_setting_invited:
                // The context is cast to BaseActivity, so the host must be a BaseActivity subclass
                // or the cast throws ClassCastException.
                BFYMethod.openUrl((BaseActivity) requireContext(), UrlType.UrlTypeUserAgreement);
                break;
            case R.id.rl_setting_score:
                startActivity(new Intent(requireContext(), ContactUsActivity.class));
                break;
            case R.id.rl_privacy_policy:
            // Both rows share one branch. Storing the current remote value before opening the
            // policy is what clears the red dot on the next onResume, both here and on the home
            // screen.
            case R.id.rl_test_google:
                PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                BFYMethod.openUrl((BaseActivity) requireContext(), UrlType.UrlTypePrivacy);
                break;
            default:
                break;
        }
    }

    /**
     * When there is no update, INVISIBLE is used rather than GONE, so the badge keeps its space in
     * the layout.
     */
    public final void updateNewUpdateBadge() {
        if (App.hasNewUpdate) {
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.INVISIBLE);
        }
    }
}
