/*
 * Checks whether an app holds every permission in a list.
 */
package ringtones.player;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * 权限检查工具
 */
public class PermissionUtil {

    /**
     * 是否已拥有全部权限
     *
     * @param context     上下文
     * @param permissions 要检查的权限
     * @return 每一项都已授予时为 true
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // Stops at the first permission not granted; an empty array gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
