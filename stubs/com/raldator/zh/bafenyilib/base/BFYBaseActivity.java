// Stand-in for the maker's SDK (not served by any registry): base activity of the app's screens.
package com.raldator.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base screen: sets the layout from {@link #getBaseLayout()} and hands over to {@link #initBaseView(Bundle)}.
 */
public abstract class BFYBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPrepareCreate();
        super.onCreate(savedInstanceState);
        setContentView(getBaseLayout());
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    /** 页面布局 id */
    protected abstract int getBaseLayout();

    /** Runs before super.onCreate. */
    protected abstract void onPrepareCreate();

    /** Runs once the layout is set. */
    protected abstract void initBaseView(Bundle savedInstanceState);

    /** Runs last in onCreate. */
    protected abstract void initAnylayerShow();
}
