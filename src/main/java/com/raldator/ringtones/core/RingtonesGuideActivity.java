/*
 * A static screen whose text comes from its layout. The only wiring is a back arrow that closes
 * it. The remaining base-class hooks are left empty.
 */
package com.raldator.ringtones.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.raldator.ringtones.ui.R;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

/**
 * 铃声设置教程：说明下载的铃声保存在哪里，以及如何在系统声音设置中使用它。
 */
public class RingtonesGuideActivity extends BFYBaseActivity {

    /**
     * Adds no new-task flag, so pass an Activity context.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RingtonesGuideActivity.class));
    }

    @Override
    public int getBaseLayout() {
        return R.layout.activity_ringtones_guide;
    }

    /**
     * Nothing needs to run before the layout is set.
     */
    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // 教程文字直接写在布局里，这里只需要返回键
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initAnylayerShow() {
    }
}
