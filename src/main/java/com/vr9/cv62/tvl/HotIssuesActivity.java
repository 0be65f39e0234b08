/*
 * Shows the hot-issues text in the shared title-and-content layout. The back arrow finishes the
 * screen.
 */
package com.vr9.cv62.tvl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.vr9.cv62.tvl.base.BaseActivity;

public class HotIssuesActivity extends BaseActivity {

    /**
     * Takes an Activity, so the launch needs no new-task flag.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HotIssuesActivity.class));
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_text;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.hot_issues_title);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.hot_issues_content);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
