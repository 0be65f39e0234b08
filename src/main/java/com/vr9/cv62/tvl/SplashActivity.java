/*
 * Entry screen. It waits for AppUtil.checkUpdate's callback, then shows the splash ad in
 * fl_splash. When the ad's callback fires, it opens MainActivity and finishes itself.
 */
package com.vr9.cv62.tvl;

import android.content.Intent;
import android.os.Bundle;

import com.vr9.cv62.tvl.base.BaseActivity;

import app.main.util.AdManager;
import app.main.util.AppUtil;

/**
 * 启动页：拉取配置后展示开屏广告，广告结束进入主界面
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getBaseLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        AppUtil.checkUpdate(isAudit -> AdManager.showSplashAd(this, findViewById(R.id.fl_splash), false, () -> {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing here means back from the main screen does not return to the splash screen.
            finish();
        }));
    }
}
