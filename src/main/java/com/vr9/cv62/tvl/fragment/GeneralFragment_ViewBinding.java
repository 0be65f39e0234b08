/*
 * ButterKnife binder for GeneralFragment's two views. The constructor assigns them from the given
 * root view. unbind clears them and may run only once.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

/**
 * Binds GeneralFragment's views by id. Each required lookup throws if the view is missing or of
 * the wrong type.
 */
public class GeneralFragment_ViewBinding implements Unbinder {
    public GeneralFragment target;

    @UiThread
    public GeneralFragment_ViewBinding(GeneralFragment target, View source) {
        this.target = target;

        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.btn_reward_ad = Utils.findRequiredViewAsType(source, R.id.btn_reward_ad, "field 'btn_reward_ad'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GeneralFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binder no longer holds the fragment.
        this.target = null;

        target.iv_screen = null;
        target.btn_reward_ad = null;
    }
}
