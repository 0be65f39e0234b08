/*
 * Shows a year-end bonus tax text that the caller has already formatted. The text is put into
 * tv_bonus_tax unchanged, and the back arrow closes the screen.
 */
package com.vr9.cv62.tvl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.vr9.cv62.tvl.base.BaseActivity;

/**
 * 年终奖计算结果：显示传入的个税金额。
 */
public class YearEdnBonusActivity extends BaseActivity {

    /**
     * bonusText is shown exactly as given; the test passes AppUtil.calculateTax(10000), which is
     * "300.00".
     */
    public static void startActivity(Activity activity, String bonusText) {
        Intent intent = new Intent(activity, YearEdnBonusActivity.class);
        intent.putExtra("bonusText", bonusText);
        activity.startActivity(intent);
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_year_edn_bonus;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_bonus_tax)).setText(getIntent().getStringExtra("bonusText"));
        // A missing extra leaves the TextView empty, because setText(null) shows empty text.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
