/*
 * Shows a screen with two buttons: one asks for storage read and write permission through
 * PermissionUtil, and the other plays a rewarded video ad through AdManager. Every click first
 * passes through isFastClick and then branches on the view id. Permission results come back
 * through a StoragePermissionCallback that holds this fragment, and the static
 * notifyStoragePermission lets such code reach showStoragePermissionToast.
 */
package com.vr9.cv62.tvl.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseFragment;

import app.main.ui.GeneralRewardCallback;
import app.main.ui.StoragePermissionCallback;
import app.main.util.AdManager;
import app.main.util.AppUtil;
import app.main.util.PermissionUtil;

/**
 * 功能介绍：权限和广告相关工具页面
 */
@SuppressLint("NonConstantResourceId")
public class GeneralFragment extends BaseFragment {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.btn_reward_ad)
    public Button btn_reward_ad;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_general;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        addScaleTouch(btn_reward_ad);
        initClickListeners();
    }

    public final void initClickListeners() {
        // One listener serves both buttons. A click that isFastClick rejects is dropped before the
        // id switch runs.
        addClick(new int[]{R.id.btn_reward_ad, R.id.btn_request_permission}, view -> {
            if (isFastClick()) {
                return;
            }
            switch (view.getId()) {
                case R.id.btn_request_permission:
                    // 存储权限检测
                    storagePermissions = new String[]{PERMISSION_WRITE_EXTERNAL_STORAGE, PERMISSION_READ_EXTERNAL_STORAGE};
                    // The request carries a tag string and request code 1033 along with the two
                    // permissions. The callback is built with this fragment so the result can be
                    // acted on here.
                    PermissionUtil.requestPermission(requireContext(), "storage2", 1033, "存储权限:申请存储权限", storagePermissions, new StoragePermissionCallback(this));
                    break;
                case R.id.btn_reward_ad:
                    // 显示激励视频广告
                    AdManager.showRewardVideoAd(requireActivity(), "广告加载中...", false, new GeneralRewardCallback(this));
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Static entry point for code that holds only a fragment reference. It forwards to the
     * instance method, so the fragment must still be attached, because requireContext throws
     * otherwise.
     */
    public static void notifyStoragePermission(GeneralFragment fragment) {
        fragment.showStoragePermissionToast();
    }

    public final void showStoragePermissionToast() {
        AppUtil.showToast(requireContext(), "当前拥有存储权限 执行你要做的事");
    }

    /**
     * Filled on each permission click just before the request is made, and null until the first
     * such click.
     */
    public String[] storagePermissions;
    private static final String PERMISSION_WRITE_EXTERNAL_STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final String PERMISSION_READ_EXTERNAL_STORAGE = android.Manifest.permission.READ_EXTERNAL_STORAGE;
}
