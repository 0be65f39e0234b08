/*
 * Robolectric tests of the home and settings tabs. They cover the intents each entry starts, the
 * update badge and privacy dot, the settings rows and the notification prompt. Values are written
 * into the "bfy_params" shared preferences before StartTest.start, so they are in place when the
 * fragments are built. Each click returns the next started intent, so one helper both clicks and
 * reads what was launched.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.raldator.remembrance.ui.RemembranceDayActivity;
import com.raldator.ringtones.ui.RingtonesActivity;
import com.raldator.settings.ui.SettingActivity;
import com.raldator.weather.ui.WeatherActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import app.common.AboutTitleHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeSettingsTest {
    /**
     * These values are only compared with the data of VIEW intents and are never opened.
     */
    private static final String PRIVACY = "https://example.invalid/privacy";
    private static final String AGREEMENT = "https://example.invalid/agreement";

    private static void param(String key, String value) {
        // commit writes synchronously, so the value is stored before the app starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("bfy_params", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks past the click guards and returns the activity it started (or null). */
    private static Intent click(Activity activity, View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        idle();
        // getNextStartedActivity consumes the intent, so a click that starts nothing returns null.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertStarts(Intent intent, Class<?> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private static void assertView(Intent intent, String data) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    @Test
    public void homeEntriesStartTheirScreens() {
        MainActivity main = StartTest.start();
        // With notifications enabled no prompt button exists. The last test shows it appearing
        // when they are off.
        assertNull(main.findViewById(R.id.btn_update));
        View home = main.fragments[0].requireView();
        // Each home entry id paired with the activity it must start. All four carry the same
        // security extra.
        Object[][] entries = {{R.id.iv_remembrance, RemembranceDayActivity.class}, {R.id.iv_ringtones, RingtonesActivity.class},
                {R.id.iv_setting, SettingActivity.class}, {R.id.iv_weather, WeatherActivity.class}};
        for (Object[] entry : entries) {
            Intent intent = click(main, home.findViewById((Integer) entry[0]));
            assertStarts(intent, (Class<?>) entry[1]);
            assertEquals("YOUR_APP_KEY", intent.getStringExtra("security"));
        }
        Intent intent = click(main, home.findViewById(R.id.iv_problem));
        assertStarts(intent, HotIssuesActivity.class);
        HotIssuesActivity hot = Robolectric.buildActivity(HotIssuesActivity.class, intent).setup().get();
        assertEquals(hot.getString(R.string.hot_issues_title), ((TextView) hot.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void newerVersionShowsBadgesHidesHomeDotAndUpdateRowOpensMarket() {
        // An update_version above the installed one sets App.hasNewUpdate. The home badge then
        // shows and the home dot turns INVISIBLE, although the same PrivacyPolicy value shows it
        // in the next test.
        param("update_version", "99");
        param("PrivacyPolicy", "2");
        MainActivity main = StartTest.start();
        HomeFragment home = (HomeFragment) main.fragments[0];
        assertTrue(App.hasNewUpdate);
        assertEquals(View.VISIBLE, home.iv_new_update.getVisibility());
        assertEquals(View.INVISIBLE, home.viewTag.getVisibility());
        // Tab index 5 is the settings tab.
        main.findViewById(MainActivity.TAB_IDS[5]).performClick();
        idle();
        SettingFragment setting = (SettingFragment) main.fragments[5];
        assertEquals(View.VISIBLE, setting.iv_new_update.getVisibility());
        Intent intent = click(main, setting.requireView().findViewById(R.id.rl_about_update));
        // With an update pending, the update row opens the app's store page for this package.
        assertView(intent, "market://details?id=" + main.getPackageName());
    }

    @Test
    public void settingsRowsAndPrivacyDot() {
        param("PrivacyPolicy", "2");
        param("UrlTypePrivacy", PRIVACY);
        param("UrlTypeUserAgreement", AGREEMENT);
        MainActivity main = StartTest.start();
        HomeFragment home = (HomeFragment) main.fragments[0];
        assertFalse(App.hasNewUpdate);
        assertEquals(View.GONE, home.iv_new_update.getVisibility());
        assertEquals(View.VISIBLE, home.viewTag.getVisibility());
        main.findViewById(MainActivity.TAB_IDS[5]).performClick();
        idle();
        SettingFragment setting = (SettingFragment) main.fragments[5];
        View view = setting.requireView();
        assertEquals(View.INVISIBLE, setting.iv_new_update.getVisibility());
        assertEquals(View.VISIBLE, setting.viewTag.getVisibility());
        assertEquals("Version 1.0.0 / 2.8.6", setting.tv_about_version.getText().toString());
        assertEquals(AboutTitleHelper.getTitle(), setting.tv_about_title_en.getText().toString());

        // With no update pending, the update row starts nothing and toasts the latest-version
        // text.
        assertNull(click(main, view.findViewById(R.id.rl_about_update)));
        assertEquals(main.getString(R.string.lastest_version), StartTest.latestUtilToastText());

        // Opening the privacy row keeps PrivacyPolicy at "2". Pausing and resuming through
        // ActivityReflector then makes both fragments hide their dot.
        assertView(click(main, view.findViewById(R.id.rl_privacy_policy)), PRIVACY);
        assertEquals("2", PreferenceUtil.getString("PrivacyPolicy", ""));
        ActivityReflector back = reflector(ActivityReflector.class, main);
        back.performPause();
        back.performResume(true, "back");
        idle();
        assertEquals(View.GONE, home.viewTag.getVisibility());
        assertEquals(View.GONE, setting.viewTag.getVisibility());

        // The remaining rows open the agreement URL and the two info activities.
        assertView(click(main, view.findViewById(R.id.rl_setting_invited)), AGREEMENT);
        assertStarts(click(main, view.findViewById(R.id.rl_about_notice)), PrecautionsActivity.class);
        assertStarts(click(main, view.findViewById(R.id.rl_setting_score)), ContactUsActivity.class);
    }

    @Test
    public void notificationsOffShowsPromptThatOpensNotificationSettings() {
        Context app = RuntimeEnvironment.getApplication();
        // With notifications disabled a prompt button appears. Clicking it opens the app's
        // notification settings for this package, removes the button and sets banAd.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity main = StartTest.start();
        View button = main.findViewById(R.id.btn_update);
        assertNotNull(button);
        Intent intent = click(main, button);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(app.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertNull(main.findViewById(R.id.btn_update));
        assertTrue(PreferenceUtil.getBoolean("banAd", false));
    }
}
