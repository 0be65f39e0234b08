/*
 * Robolectric tests that drive MainActivity's tax, countdown and year-end bonus tabs, then the
 * screens those tabs open. Helpers open a tab, click with the clock advanced, and step through the
 * rewarded-ad sequence: the loading layer appears, the looper runs until it goes, and after
 * another 100 ms the next activity starts. Other tests set review state through preferences, check
 * the tax calculator's input handling and exit dialog, and pin exact outputs of
 * AppUtil.calculateTax, formatMoney and isNumeric.
 */
package app.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldator.countdown.ui.CountdownDayActivity;
import com.raldator.tax.ui.TaxAvtivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.StartTest;
import com.vr9.cv62.tvl.YearEdnBonusActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.main.util.AppUtil;
import tax.dialog.TaxDialogHelper;

@RunWith(RobolectricTestRunner.class)
public class TaxBonusCountdownTest {

    /**
     * Runs every pending task on the main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts a fresh MainActivity through StartTest and opens tab i.
     */
    private static MainActivity tab(int i) {
        MainActivity main = StartTest.start();
        main.findViewById(MainActivity.TAB_IDS[i]).performClick();
        idle();
        return main;
    }

    private static void click(Activity a, int id) {
        // Advancing one second clears the 500 ms fast-click windows before each click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        a.findViewById(id).performClick();
    }

    /** Click, loading layer shows, ad reports shown (layer goes), closed with reward: opens after 100 ms. */
    private static Intent rewardAd(MainActivity main, int id) {
        click(main, id);
        assertNotNull(main.findViewById(R.id.ivLoading));
        // Runs at most 50 tasks, one at a time, so the test stops as soon as the loading view is
        // removed.
        for (int k = 0; k < 50 && main.findViewById(R.id.ivLoading) != null; k++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertNull(main.findViewById(R.id.ivLoading));
        // Nothing may start before the 100 ms delay has passed.
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(main).getNextStartedActivity();
    }

    private static String calc(TaxAvtivity tax, String salary) {
        // Resets the rapid-click guard so each calculation in a loop is accepted.
        TaxDialogHelper.lastClickTime = 0;
        ((EditText) tax.findViewById(R.id.edt_salary)).setText(salary);
        click(tax, R.id.btn_calculate);
        return ((TextView) tax.findViewById(R.id.tv_tax_result)).getText().toString();
    }

    /**
     * Tax tab: the ad badge shows, the rewarded ad opens the calculator, and a close without
     * reward only toasts. Invalid input toasts, 10000 gives "290.00", 4000 gives "0.00", and back
     * shows the dialog; tv_pop then finishes.
     */
    @Test
    public void taxTabRunsRewardAdThenCalculatorComputesAndBackDialogFinishes() {
        MainActivity main = tab(1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_ad_year_tax).getVisibility());
        Intent next = rewardAd(main, R.id.rtl_calculation_tax);
        assertEquals(TaxAvtivity.class.getName(), next.getComponent().getClassName());

        // Calls the callback directly to cover the no-reward close without running a real ad.
        new TaxRewardCallback((TaxFragment) main.fragments[1]).onClose(false);
        assertEquals("未观看完激励视频不能获取奖励", StartTest.latestUtilToastText());
        assertNull(shadowOf(main).getNextStartedActivity());

        TaxAvtivity tax = Robolectric.buildActivity(TaxAvtivity.class, next).setup().get();
        String invalid = tax.getString(R.string.tax_input_invalid);
        // Each bad input leaves the result empty and shows the invalid-input toast.
        for (String bad : new String[]{"", "12a", "."}) {
            ShadowToast.reset();
            assertEquals(bad, "", calc(tax, bad));
            assertEquals(bad, invalid, ShadowToast.getTextOfLatestToast());
        }
        assertEquals("290.00", calc(tax, "10000"));
        assertEquals("0.00", calc(tax, "4000"));

        // Back alone only opens the dialog; the activity is not finishing yet.
        tax.onBackPressed();
        assertEquals(View.VISIBLE, tax.findViewById(R.id.tvSecurity).getVisibility());
        assertFalse(tax.isFinishing());
        tax.findViewById(R.id.tv_pop).performClick();
        assertNull(tax.findViewById(R.id.tvSecurity));
        assertTrue(tax.isFinishing());
    }

