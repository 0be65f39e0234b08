/*
 * Shows the contact text in the shared text layout. Title and body come from string resources; the
 * back arrow closes the screen.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.TextView;

import com.vr9.cv62.tvl.base.BaseActivity;

public class ContactUsActivity extends BaseActivity {

    @Override
    public int getBaseLayout() {
        return R.layout.activity_text;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.setting_contact);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.setting_contact_content);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
