/*
 * Robolectric tests that drive the tools tab of MainActivity, the static AdManager reward-video
 * flow, an analytics gate and a few static helpers. Each UI test starts the app through StartTest,
 * clicks a view after moving the fake clock forward, then runs the main looper for a chosen span
 * of fake time so posted work runs in a fixed order. Posted work here means the loading layer, the
 * ad callbacks and the toasts. AdManager keeps its loading layer and state in static fields that
 * every test touches, so they are cleared before each test. Results are read from ShadowToast,
 * ShadowLog and those static fields.
 */
package app.main.util;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.StartTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.TimeZone;

import i.b.b;

@RunWith(RobolectricTestRunner.class)
public class ToolsAdTest {

    /**
     * Each callback appends to this log, so a whole callback sequence such as "show;close true;"
     * is checked with one assertEquals, and an empty string means no callback ran.
     */
    private final StringBuilder calls = new StringBuilder();
    private final RewardCallback record = new RewardCallback() {
        public void onShow() { calls.append("show;"); }
        public void onClose(boolean v) { calls.append("close ").append(v).append(';'); }
    };

    /**
     * Without this, a layer or non-zero state from an earlier test could make layerShown or the
     * loadingState assertion pass or fail for the wrong reason.
     */
    @Before
    public void reset() {
        AdManager.loadingDialog = null;
        AdManager.loadingState = 0;
    }

    /**
     * Tab index 4 is the tools tab. Idling for zero time runs only tasks already due, so the
     * fragment's view exists before click looks it up in fragments[4].
     */
    private static MainActivity toolsTab() {
        MainActivity main = StartTest.start();
        main.findViewById(MainActivity.TAB_IDS[4]).performClick();
        idle(Duration.ZERO);
        return main;
    }

    private static void click(MainActivity main, int id) {
        // Moving the clock one second past the previous click lets click guards accept this click,
        // so a test can press buttons back to back.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        main.fragments[4].requireView().findViewById(id).performClick();
    }

    /**
     * idleFor runs every task that falls due within d of fake time, so delayed ad callbacks fire
     * with no real waiting.
     */
    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /**
     * Null is a valid state here: reset leaves it null, and the no-network and pro paths never
     * create a layer.
     */
    private static boolean layerShown() {
        return AdManager.loadingDialog != null && AdManager.loadingDialog.isShow();
    }

    @Test
    public void permissionButtonGrantedThenDenied() {
        MainActivity main = toolsTab();
        // With both permissions granted, the button toasts at once and asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        click(main, R.id.btn_request_permission);
        assertEquals("当前拥有存储权限 执行你要做的事", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        click(main, R.id.btn_request_permission);
        idle(Duration.ZERO);
        // Robolectric shows no system dialog, so the test sends the denial back into the activity
        // with the request code and permissions that were actually requested, one DENIED entry for
        // each of the two permissions.
        ShadowActivity.PermissionsRequest r = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(r.requestCode, r.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle(Duration.ZERO);
        assertEquals("请到设置-应用-权限管理中开启存储权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardButtonShowsLoadingThenAdToasts() {
        MainActivity main = toolsTab();
        click(main, R.id.btn_reward_ad);
        assertTrue(layerShown());
        assertEquals("广告加载中...", ((TextView) AdManager.loadingDialog.getView(R.id.tv_text)).getText().toString());
        // 100 ms of fake time is enough for the loading layer to give way to the ad: the shown
        // toast and the closed toast both appear and the layer is hidden.
        idle(Duration.ofMillis(100));
        assertTrue(ShadowToast.showedToast("激励视频展示"));
        assertEquals("广告关闭，获得奖励", ShadowToast.getTextOfLatestToast());
        assertFalse(layerShown());
        // Seven more seconds show that nothing else is posted later: still only two toasts, and
        // loadingState is back to 0.
        idle(Duration.ofSeconds(7));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(0, AdManager.loadingState);
    }

    @Test
    public void adManagerNoNetworkAndProOrReview() {
        MainActivity main = StartTest.start();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the offline branch checks for.
        shadowOf(cm).setActiveNetworkInfo(null);
        AdManager.showRewardVideoAd(main, "x", false, record);
        assertEquals("网络未连接，请连接网络！", ShadowToast.getTextOfLatestToast());
        idle(Duration.ofSeconds(7));
        // The offline path toasts but calls neither callback and creates no layer, even after
        // later delays.
        assertEquals("", calls.toString());
        assertNull(AdManager.loadingDialog);

        // Each flag is set alone, with the other cleared. close(true) must arrive synchronously,
        // since it is checked before idling, and exactly once, since it is checked again after 7
        // s.
        for (String key : new String[]{"isPro", "isAudit"}) {
            PreferenceUtil.put("isPro", false);
            PreferenceUtil.put("isAudit", false);
            PreferenceUtil.put(key, true);
            calls.setLength(0);
            AdManager.showRewardVideoAd(main, "x", false, record);
            assertEquals(key, "close true;", calls.toString());
            idle(Duration.ofSeconds(7));
            assertEquals(key, "close true;", calls.toString());
            assertNull(AdManager.loadingDialog);
        }
    }

    @Test
    public void analyticsRecordsOnlyForNewUser() {
        // e1 is sent before newUser is set, so only e2 reaches the log under tag adfwz.
        Analytics.recordEventIfEnabled("e1");
        PreferenceUtil.put("newUser", true);
        Analytics.recordEventIfEnabled("e2");
        assertEquals(1, ShadowLog.getLogsForTag("adfwz").size());
        assertEquals("e2", ShadowLog.getLogsForTag("adfwz").get(0).msg);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-port-mdpi")
    public void publicHelpers() {
        Context ctx = RuntimeEnvironment.getApplication();
        // At 360x640dp and mdpi one dp is one pixel, so a 200x50 rect centred across 360 spans x
        // 80 to 280 and starts at y 0. In landscape the asserted rect is turned: 200 runs along y
        // from 80 to 280 and 50 along x from 0.
        assertEquals(new Rect(80, 0, 280, 50), app.display.ScreenUtil.getCenterRect(ctx, 200, 50));
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land-mdpi");
        assertEquals(new Rect(0, 80, 50, 280), app.display.ScreenUtil.getCenterRect(ctx, 200, 50));

        // The listener is called twice, including the final 10 of 10, and both calls must count,
        // giving progressCount 2.
        b task = new b();
        DownloadProgressListener listener = new DownloadProgressListener();
        listener.a(task, 1, 10);
        listener.a(task, 10, 10);
        assertEquals(2, task.progressCount);

        // The default time zone is global JVM state, so it is saved and restored in finally to
        // keep later tests unaffected.
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            // 1621440000000 ms is 16:00 UTC on 2021-05-19, so UTC formats the 19th while UTC+8
            // crosses midnight into the 20th.
            assertEquals("2021-05-19", AppUtil.formatDate(1621440000000L));
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            assertEquals("2021-05-20", AppUtil.formatDate(1621440000000L));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
