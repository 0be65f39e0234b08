/*
 * Custom layout for the ringtone browser: a horizontal category list above a ViewPager of four
 * Mp3Fragment pages, with a guide link, a back button and an error layout. initView stores the
 * PermissionRequester, builds everything through setRingtones, then shows either the scroll view
 * or the error layout depending on SecurityVerify. setupTabs creates the four pages, each given
 * sharedData and two callbacks that hold this view, and wires the category list so a tap moves the
 * pager. currentPage decides which pages refreshCurrentPage and notifyPagesChanged touch: the
 * visible one or the rest.
 */
package com.raldator.ringtones.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.raldator.ringtones.core.RingtonesGuideActivity;
import com.raldator.security.SecurityVerify;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import ringtones.common.Mp3Fragment;
import ringtones.common.Mp3Fragment1;
import ringtones.common.Mp3Fragment2;
import ringtones.common.Mp3Fragment3;
import ringtones.common.PageChangeHandler;
import ringtones.common.PermissionRequester;
import ringtones.common.RingtoneData;
import ringtones.common.SortAdapter;

import java.util.ArrayList;
import java.util.List;

public class RingtonesView extends ConstraintLayout {
    /**
     * Set only by the two-argument constructor; onBackClick casts it to Activity and setupTabs
     * uses it for the list layout manager and SortAdapter.
     */
    public Context context;

    public RecyclerView sortList;

    /**
     * sortAdapter
     */
    public SortAdapter sortAdapter = null;

    /**
     * Ringtones
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * The four pages are also kept in fragments in the same order, so pager index 0 to 3 matches
     * these fields.
     */
    public Mp3Fragment mp3Fragment = null;
    public Mp3Fragment1 mp3Fragment1 = null;
    public Mp3Fragment2 mp3Fragment2 = null;
    public Mp3Fragment3 mp3Fragment3 = null;

    /**
     * Index of the current page
     */
    public int currentPage = 0;
    /**
     * Both callbacks are built with this view and passed to every page in setupTabs.
     */
    public ItemCallback itemCallback = new StopPlaybackListener(this);
    public PageCallback pageCallback = new StartPlaybackListener(this);

    /**
     * Static, so initView's assignment is shared by every RingtonesView; setupTabs reads it when
     * building the pages.
     */
    public static PermissionRequester sharedData;


    public TextView tutorialsText;
    public ViewPager viewPager;

    public ConstraintLayout errorLayout;

    public ImageView backButton;

    /**
     * This constructor inflates nothing and leaves context and all view fields null, while the
     * other methods use those fields.
     */
    public RingtonesView(@NonNull Context context) {
        super(context);
    }

