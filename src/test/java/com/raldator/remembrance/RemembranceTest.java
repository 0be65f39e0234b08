/*
 * Robolectric tests of the remembrance-day feature, reached from the main screen. They cover the
 * seeded event list, adding an event with name validation and a date picker, swipe-to-delete,
 * lunar date text, date helpers and adapter binding. Persistence is checked by building a fresh
 * m_2 over the "m_2" file in the app's files directory and reading all events from it. That way
 * the assertions see what was written, not the activity's in-memory list. Expected day counts come
 * from today's date in GMT+8, so they stay right whatever day the tests run.
 */
package com.raldator.remembrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.remembrance.core.data.RemembranceDataDB;
import com.raldator.remembrance.ui.AddEventActivity;
import com.raldator.remembrance.ui.R;
import com.raldator.remembrance.ui.RemembranceDayActivity;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import i.b.m_2;
import remembrance.common.CommonUtil;
import remembrance.common.DateTextUtil;
import remembrance.common.EventAdapter;

@RunWith(RobolectricTestRunner.class)
public class RemembranceTest {

    /**
     * Runs every task queued on the main looper, so activity starts, dialogs and toasts from a
     * click are visible to the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        // The one-second clock advance gets past click guards that drop taps made too soon after
        // the previous one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        idle();
    }

    /**
     * Days from the given date to today. Future dates come out negative, so tomorrow gives "-1天".
     */
    private static String days(int y, int m, int d) {
        return ChronoUnit.DAYS.between(LocalDate.of(y, m, d), LocalDate.now(ZoneId.of("GMT+8"))) + "天";
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView creates no child rows until it is measured and laid out, so a fixed 1080x1920
     * pass is forced first. Each visible row is flattened to name|date|days in top-to-bottom
     * order, and this call also refreshes which row sits at child 0.
     */
    private static List<String> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            out.add(text(row, R.id.tv_event_name) + "|" + text(row, R.id.tv_event_date) + "|" + text(row, R.id.tv_event_days));
        }
        return out;
    }

    private static List<RemembranceDataDB> restartedStore(android.content.Context c) {
        return RemembranceDataDB.getAllImportanceDate(new m_2(new File(c.getFilesDir(), "m_2")));
    }

    @Test
    public void listAddSwipeDeleteAndRestart() {
        MainActivity main = StartTest.start();
        click(main.findViewById(com.vr9.cv62.tvl.R.id.iv_remembrance));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RemembranceDayActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<RemembranceDayActivity> ctl = Robolectric.buildActivity(RemembranceDayActivity.class, intent).setup();
        RemembranceDayActivity a = ctl.get();
        RecyclerView rv = a.findViewById(R.id.rc_event);
        // On first open the error container shows and the empty-state text stays hidden, since two
        // seeded events are listed.
        assertEquals(View.VISIBLE, a.findViewById(R.id.csl_error).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(List.of("左滑可删除事件|2021年1月1日|" + days(2021, 1, 1), "纪念日|2021年5月20日|" + days(2021, 5, 20)), rows(rv));

        // The name is set to whitespace only, which must be rejected like an empty name: a toast,
        // the activity stays open, and the store still holds two events.
        click(a.findViewById(R.id.iv_add));
        AddEventActivity add = Robolectric.buildActivity(AddEventActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ((TextView) add.findViewById(R.id.edit_name)).setText(" \n ");
        click(add.findViewById(R.id.tv_finish));
        assertEquals("请输入事件名称！", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(2, restartedStore(a).size());

        // The month given to DatePicker.updateDate is zero-based, hence getMonthValue() - 1 for
        // the picker.
        click(add.findViewById(R.id.rtl_set_time));
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        LocalDate tomorrow = LocalDate.now(ZoneId.of("GMT+8")).plusDays(1);
        String date = tomorrow.getYear() + "年" + tomorrow.getMonthValue() + "月" + tomorrow.getDayOfMonth() + "日";
        ((DatePicker) d.findViewById(R.id.dp_event_date)).updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        // Confirming writes the date into tv_time as year 年 month 月 day 日 without zero padding,
        // for example 2021年5月20日.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(date, text(add.getWindow().getDecorView(), R.id.tv_time));
        ((TextView) add.findViewById(R.id.edit_name)).setText("生日");
        click(add.findViewById(R.id.tv_finish));
        assertTrue(add.isFinishing());
        // Pausing and resuming the list activity makes it reload, so the new event appears as the
        // third row, dated tomorrow and counting -1天.
        ctl.pause().resume();
        List<String> shown = rows(rv);
        assertEquals(3, shown.size());
        assertEquals("生日|" + date + "|-1天", shown.get(2));

        // Reading the file again shows the event was written to disk as a non-lunar entry.
        List<RemembranceDataDB> kept = restartedStore(a);
        assertEquals(3, kept.size());
        assertEquals("生日", kept.get(2).name);
        assertFalse(kept.get(2).isLunar);

        // The second event is captured before any deletion so the test can check that removing row
        // 0 moves it to the top.
        RemembranceDataDB second = a.events.get(1);
        // Each pass deletes the top row. The row's swipe_right menu is opened with
        // smoothOpenRightMenu and its first item is clicked, and after each pass the adapter must
        // hold `left` items.
        for (int left = 2; left >= 0; left--) {
            rows(rv);
            ViewGroup menu = rv.getChildAt(0).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
            assertEquals("删除", ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(0)).getText().toString());
            ((com.yanzhenjie.recyclerview.SwipeRecyclerView) rv).smoothOpenRightMenu(0);
            click(menu.getChildAt(0));
            assertEquals(left, a.adapter.getItemCount());
            if (left == 2) {
                assertEquals(second.name, a.adapter.data.get(0).name);
                assertEquals(View.GONE, a.findViewById(R.id.tv_no_data).getVisibility());
            }
        }
        // After the last delete, the empty-state text shows and the file holds no events.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_no_data).getVisibility());
        assertEquals(0, restartedStore(a).size());
    }

    @Test
    public void lunarNamesDatePartsAndDayCount() {
        // Built without an intent, since only updateDate and saving are exercised.
        AddEventActivity add = Robolectric.buildActivity(AddEventActivity.class).setup().get();
        // Expected solar-to-lunar pairs. They cover the 2020 leap fourth month (闰四月) and every
        // form of lunar day name: 初十, the teens, 二十, the 廿 days and 三十.
        String[][] cases = {
                {"2020年6月1日", "庚子年闰四月初十"}, {"2021年5月20日", "辛丑年四月初九"},
                {"2021年1月1日", "庚子年十一月十八"}, {"2020年5月20日", "庚子年四月廿八"},
                {"2020年6月11日", "庚子年闰四月二十"}, {"2021年4月11日", "辛丑年二月三十"},
                {"2020年6月12日", "庚子年闰四月廿一"}, {"2020年6月2日", "庚子年闰四月十一"}};
        for (String[] c : cases) {
            // Passing true selects lunar display, so both tv_time and lunarDate hold the lunar
            // text.
            add.updateDate(c[0], true);
            assertEquals(c[0], c[1], text(add.getWindow().getDecorView(), R.id.tv_time));
            assertEquals(c[1], add.lunarDate);
        }
        // The timestamp is left from the last case, 2020年6月2日: 1591027200000 ms is midnight of
        // that day at UTC+8.
        assertEquals(1591027200000L, add.timestamp);
        add.updateDate("2021年5月20日", false);
        assertEquals("2021年5月20日", text(add.getWindow().getDecorView(), R.id.tv_time));

        // The three cases pin the ends of the 60-name cycle: 1980 is a multiple of 60 and gives
        // 甲子, 2039 is one short of the next multiple and gives 癸亥, and 2017 gives 辛丑.
        assertEquals("甲子", CommonUtil.yearName(1984 - 4));
        assertEquals("癸亥", CommonUtil.yearName(2043 - 4));
        assertEquals("辛丑", CommonUtil.yearName(2021 - 4));
        assertEquals(List.of("2021", "12", "3"), List.of(DateTextUtil.getPart("2021年12月3日", 0),
                DateTextUtil.getPart("2021年12月3日", 1), DateTextUtil.getPart("2021年12月3日", 2)));

        // Saving with the lunar flag set must persist isLunar true.
        add.updateDate("2020年6月1日", true);
        ((TextView) add.findViewById(R.id.edit_name)).setText("农历");
        click(add.findViewById(R.id.tv_finish));
        List<RemembranceDataDB> kept = restartedStore(add);
        RemembranceDataDB e = kept.get(kept.size() - 1);
        assertTrue(e.isLunar);
        // A standalone adapter bound to the stored list checks the lunar row directly: the date
        // column shows lunar text, while the day count is taken from the solar date 2020-06-01.
        EventAdapter adapter = new EventAdapter(add);
        adapter.data = kept;
        EventAdapter.EventHolder h = adapter.onCreateViewHolder(new FrameLayout(add), 0);
        adapter.onBindViewHolder(h, kept.size() - 1);
        assertEquals("农历|庚子年闰四月初十|" + days(2020, 6, 1),
                h.nameText.getText() + "|" + h.dateText.getText() + "|" + h.daysText.getText());
    }
}
