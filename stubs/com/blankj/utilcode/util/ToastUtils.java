// Stand-in for a toast helper of utilcode (the served utilcodex has no d(String)).
package com.blankj.utilcode.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Context context;

    /** Keeps the application context for the toasts. */
    public static void init(Context context) {
        ToastUtils.context = context.getApplicationContext();
    }

    /** Shows text as a short toast. */
    public static void d(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
