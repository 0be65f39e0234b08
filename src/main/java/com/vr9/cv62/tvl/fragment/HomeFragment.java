/*
 * Home screen whose icon buttons open the settings, weather, remembrance, ringtone and hot-issues
 * screens, with two indicators: an update badge and a red dot. finishCreateView compares the
 * remote update version with the app's version code. It records the result in the shared static
 * App.hasNewUpdate and, when an update exists, shows the badge and hides the dot. onResume drives
 * the red dot only while no update is pending, and shows it when the PrivacyPolicy value from
 * BFYConfig differs from the one stored in PreferenceUtil. SettingFragment writes that stored
 * value when the policy is opened.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.raldator.remembrance.ui.RemembranceDayActivity;
import com.raldator.ringtones.ui.RingtonesActivity;
import com.raldator.settings.ui.SettingActivity;
import com.raldator.weather.ui.WeatherActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.HotIssuesActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.main.GradleDependencies;
import app.main.ui.HomePermissionHandler;

@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // Both values are parsed as integers, so "12" against "10" counts as newer and shows the
        // badge, while equal values fall to the else branch.
        if (Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode())) {//有新版本
            App.hasNewUpdate = true;
            // INVISIBLE keeps the dot's layout space, and onResume leaves the dot alone while
            // hasNewUpdate is true.
            viewTag.setVisibility(View.INVISIBLE);//隐藏RedDot
            iv_new_update.setVisibility(View.VISIBLE);
        } else {
            iv_new_update.setVisibility(View.GONE);
            App.hasNewUpdate = false;
        }
        setStatusHeight(iv_screen);
        initClickListeners();
    }

    public final void initClickListeners() {
        // iv_tax is registered but has no case, so its clicks reach default and do nothing.
        addClick(new int[]{R.id.iv_setting, R.id.iv_weather, R.id.iv_remembrance, R.id.iv_ringtones, R.id.iv_tax, R.id.iv_problem}, v -> {
            if (isFastClick()) {
                return;
            }
            switch (v.getId()) {
                case R.id.iv_problem:
                    HotIssuesActivity.startActivity(requireActivity());
                    break;
                case R.id.iv_remembrance:
                    RemembranceDayActivity.startActivity(requireActivity(), "YOUR_APP_KEY");
                    break;
                case R.id.iv_ringtones:
                    // The ringtone screen receives a HomePermissionHandler built around this
                    // fragment.
                    RingtonesActivity.startActivity(requireActivity(), "YOUR_APP_KEY", new HomePermissionHandler(HomeFragment.this));

                    break;
                case R.id.iv_setting:
                    SettingActivity.startActivity(requireActivity(), "YOUR_APP_KEY", R.mipmap.ic_launcher_round, R.color.color_ffecd2_100, "保活文案", GradleDependencies.dependencies);
                    break;
                case R.id.iv_weather:
                    WeatherActivity.startActivity(requireActivity(), "YOUR_APP_KEY");
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns early when the fragment has no host, so the view updates below only run while
        // attached.
        if (!isAdded()) return;
        if (!App.hasNewUpdate) {
            String privacyPolicy = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
            // Equal values mean the current policy text has already been opened, so the dot is
            // hidden. Any new remote value makes them differ until the settings screen stores it.
            if (privacyPolicy.equals(PreferenceUtil.getString("PrivacyPolicy", ""))) {
                viewTag.setVisibility(View.GONE);
            } else {
                viewTag.setVisibility(View.VISIBLE);
            }
        }
    }
}
