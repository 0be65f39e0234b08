// Stand-in for the obfuscated notch-screen tool (not served by any registry): display cutout helper.
package h.j.a;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;

public class b {

    private static final b INSTANCE = new b();

    public static b b() {
        return INSTANCE;
    }

    /** Lets the window draw into the cutout area (API 28+). */
    public void a(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    /** Posts on the decor view, then answers with the cutout of its root window insets (none: a=false, empty b). */
    public void a(Activity activity, a.c callback) {
        View decor = activity.getWindow().getDecorView();
        decor.post(() -> {
            a.b info = new a.b();
            info.b = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= 28) {
                WindowInsets insets = decor.getRootWindowInsets();
                DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                if (cutout != null) {
                    info.a = true;
                    info.b = cutout.getBoundingRects();
                }
            }
            callback.a(info);
        });
    }
}
