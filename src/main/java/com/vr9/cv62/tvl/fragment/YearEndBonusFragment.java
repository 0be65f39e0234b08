/*
 * Year-end bonus entry screen: the user types an amount or taps a preset, and calculate turns it
 * into text through AppUtil.calculateTax, then opens YearEdnBonusActivity with that text. When
 * BFYMethod reports review state or ads switched off, the ad image is hidden and results open
 * directly. Otherwise a rewarded video must be watched to the end first. The computed text lives
 * in bonusText, which updateBonus refreshes and which both the direct path and the ad callback
 * read, so updateBonus must run before either path.
 */
package com.vr9.cv62.tvl.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.YearEdnBonusActivity;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.main.util.AdManager;
import app.main.util.AppUtil;
import app.main.util.RewardCallback;

public class YearEndBonusFragment extends BaseFragment {

    @BindView(R.id.edt_year_money)
    public EditText edt_year_money;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_year_end_bonus;
    }

    public static String getBonusText(YearEndBonusFragment fragment) {
        return fragment.bonusText;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // The ad view is looked up in the host activity's layout rather than this fragment's, so
        // the activity must contain iv_ad_year.
        if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState())
            requireActivity().findViewById(R.id.iv_ad_year).setVisibility(View.GONE);
        initInputListeners();
        initClickListeners();
    }

    public final void initInputListeners() {
        edt_year_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped. Otherwise the cursor moves to the end, so after tapping
                // the 5000 preset it sits after the last zero.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                edt_year_money.setSelection(s.length());
            }
        });
        // Returning false leaves every editor action to the default handling.
        edt_year_money.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return false;
            }
        });
    }

    public final void initClickListeners() {
        addClick(new int[]{R.id.tv_number_5000, R.id.tv_number_8000, R.id.tv_number_10000, R.id.tv_number_20000, R.id.tv_number_50000, R.id.tv_number_100000, R.id.tv_number_200000, R.id.rtl_calculation}, v -> {
            if (isFastClick()) {
                return;
            }
            // Each preset replaces the whole field text. The amount only becomes bonus text when
            // calculate runs.
            switch (v.getId()) {
                case R.id.rtl_calculation:
                    calculate();
                    break;
                case R.id.tv_number_10000:
                    edt_year_money.setText("10000");
                    break;
                case R.id.tv_number_100000:
                    edt_year_money.setText("100000");
                    break;
                case R.id.tv_number_20000:
                    edt_year_money.setText("20000");
                    break;
                case R.id.tv_number_200000:
                    edt_year_money.setText("200000");
                    break;
                case R.id.tv_number_50000:
                    edt_year_money.setText("50000");
                    break;
                case R.id.tv_number_5000:
                    edt_year_money.setText("5000");
                    break;
                case R.id.tv_number_8000:
                    edt_year_money.setText("8000");
                    break;
                default:
                    break;
            }
        });
    }

    public final void calculate() {
        // Runs first so that bonusText is current, and so that an empty or "0" entry shows the
        // enter-your-bonus toast before the early return below.
        updateBonus();
        // 未输入有效金额时不继续计算
        String input = edt_year_money.getText().toString();
        if (input.equals("") || input.equals("0")) {
            return;
        }
        // This uses the same condition as the ad image check in finishCreateView, so no ad plays
        // in review state or when ads are off.
        if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState()) {
            YearEdnBonusActivity.startActivity(requireActivity(), bonusText);
        } else {
            AdManager.showRewardVideoAd(requireActivity(), "广告后进行计算", false, new RewardCallback() {
                @Override
                public void onClose(boolean isRewarded) {
                    // Only a completed view opens the result. Closing early shows a toast and
                    // opens nothing.
                    if (isRewarded) {
                        // The static getter reads bonusText, so the text that updateBonus set
                        // before the ad started is what gets passed on.
                        YearEdnBonusActivity.startActivity(requireActivity(), getBonusText(YearEndBonusFragment.this));
                        return;
                    }
                    ToastUtils.showShort("未观看完激励视频不能获取奖励");
                }

                @Override
                public void onShow() {
                }
            });
        }
    }

    /**
     * Starts empty. It keeps the last computed value when a later entry is empty or "0", but
     * calculate returns before using it in that case.
     */
    public String bonusText = "";

    public final void updateBonus() {
        // The field text is parsed as an int, so "20000" reaches calculateTax as 20000. Only the
        // exact strings "" and "0" are rejected here.
        if (!edt_year_money.getText().toString().equals("") && !edt_year_money.getText().toString().equals("0")) {
            bonusText = AppUtil.calculateTax(Integer.parseInt(edt_year_money.getText().toString()));
        } else {
            ToastUtils.showShort("请输入您的年终奖");
        }
    }
}
