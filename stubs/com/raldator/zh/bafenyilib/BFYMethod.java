// Stand-in for the maker's SDK (not served by any registry): app state checks, update and page helpers.
package com.raldator.zh.bafenyilib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

public class BFYMethod {

    public interface UpdateTypeResult {
        void onResult(Enum.ShowUpdateType type);
    }

    /** 审核状态: stored "isAudit", false by default. */
    public static boolean isReviewState() {
        return PreferenceUtil.getBoolean("isAudit", false);
    }

    /** Stored "isShowAd", true by default. */
    public static boolean isShowAdState() {
        return PreferenceUtil.getBoolean("isShowAd", true);
    }

    /**
     * Version of the SDK named in the given Gradle lines: the text after the last ':' up to the closing
     * quote of the first line that starts with "implementation" and names Android_RaldatorSdk_cn; "" when none.
     */
    public static String getRelyVersion(String[] lines) {
        for (String line : lines) {
            String text = line.trim();
            if (text.startsWith("implementation") && text.contains("Android_RaldatorSdk_cn")) {
                String version = text.substring(text.lastIndexOf(':') + 1);
                int end = version.indexOf('\'');
                if (end < 0) {
                    end = version.indexOf('"');
                }
                return end < 0 ? version : version.substring(0, end);
            }
        }
        return "";
    }

    /** Normal when the "update_version" param is above the app's version code, else None. The flags are not used. */
    public static void getUpdateType(boolean flag1, boolean flag2, UpdateTypeResult result) {
        boolean newer = Integer.parseInt(BFYConfig.getUpdateVersion()) > Integer.parseInt(BFYConfig.getAppVersionCode());
        result.onResult(newer ? Enum.ShowUpdateType.ShowUpdateTypeNormal : Enum.ShowUpdateType.ShowUpdateTypeNone);
    }

    /** Opens the app's market page. */
    public static void updateApk(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens the address stored in the param named {@code type.name()}; nothing when it is empty. */
    public static void openUrl(Activity activity, Enum.UrlType type) {
        String url = BFYConfig.getOtherParamsForKey(type.name(), "");
        if (url.isEmpty()) {
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
