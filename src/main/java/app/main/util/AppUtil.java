/*
 * Collects app-wide helpers: ad gating from the remote review and ad flags plus the isPro
 * preference, a jump to notification settings, a remote parameter refresh, and tax and money
 * formatting. shouldShowAd feeds isProUser, which AdManager uses to skip ads, and calculateTax
 * hands its raw result to formatMoney.
 */
package app.main.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.request.BFYRequest;
import com.raldator.zh.bafenyilib.request.BFYRequestListener;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtil {

   /**
    * Sets banAd before leaving the app, the same preference AdManager sets while a video plays.
    * API 21+ opens this app's notification settings, with the package under both the platform
    * extra and the app_package/app_uid keys, and API 19 opens the app details. API 20 and anything
    * below 19 open general settings, as does any exception. That fallback is not itself caught.
    */
   public static void openNotificationSettings(Activity activity) {
        PreferenceUtil.put("banAd", true);
        ApplicationInfo appInfo = activity.getApplicationInfo();
        String pkg = activity.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //Android 5.0及以上直接跳到通知设置界面
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);
                activity.startActivityForResult(intent, 0);
            }else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT){
                //4.4的版本直接跳到App的设置界面
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + pkg));
                activity.startActivityForResult(intent, 0);
            }else {
                //其他版本跳到系统设置界面
                activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
            }
        } catch (Exception e) {
         activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        }
    }


    /**
     * Ads show only outside review state and when the ad switch is on.
     */
    public static boolean shouldShowAd() {
        return !BFYMethod.isReviewState() && BFYMethod.isShowAdState();
    }

    /**
     * True when ads should not show at all, so during review every user counts as pro. Also true
     * when isPro is stored as true.
     */
    public static boolean isProUser() {
        return  !shouldShowAd() || PreferenceUtil.getBoolean("isPro", false);
    }



    /**
     * The output has just the keys gdt_id and tt_id. Values are concatenated without escaping, so
     * a quote in tt_id would break the JSON.
     */
    public static String getAdConfigJson() {
        String tt_id = "YOUR_TT_APP_ID";
        return "{" +
                "\"gdt_id\":\"" + "" + "\"," +
                "\"tt_id\":\"" + tt_id + "\"" +
                "}";
    }

    /**
     * Returns an empty string if the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }


    /**
     * A new formatter on each call means no SimpleDateFormat instance is shared between threads.
     * It uses the default time zone, so the same instant can fall on different days in different
     * zones.
     */
    public static String formatDate(long date) {
        Date d = new Date(date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(d);
    }

    public interface UpdateCallback {
        void onResult(boolean isAudit);
    }

    /**
     * update_version is read before any request, so the isAudit reset reflects the config as it
     * was when the call began.
     */
    public static void checkUpdate(UpdateCallback callback) {
        final boolean updateVersionEmpty = BFYConfig.getOtherParamsForKey("update_version","").equals("");
        BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
            @Override
            public void onResult(boolean success, String timeStamp) {
                if (success) {
                    BFYRequest.getParams(timeStamp, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean loaded) {
                            Log.e("asfafa0","asd= "+BFYConfig.getOtherParamsForKey("isNeedAmend",""));
                            // The callback gets the loaded flag from getParams and runs before
                            // isAudit is reset, so reading isAudit inside it sees the old value.
                            callback.onResult(loaded);
                            if(updateVersionEmpty){
                                PreferenceUtil.put("isAudit",false);
                            }
                        }
                    });
                } else {
                    // Without a server timestamp, the local clock in whole seconds is used, e.g.
                    // 12345678 ms becomes "12345".
                    BFYRequest.getParams(System.currentTimeMillis() / 1000 + "", BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
                        @Override
                        public void onResult(boolean loaded) {
                            callback.onResult(loaded);
                            if(updateVersionEmpty){
                                PreferenceUtil.put("isAudit",false);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 按月均额所在档位计算税额，保留两位小数
     */
    public static String calculateTax(int man) {
        // The bracket is picked from the monthly average, but the rate and quick deduction apply
        // to the full amount. E.g. 144000 averages exactly 12000, so it stays in the 10% bracket
        // and gives "14190.00".
        float before_after_income_tax = man / 12f;
        double tax;
        // E.g. 60000 → monthly 5000 → 6000-210 = "5790.00". A negative man gives a negative tax.
        if (before_after_income_tax <= 3000) {
            //3%
            tax = man * 3d / 100;
        } else if (before_after_income_tax <= 12000) {
            //10%
            tax = man * 10d / 100 - 210;
        } else if (before_after_income_tax <= 25000) {
            //20%
            tax = man * 20d / 100 - 1410;
        } else if (before_after_income_tax <= 35000) {
            //25%
            tax = man * 25d / 100 - 2660;
        } else if (before_after_income_tax <= 55000) {
            //30%
            tax = man * 30d / 100 - 4410;
        } else if (before_after_income_tax <= 80000) {
            //35%
            tax = man * 35d / 100 - 7160;
        } else {
            //45%
            tax = man * 45d / 100 - 15160;
        }
        return formatMoney(tax);
    }

    /**
     * 保留两位小数
     */
    public static String formatMoney(double x) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored just below that,
        // rounds half-up to 2.67. DecimalFormat then uses the default locale's symbols, so the
        // separator may be a comma.
        BigDecimal bigDecimal = new BigDecimal(x);
        double decimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(decimal);

    }

}
