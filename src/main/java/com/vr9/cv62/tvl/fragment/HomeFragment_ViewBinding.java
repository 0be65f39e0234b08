/*
 * Binds HomeFragment's three annotated view fields from a root view and clears them again. The
 * constructor is marked for the UI thread, and each lookup goes through Butterknife's
 * required-view helpers, which throw when the id is missing or the view has the wrong type. unbind
 * nulls the fields and the stored target, so a second call throws IllegalStateException.
 */
package com.vr9.cv62.tvl.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vr9.cv62.tvl.R;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_screen = null;
        target.viewTag = null;
        target.iv_new_update = null;
    }
}
