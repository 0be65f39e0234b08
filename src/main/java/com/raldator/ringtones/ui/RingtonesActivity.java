/*
 * Hosts the ringtone browser: initBaseView keeps the launching security code in a static field and
 * places a single RingtonesFragment in R.id.tb_ringtones. startActivity stores the
 * PermissionRequester statically before sending the Intent, since only the security code travels
 * as an extra. Lifecycle hooks drive the shared RingtonePlayer: onPause pauses it and redraws the
 * visible page through the fragment's RingtonesView, and onDestroy releases it.
 */
package com.raldator.ringtones.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import ringtones.player.RingtonePlayer;
import ringtones.common.PermissionRequester;
import ringtones.common.RingtonesFragment;

import java.util.ArrayList;

public class RingtonesActivity extends BFYBaseActivity {

    public static PermissionRequester sharedData;
    /**
     * Replaced from the "security" extra in each initBaseView; becomes null when that extra is
     * absent.
     */
    public static String securityCode = "";
    /**
     * Ringtones Fragment
     */
    public final RingtonesFragment ringtonesFragment = new RingtonesFragment();

    /**
     * Fragment list
     */
    public ArrayList<Fragment> fragments;


    @Override
    public int getBaseLayout() {
        return R.layout.activity_ringtones;
    }

    @Override
    public void onPrepareCreate() {

    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        securityCode = getIntent().getStringExtra("security");
        //Ringtones
        fragments = new ArrayList<>();
        fragments.add(ringtonesFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace rather than add, so after the commit the container holds only this fragment.
        fragmentTransaction.replace(R.id.tb_ringtones, fragments.get(0));
        fragmentTransaction.commit();
    }


    @Override
    public void initAnylayerShow() {
    }


    public static void startActivity(Context context, String securityCode, PermissionRequester sharedData) {
        RingtonesActivity.sharedData = sharedData;
        Intent intent = new Intent(context, RingtonesActivity.class);
        intent.putExtra("security", securityCode);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RingtonePlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        RingtonePlayer.pause();
        // Both isAdded and a non-null ringtonesView are checked before redrawing, since the
        // fragment's view field may not be set yet.
        if (ringtonesFragment != null && ringtonesFragment.isAdded()) {
            RingtonesView ringtonesView = ringtonesFragment.ringtonesView;
            if (ringtonesView != null) {
                ringtonesView.refreshCurrentPage();
            }
        }
    }

    /**
     * Refreshes the pages that are not currently shown
     */
    public void refreshRingtones() {
        // Same guards as onPause, but every page except the current one is refreshed.
        if (ringtonesFragment != null && ringtonesFragment.isAdded()) {
            RingtonesView ringtonesView = ringtonesFragment.ringtonesView;
            if (ringtonesView != null) {
                ringtonesView.notifyPagesChanged();
            }
        }
    }
}
