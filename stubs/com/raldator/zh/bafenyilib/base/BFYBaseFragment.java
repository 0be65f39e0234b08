// Stand-in for the maker's SDK (not served by any registry): base fragment of the app's pages.
package com.raldator.zh.bafenyilib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates {@link #getBaseLayoutId()} and calls {@link #initBaseView(Bundle)} once the view is in the
 * activity, so {@code requireActivity().findViewById(...)} finds the fragment's views.
 */
public abstract class BFYBaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getBaseLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initBaseView(savedInstanceState);
    }

    /** 页面布局 id */
    protected abstract int getBaseLayoutId();

    /** Runs once the fragment's view is attached to the activity. */
    protected abstract void initBaseView(Bundle savedInstanceState);
}
