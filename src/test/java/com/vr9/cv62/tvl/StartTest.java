/*
 * Drives the app under Robolectric from SplashActivity to MainActivity, then clicks the bottom
 * tabs in order and checks which fragment each one shows. The static start() helper does the
 * launch: it builds the splash screen, runs the work posted to the main looper, reads the activity
 * that was started next and builds MainActivity from that intent. After the tab checks, the test
 * walks the visible view tree and prints every non-empty text. latestUtilToastText reads a toast's
 * text through the view the toast carries.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vr9.cv62.tvl.fragment.GeneralFragment;
import com.vr9.cv62.tvl.fragment.HomeFragment;
import com.vr9.cv62.tvl.fragment.SettingFragment;
import com.vr9.cv62.tvl.fragment.YearEndBonusFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.main.ui.CountdownFragment;
import app.main.ui.TaxFragment;

/**
 * The start: SplashActivity leads to MainActivity, whose six tabs each show their fragment.
 * Also the README's start command: it prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launches SplashActivity, follows it to MainActivity and returns that. */
    public static MainActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the runnables posted to the main thread during setup; without this the next started
        // activity may not have been recorded yet.
        shadowOf(Looper.getMainLooper()).idle();
        // This is null when nothing was started, and the next line then fails with a
        // NullPointerException rather than an assertion.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building MainActivity from the captured intent keeps any extras the splash screen
        // passed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Text of the latest utilcodex toast, which carries its own view with the message. */
    public static String latestUtilToastText() {
        // This fails with a NullPointerException when no toast was shown, and with a cast error
        // when the toast has no TextView with android.R.id.message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void splashLeadsToMainAndEachTabShowsItsFragment() {
        MainActivity main = start();
        // The order must match both MainActivity.TAB_IDS and the indexes of main.fragments, since
        // index i is used for all three.
        Class<?>[] expected = {HomeFragment.class, TaxFragment.class, CountdownFragment.class, YearEndBonusFragment.class, GeneralFragment.class, SettingFragment.class};
        for (int i = 0; i < expected.length; i++) {
            main.findViewById(MainActivity.TAB_IDS[i]).performClick();
            // Idling lets the fragment transaction started by the click commit before the
            // fragment's state is checked.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.fragments[i];
            assertEquals(expected[i], shown.getClass());
            assertTrue(shown.isResumed());
            assertFalse(shown.isHidden());
            // Only tabs already visited are checked to be hidden, so switching tabs must hide the
            // earlier fragments rather than remove them.
            for (int j = 0; j < i; j++) {
                assertTrue(main.fragments[j].isHidden());
            }
        }
        main.findViewById(MainActivity.TAB_IDS[0]).performClick();
        System.out.println("== Main screen ==");
        printTexts(main.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree, so text on
        // pages that are not shown is left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
