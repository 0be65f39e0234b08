/*
 * Called with no arguments once the requested permissions have been granted.
 */
package ringtones.common;

public interface PermissionCallback {
    /**
     * 允许后的回调
     * */
    void onSuccess();
}
