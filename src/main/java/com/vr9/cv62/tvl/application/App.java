/*
 * Application class. It keeps a static application Context and then initialises BFYConfig, Utils
 * and m_2 with it, in that order, once per process.
 */
package com.vr9.cv62.tvl.application;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.raldator.zh.bafenyilib.config.BFYConfig;

import i.b.m_2;

public class App extends Application {
    /**
     * 是否有新版本，由 HomeFragment 写入，SettingFragment 读取
     */
    public static boolean hasNewUpdate = false;
    /**
     * Stays null until onCreate runs.
     */
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls, so getContext already works while they run.
        context = this;
        BFYConfig.init(this);
        Utils.init(this);
        m_2.init(this);
    }
}
