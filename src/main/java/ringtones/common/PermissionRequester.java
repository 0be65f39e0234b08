/*
 * Requests permissions for an activity, passing a name and rationale text, and runs the callback
 * on success.
 */
package ringtones.common;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

public interface PermissionRequester {
    /**
     * 请求没有权限的列表
     * */
    void requestPermission(BFYBaseActivity activity, String name, String rationale, String[] permissions, PermissionCallback permissionCallback);
}
