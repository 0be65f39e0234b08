/*
 * Static helpers for the anniversary module: status-bar spacing, a global click throttle,
 * stem-branch year names and lunar leap months. The throttle keeps one static timestamp, so all
 * callers in the process share it.
 */
package remembrance.common;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.nlf.calendar.LunarYear;

/*
 *   纪念日模块的通用方法
 */
public class CommonUtil {

    //天干
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    //地支
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";

    //两次点击的最短间隔（毫秒）
    private static final long MIN_CLICK_DELAY = 500;
    //上次点击时间，-1 表示还没有点击过
    private static long lastClickTime = -1;

    //把状态栏占位 view 的高度设为状态栏高度
    public static void adaptScreen(Activity activity, View iv_screen) {
        // Reads the platform's status_bar_height dimension by name.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The view must already have layout params, that is, it must be inflated inside a parent.
        ViewGroup.LayoutParams params = iv_screen.getLayoutParams();
        params.height = activity.getResources().getDimensionPixelSize(resId);
        iv_screen.setLayoutParams(params);
    }

    //500 毫秒内的再次点击算快速点击，第一次点击总是放行
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Unlike BaseFragment, every tap, fast or not, moves the timestamp. With taps at 1000,
        // 1300 and 1600 ms, both later taps are fast.
        boolean fast = lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_DELAY;
        lastClickTime = now;
        return fast;
    }

    //干支纪年：n % 10 为天干，n % 12 为地支，如 yearName(2021 - 4) 为 "辛丑"
    public static String yearName(int n) {
        // n must not be negative: Java's % keeps the sign, and charAt would throw on a negative
        // index.
        return "" + STEMS.charAt(n % 10) + BRANCHES.charAt(n % 12);
    }

    //农历年的闰月，没有闰月时为 0
    public static int leapMonth(int lunarYear) {
        // Uses the lunar library's LunarYear for the given lunar year.
        return LunarYear.fromYear(lunarYear).getLeapMonth();
    }
}
