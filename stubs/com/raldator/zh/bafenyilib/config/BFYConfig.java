// Stand-in for the maker's SDK (not served by any registry): app configuration, with the remote params kept locally.
package com.raldator.zh.bafenyilib.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Params live as strings in the SharedPreferences file "bfy_params".
 */
public class BFYConfig {

    private static Context context;

    /** Keeps the application context; call first (App.onCreate). */
    public static void init(Context context) {
        BFYConfig.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getOtherParamsForKey(String key, String def) {
        return params().getString(key, def);
    }

    /** The "update_version" param, or the app's own version code when that is empty. */
    public static String getUpdateVersion() {
        String version = getOtherParamsForKey("update_version", "");
        return version.isEmpty() ? getAppVersionCode() : version;
    }

    /** The package's versionCode as a string. */
    @SuppressWarnings("deprecation")
    public static String getAppVersionCode() {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }

    /** Time stamp recorded by BFYRequest.getParams, "0" before the first call. */
    public static String getLastUpdateTime() {
        return getOtherParamsForKey("last_update_time", "0");
    }

    private static SharedPreferences params() {
        return context.getSharedPreferences("bfy_params", Context.MODE_PRIVATE);
    }
}
