/*
 * Runs a runtime permission request and reports one boolean. If every permission is already held,
 * the callback fires at once, before requestPermission returns. Otherwise a view-less
 * RequestFragment is created, given its code, permissions and callback, and added with commitNow.
 * Adding it that way runs its onCreate right away, which starts the request. When the result
 * arrives, the fragment removes itself and passes the combined answer to the same callback. The
 * callback therefore runs exactly once per call, either synchronously or later.
 */
package app.main.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class PermissionUtil {

    /**
     * Receives true only when every requested permission ended up granted.
     */
    public interface ResultCallback {
        void onResult(boolean granted);
    }

    /**
     * Answers true at once when every permission is held; otherwise asks the system through a
     * headless fragment of the activity (context) and answers with its result.
     */
    public static void requestPermission(Context context, String tag, int requestCode, String explanation, String[] permissions, ResultCallback callback) {
        // An empty permissions array counts as fully held, so it answers true without any request.
        if (ringtones.player.PermissionUtil.hasPermissions(context, permissions)) {
            callback.onResult(true);
            return;
        }
        // The context must be a FragmentActivity, because the cast to reach its fragment manager
        // would otherwise throw.
        RequestFragment fragment = new RequestFragment();
        fragment.requestCode = requestCode;
        fragment.permissions = permissions;
        // The fields must be set before the fragment is added, because commitNow runs onCreate,
        // which reads them immediately.
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, tag).commitNow();
    }

    /**
     * Holds its inputs in public fields instead of arguments, and asks for the permissions in
     * onCreate.
     */
    public static class RequestFragment extends Fragment {
        public int requestCode;
        public String[] permissions;
        public ResultCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] requested, @NonNull int[] grantResults) {
            // Starts false when grantResults is empty, as in an interrupted request, so a request
            // with no results never reports success.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // Detaches itself first, so each request leaves no fragment behind, then reports the
            // result.
            requireFragmentManager().beginTransaction().remove(this).commit();
            callback.onResult(granted);
        }
    }
}
