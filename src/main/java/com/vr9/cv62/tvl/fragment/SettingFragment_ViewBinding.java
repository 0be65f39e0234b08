/*
 * ButterKnife binder for SettingFragment. The constructor fills five view fields from the root
 * view and finds the six rows in CLICK_IDS. Each row gets a debouncing listener that forwards to
 * onViewClicked with the clicked view, so the fragment tells rows apart by view id. unbind nulls
 * the fields and removes the listeners, so the views stop holding the fragment.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

/**
 * Binds SettingFragment's views by id and sends the six rows' clicks to onViewClicked.
 */
public class SettingFragment_ViewBinding implements Unbinder {
    /**
     * Order fixes the clickViews slots; a new clickable row needs an id here.
     */
    public static final int[] CLICK_IDS = {R.id.rl_about_notice, R.id.rl_test_google, R.id.rl_about_update, R.id.rl_setting_invited, R.id.rl_setting_score, R.id.rl_privacy_policy};
    public SettingFragment target;
    /**
     * clickViews[i] holds the view found for CLICK_IDS[i].
     */
    public View[] clickViews = new View[CLICK_IDS.length];

    @UiThread
    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        this.target = target;

        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.tv_about_title_en = Utils.findRequiredViewAsType(source, R.id.tv_about_title_en, "field 'tv_about_title_en'", TextView.class);
        target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
        for (int i = 0; i < CLICK_IDS.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
            // Uses ButterKnife's debouncing listener.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingFragment target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_screen = null;
        target.tv_about_title_en = null;
        target.tv_about_version = null;
        target.viewTag = null;
        target.iv_new_update = null;
        for (int i = 0; i < clickViews.length; i++) {
            // Listeners are removed, because each one captures the fragment.
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
