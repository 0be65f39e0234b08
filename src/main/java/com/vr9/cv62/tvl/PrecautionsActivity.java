/*
 * Shows the notice text in the shared title-and-content layout; the back arrow closes the screen.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.TextView;

import com.vr9.cv62.tvl.base.BaseActivity;

public class PrecautionsActivity extends BaseActivity {

    @Override
    public int getBaseLayout() {
        return R.layout.activity_text;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.setting_notice);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.setting_notice_content);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
