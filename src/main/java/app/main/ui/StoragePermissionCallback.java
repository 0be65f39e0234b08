/*
 * Handles a storage permission result for a GeneralFragment. A grant is passed with the held
 * fragment to the static GeneralFragment.notifyStoragePermission, and a denial shows a toast
 * pointing to the app permission settings.
 */
package app.main.ui;

import com.vr9.cv62.tvl.fragment.GeneralFragment;

import app.main.util.AppUtil;
import app.main.util.PermissionUtil;

public class StoragePermissionCallback implements PermissionUtil.ResultCallback {

    public final GeneralFragment fragment;

    public StoragePermissionCallback(GeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            GeneralFragment.notifyStoragePermission(fragment);
        } else {
            AppUtil.showToast(fragment.requireContext(), "请到设置-应用-权限管理中开启存储权限");
        }
    }
}
