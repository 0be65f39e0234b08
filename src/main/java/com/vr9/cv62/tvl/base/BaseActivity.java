/*
 * Gives the app's activities empty onPrepareCreate and initAnylayerShow hooks, so subclasses only
 * supply the layout and view setup.
 */
package com.vr9.cv62.tvl.base;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public abstract class BaseActivity extends BFYBaseActivity {

    @Override
    public void onPrepareCreate() {
    }

    @Override
    public void initAnylayerShow() {
    }
}
