/*
 * Base for the app's fragments. It binds ButterKnife fields on the created view before calling the
 * subclass's finishCreateView, and releases the binding in onDestroyView. It also adds helpers for
 * a click throttle, status-bar spacing, a press-scale effect and bulk click wiring.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.raldator.zh.bafenyilib.base.BFYBaseFragment;

import remembrance.common.CommonUtil;

public abstract class BaseFragment extends BFYBaseFragment {
    private Unbinder unbinder;
    /**
     * Time of the last accepted click, per fragment. It is 0 until the first click.
     */
    private long lastClickTime;

    public abstract int getLayoutId();

    /**
     * Called once the fragment's views are bound and in the activity.
     */
    public abstract void finishCreateView(Bundle state);

    @Override
    public int getBaseLayoutId() {
        return getLayoutId();
    }

    @Override
    public void initBaseView(Bundle state) {
        // Binding happens before finishCreateView, so bound fields can be used there.
        unbinder = ButterKnife.bind(this, requireView());
        finishCreateView(state);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after unbinding, so a second onDestroyView does not unbind again; a second unbind
        // throws "Bindings already cleared".
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 500 ms 内的第二次点击算作快速点击
     */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Measured from the last accepted click only. With taps at 1000, 1300 and 1600 ms, the
        // 1300 tap is fast and the 1600 tap passes.
        if (lastClickTime != 0 && now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * 把占位视图的高度设为状态栏高度
     */
    public void setStatusHeight(View view) {
        CommonUtil.adaptScreen(requireActivity(), view);
    }

    /**
     * 按下时缩小，松开时恢复
     */
    public void addScaleTouch(View view) {
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setScaleX(0.95f);
                v.setScaleY(0.95f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setScaleX(1f);
                v.setScaleY(1f);
            }
            // Returning false lets normal click handling still run.
            return false;
        });
    }

    public void addClick(int[] ids, View.OnClickListener listener) {
        for (int id : ids) {
            // Every id must exist in the view; one listener serves them all.
            requireView().findViewById(id).setOnClickListener(listener);
        }
    }
}
