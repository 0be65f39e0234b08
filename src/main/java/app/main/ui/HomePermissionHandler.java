/*
 * Adapts the PermissionRequester contract to PermissionUtil, forwarding the request with request
 * code 101. The library's PermissionCallback is told only of success.
 */
package app.main.ui;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.vr9.cv62.tvl.fragment.HomeFragment;

import app.main.util.PermissionUtil;
import ringtones.common.PermissionCallback;
import ringtones.common.PermissionRequester;

public class HomePermissionHandler implements PermissionRequester {

    /**
     * The fragment argument is neither stored nor used.
     */
    public HomePermissionHandler(HomeFragment fragment) {}

    @Override
    public void requestPermission(BFYBaseActivity baseActivity, String title, String usesDialog, String[] usesType, PermissionCallback permissionCallback) {
        PermissionUtil.requestPermission(baseActivity, title, 101, usesDialog, usesType, new PermissionUtil.ResultCallback() {
            @Override
            public void onResult(boolean granted) {
                if (granted) {
                    permissionCallback.onSuccess();
                } else {
                    // A denial ends in a toast and permissionCallback is not called, so callers
                    // waiting on it get no failure signal.
                    ToastUtils.showShort("请到设置中开启权限！");
                }
            }
        });
    }
}