    public RingtonesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this as root attaches view_ringtones as children, so the later
        // findViewById calls on this reach the same views.
        View view = LayoutInflater.from(context).inflate(R.layout.view_ringtones, this);
        sortList = view.findViewById(R.id.rc_ringtone_sort);
        tutorialsText = findViewById(R.id.tv_tutorials_ringtones);
        errorLayout = findViewById(R.id.csl_error);
        backButton = findViewById(R.id.iv_back);
        viewPager = findViewById(R.id.viewPager);
        tutorialsText.setOnClickListener(this::onGuideClick);
        backButton.setOnClickListener(this::onBackClick);



    }

    /**
     * Finishes the host by casting context, which therefore has to be an Activity.
     */
    private void onBackClick(View view) {

        ((Activity)context).finish();

    }

    public void showBackButton() {
        if (backButton!=null){
            backButton.setVisibility(VISIBLE);
        }
    }
    /**
     * notifyPagesChanged
     */
    public void notifyPagesChanged() {
        // fragments is empty until setupTabs runs, so nothing happens before then; a page is
        // skipped if it is the current one, not added, or has no adapter, e.g. with currentPage 2
        // pages 0, 1 and 3 are notified.
        if (fragments == null || fragments.size() == 0)return;
        if (mp3Fragment != null && currentPage != 0 && mp3Fragment.isAdded()) {
            RecyclerView.Adapter adapter = mp3Fragment.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (mp3Fragment1 != null && currentPage != 1 && mp3Fragment1.isAdded()) {
            RecyclerView.Adapter adapter = mp3Fragment1.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (mp3Fragment2 != null && currentPage != 2 && mp3Fragment2.isAdded()) {
            RecyclerView.Adapter adapter = mp3Fragment2.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (mp3Fragment3 != null && currentPage != 3 && mp3Fragment3.isAdded()) {
            RecyclerView.Adapter adapter = mp3Fragment3.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * refreshCurrentPage
     */
    public void refreshCurrentPage() {
        // Mirror of notifyPagesChanged: only the page whose index equals currentPage is notified,
        // e.g. currentPage 0 refreshes mp3Fragment alone.
        if (fragments == null || fragments.size() == 0)return;
        if (mp3Fragment != null && currentPage == 0 && mp3Fragment.isAdded()) {
            RecyclerView.Adapter adapter = mp3Fragment.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (mp3Fragment1 != null && currentPage == 1 && mp3Fragment1.isAdded()) {
            RecyclerView.Adapter adapter = mp3Fragment1.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (mp3Fragment2 != null && currentPage == 2 && mp3Fragment2.isAdded()) {
            RecyclerView.Adapter adapter = mp3Fragment2.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        if (mp3Fragment3 != null && currentPage == 3 && mp3Fragment3.isAdded()) {
            RecyclerView.Adapter adapter = mp3Fragment3.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * setupTabs
     */
    public final void setupTabs() {
        Log.e("3211344", "onBindViewHolder: 1" + (sharedData == null));
        //Mp3Fragment
        mp3Fragment = new Mp3Fragment(sharedData, itemCallback,pageCallback);
        Bundle bundle = new Bundle();
        bundle.putString("Name", RingtoneData.styleNames[0]);
        mp3Fragment.setArguments(bundle);
        fragments.add(mp3Fragment);
        //Mp3Fragment1
        mp3Fragment1 = new Mp3Fragment1(sharedData, itemCallback,pageCallback);
        Bundle bundle1 = new Bundle();
        bundle1.putString("Name", RingtoneData.styleNames[1]);
        mp3Fragment1.setArguments(bundle1);
        fragments.add(mp3Fragment1);
        //Mp3Fragment2
        mp3Fragment2 = new Mp3Fragment2(sharedData, itemCallback,pageCallback);
        Bundle bundle2 = new Bundle();
        bundle2.putString("Name", RingtoneData.styleNames[2]);
        mp3Fragment2.setArguments(bundle2);
        fragments.add(mp3Fragment2);
        //Mp3Fragment3
        mp3Fragment3 = new Mp3Fragment3(sharedData, itemCallback,pageCallback);
        Bundle bundle3 = new Bundle();
        bundle3.putString("Name", RingtoneData.styleNames[3]);
        mp3Fragment3.setArguments(bundle3);
        fragments.add(mp3Fragment3);

        //sortList
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        sortList.setLayoutManager(linearLayoutManager);
        sortAdapter = new SortAdapter(context, this::setPage);
        sortList.setAdapter(sortAdapter);
    }

    /**
     * initialization
     */
    public Fragment currentFragment;
    /**
     * setupTabs must run before the adapter is set, because TabPagerAdapter counts and serves
     * fragments; the pager uses the host fragment's child manager, and an offscreen limit equal to
     * the number of styles keeps all four pages alive for notifyPagesChanged.
     */
    public void setRingtones(Fragment currentFragment) {
        this.currentFragment = currentFragment;
        setupTabs();
        viewPager.setAdapter(new TabPagerAdapter(currentFragment.getChildFragmentManager()));
        viewPager.setCurrentItem(currentPage);
        viewPager.setOffscreenPageLimit(RingtoneData.styleNames.length);
        viewPager.setOnPageChangeListener(new PageChangeHandler(this));

        // The category highlight follows currentPage: the new and previous positions are redrawn,
        // then previousPosition moves so the next change clears this one.
        sortAdapter.selectedPosition = currentPage;
        sortAdapter.notifyItemChanged(currentPage);
        sortAdapter.notifyItemChanged(sortAdapter.previousPosition);
        sortAdapter.previousPosition = currentPage;
    }

    private void onGuideClick(View view) {
        // Rapid repeated taps are ignored before opening the guide.
        if (RingtoneData.isRapidClick()) return;
        RingtonesGuideActivity.startActivity(context);
    }

    /**
     * Pager adapter for the ringtone pages
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {

            // Count and items come straight from the outer fragments list, in the order setupTabs
            // added them.
            return fragments.size();
        }
        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }
    }

    /**
     * ItemCallback
     */
    public interface ItemCallback {

    }

    public interface PageCallback{

    }

    /**
     * ItemCallback that keeps the view, so RingtoneAdapter can refresh the other pages.
     */
    public static class StopPlaybackListener implements ItemCallback {
        /**
         * Holds the view so whatever receives this callback can reach it.
         */
        public RingtonesView ringtonesView;

        public StopPlaybackListener(RingtonesView ringtonesView) {
            this.ringtonesView = ringtonesView;
        }
    }

    /**
     * PageCallback that keeps the view, so RingtoneAdapter can refresh the current page.
     */
    public static class StartPlaybackListener implements PageCallback {
        public RingtonesView ringtonesView;

        public StartPlaybackListener(RingtonesView ringtonesView) {
            this.ringtonesView = ringtonesView;
        }
    }

    /**
     * initData
     */
    public void initView(BFYBaseActivity activity, Fragment currentFragment, String securityCode, PermissionRequester sharedData) {
        // The PermissionRequester is stored before setRingtones because setupTabs passes
        // sharedData to each page.
        this.sharedData = sharedData;
        Log.e("23133123", "init: " + SecurityVerify.securityPackageName(activity.getPackageName(), securityCode));
        setRingtones(currentFragment);
        // Scroll view and error layout are opposite: a passing check shows content and hides the
        // error, a failing one does the reverse; the pages are built either way.
        findViewById(R.id.scrollview).setVisibility(SecurityVerify.securityPackageName(activity.getPackageName(), securityCode) ? View.VISIBLE : View.GONE);
        errorLayout.setVisibility(SecurityVerify.securityPackageName(activity.getPackageName(), securityCode) ? View.GONE : View.VISIBLE);

    }


    /**
     * setPage
     */
    private void setPage(int position) {
        // Called by SortAdapter with the tapped category index.
        viewPager.setCurrentItem(position);
    }
}