    /**
     * Review state: update_version equals the current version code and isAudit is true. The tab
     * hides the ad badge and opens the calculator with no loading layer.
     */
    @Test
    public void taxTabInReviewStateOpensAtOnceWithoutAdBadge() {
        Context ctx = RuntimeEnvironment.getApplication();
        ctx.getSharedPreferences("bfy_params", Context.MODE_PRIVATE).edit()
                .putString("update_version", BFYConfig.getAppVersionCode()).commit();
        PreferenceUtil.put("isAudit", true);
        MainActivity main = tab(1);
        assertEquals(View.GONE, main.findViewById(R.id.iv_ad_year_tax).getVisibility());
        click(main, R.id.rtl_calculation_tax);
        assertNull(main.findViewById(R.id.ivLoading));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TaxAvtivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * An empty bonus toasts and opens nothing. The 10000 preset plus the ad opens the result
     * screen, which shows calculateTax(10000), "300.00".
     */
    @Test
    public void yearEndBonusEmptyToastsThenPresetRunsAdAndShowsTax() {
        MainActivity main = tab(3);
        click(main, R.id.rtl_calculation);
        assertEquals("请输入您的年终奖", StartTest.latestUtilToastText());
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        click(main, R.id.tv_number_10000);
        Intent next = rewardAd(main, R.id.rtl_calculation);
        assertEquals(YearEdnBonusActivity.class.getName(), next.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(YearEdnBonusActivity.class, next).setup().get();
        assertEquals(AppUtil.calculateTax(10000), ((TextView) result.findViewById(R.id.tv_bonus_tax)).getText().toString());
        assertEquals("300.00", AppUtil.calculateTax(10000));
    }

    /**
     * The countdown tab opens CountdownDayActivity with the security extra set.
     */
    @Test
    public void countdownTabOpensModuleWithKey() {
        MainActivity main = tab(2);
        click(main, R.id.rtl_create);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CountdownDayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YOUR_SECURITY_KEY", next.getStringExtra("security"));
    }

    /**
     * Pins band edges, rounding and numeric parsing.
     */
    @Test
    public void taxBandsRoundingAndNumericCheck() {
        // Each pair is 12 times a monthly band edge, then slightly more. For example, 36010 falls
        // in the 10% band: 3601 − 210 = 3391.
        int[] man = {36000, 36010, 144000, 144005, 300000, 300004, 420000, 420010, 660000, 660020, 960000, 960020};
        String[] tax = {"1080.00", "3391.00", "14190.00", "27391.00", "58590.00", "72341.00",
                "102340.00", "121593.00", "193590.00", "223847.00", "328840.00", "416849.00"};
        for (int i = 0; i < man.length; i++) {
            assertEquals("man " + man[i], tax[i], AppUtil.calculateTax(man[i]));
        }
        // Rounding follows the double's exact value with halves going up: 2.675 and 1.005 are
        // stored slightly below the half and round down, 2.665 is stored slightly above, and 0.125
        // is exact and rounds up.
        assertEquals("2.67", AppUtil.formatMoney(2.675));
        assertEquals("2.67", AppUtil.formatMoney(2.665));
        assertEquals("1.00", AppUtil.formatMoney(1.005));
        assertEquals("0.13", AppUtil.formatMoney(0.125));
        // Signs and decimals are accepted; letters, exponents and spaces are not.
        for (String ok : new String[]{"123", "-1.5", "+3", "0.25"}) {
            assertTrue(ok, TaxDialogHelper.isNumeric(ok));
        }
        for (String bad : new String[]{"12a", "abc", "1e5", "1 2"}) {
            assertFalse(bad, TaxDialogHelper.isNumeric(bad));
        }
    }
}
