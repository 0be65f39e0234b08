/*
 * Screen for creating one dated event: the user types a name, picks a date through DateDialogUtil,
 * and saves. updateDate receives a chosen date string and lunar flag, stores the date in
 * selectedDate, and in lunar mode also builds the Chinese lunar text in lunarDate, then derives
 * timestamp from the same date. onFinishClick checks the name and date, passes name, selectedDate,
 * isLunar, timestamp and lunarDate to RemembranceDataDB, and sets the shared "on_resume"
 * preference so the list screen reloads when it returns.
 */
package com.raldator.remembrance.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.raldator.remembrance.core.data.RemembranceDataDB;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import remembrance.common.CommonUtil;
import remembrance.common.DateDialogUtil;
import remembrance.common.DateTextUtil;
import remembrance.common.EventNameFocusListener;
import remembrance.common.EventNameWatcher;
import remembrance.common.SolarDate;

import i.b.m_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/*
 *   添加事件界面
 */
public class AddEventActivity extends BFYBaseActivity {


    //事件名称输入框
    public EditText editName;
    //事件时间
    public TextView timeView;

    //时间简写格式
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日");

    //realm对象
    public m_2 realm;

    //事件名称输入后的字符串
    public String textValue = "";

    //初始选择时间为当前时间
    public String selectedDate = "无";

    //是否为阴历
    public boolean isLunar = false;

    //阳历当前时间戳
    public long timestamp = 0;

    //阴历时间字符串
    public String lunarDate = "";


    @Override
    public int getBaseLayout() {
        return R.layout.activity_add_event;
    }


    @Override
    public void onPrepareCreate() {

    }


    /**
     * Setting selectedDate to today's date replaces the "无" placeholder, so a save without opening
     * the picker passes the date check but keeps timestamp 0 and lunarDate empty.
     */
    @Override
    public void initBaseView(Bundle savedInstanceState) {
        CommonUtil.adaptScreen(this, findViewById(R.id.iv_screen));
        // The m_2.A() result is kept in realm and passed to the save call in onFinishClick.
        realm = m_2.A();

        editName = findViewById(R.id.edit_name);
        timeView = findViewById(R.id.tv_time);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);
        findViewById(R.id.tv_finish).setOnClickListener(this::onFinishClick);
        findViewById(R.id.rtl_set_time).setOnClickListener(this::onSetTimeClick);

        //事件名称输入监听
        EventNameWatcher listener = new EventNameWatcher(this);
        editName.addTextChangedListener(listener);
        editName.setOnFocusChangeListener(new EventNameFocusListener(this));

        //获取当日时间字符串
        selectedDate = dateFormat.format(new Date());
        //设置当日时间字符串
        timeView.setText(selectedDate);



    }


    /**
     * A rapid repeat click is ignored; otherwise the keyboard is hidden before the screen closes.
     */
    private void onBackClick(View v) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        hideKeyboard();
        finish();
    }

    /**
     * Two name checks run: the first rejects names made only of spaces and newlines, e.g. "  \n ",
     * the second an empty raw string; the date check then rejects null, empty and the "无"
     * placeholder.
     */
    private void onFinishClick(View v) {
        //如果事件名称为空串，则停止存储
        if (editName.getText().toString().replaceAll("\n", "").replaceAll(" ", "").isEmpty()) {
            Toast.makeText(this, "请输入事件名称！", Toast.LENGTH_SHORT).show();
            return;
        }
        //如果事件名称丢失，则停止存储
        if (editName == null || editName.getText().toString().isEmpty()) {
            Toast.makeText(this, "请输入事件名称！", Toast.LENGTH_SHORT).show();
            return;
        }
        //如果时间丢失或未选择，则停止存储
        if (selectedDate == null || selectedDate.equals("") || selectedDate.equals("无")) {
            Toast.makeText(this, "请输入日期！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The stored name has newlines removed but keeps its spaces, so " a b" is saved with its
        // leading space.
        hideKeyboard();
        //存储事件名称到db
        RemembranceDataDB.saveImportanceMessage(realm, editName.getText().toString().replaceAll("\n", ""), selectedDate,
                isLunar, timestamp, lunarDate);
        //设置onResume，进入界面时刷新事件列表
        PreferenceUtil.put("on_resume", true);
        // finish() comes after the flag is set, so RemembranceDayActivity.onResume finds it true
        // and reloads once.
        finish();
    }


    private void onSetTimeClick(View v) {
        // The dialog receives the current selectedDate and isLunar so it can start from the
        // previous choice.
        hideKeyboard();
        //跳转设置事件时间弹窗
        DateDialogUtil.showDateDialog(this, selectedDate, isLunar);
    }


    @Override
    public void initAnylayerShow() {
    }

    /**
     * Uses the decor view's window token, so no particular focused view is needed; if the input
     * method service is unavailable nothing happens.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    //更新事件时间
    public void updateDate(String date, boolean isLunar) {

        // selectedDate always keeps the date string as given; the lunar text goes only to
        // lunarDate and the label.
        this.isLunar = isLunar;
        this.selectedDate = date;
        // In lunar mode the three numeric parts of date are read as a solar year, month and day
        // and converted with toLunar().
        if (isLunar) {
            //阳历时间
            SolarDate solar = SolarDate.fromYmd(Integer.parseInt(DateTextUtil.getPart(date, 0)),
                    Integer.parseInt(DateTextUtil.getPart(date, 1)),
                    Integer.parseInt(DateTextUtil.getPart(date, 2)));
            // Year text comes from CommonUtil.yearName on the lunar year minus 4, followed by 年.
            String Year = CommonUtil.yearName(solar.toLunar().year - 4) + "年";
            int leapMonth = CommonUtil.leapMonth(solar.toLunar().year);
            String Month = "";
            String Day = "";
            // When the lunar year has a leap month and this date falls in it, the month is named
            // from leapMonth - 1 with the 闰 prefix; otherwise from month - 1.
            if (leapMonth != 0) {
                if (solar.toLunar().isLeap) {
                    Month = "闰" + DateDialogUtil.chineseNumber(leapMonth - 1) + "月";
                } else {
                    Month = DateDialogUtil.chineseNumber(solar.toLunar().month - 1) + "月";
                }
            } else {
                Month = DateDialogUtil.chineseNumber(solar.toLunar().month - 1) + "月";
            }
            // nameDay is the day minus one: day 5 gives 4 and 初 plus chineseNumber(4); day 15
            // gives 14 and 十 plus chineseNumber(4); day 20 gives 19, written 二十; day 30 gives 29,
            // written 三十; days 21 to 29 give 20 to 28 and take 廿 plus chineseNumber(nameDay - 20).
            int nameDay = (solar.toLunar().day - 1);
            if (nameDay < 10) {
                Day = "初" + DateDialogUtil.chineseNumber(nameDay);
            } else if (nameDay < 19) {
                Day = "十" + DateDialogUtil.chineseNumber(nameDay - 10);
            } else if (nameDay == 19) {
                Day = "二十";
            } else if (nameDay == 29) {
                Day = "三十";
            } else {
                Day = "廿" + DateDialogUtil.chineseNumber(nameDay - 20);
            }
            lunarDate = Year + Month + Day;
            timeView.setText(Year + Month + Day);
        } else {
            // Solar dates are shown exactly as passed in.
            timeView.setText(date);
        }
        String formate = "yyyy.MM.dd";
        // The timestamp is built from selectedDate's three parts joined with dots, e.g. parts
        // 2021, 5 and 20 give "2021.5.20"; parseInt runs outside the try, so a non-numeric part
        // throws instead of falling back.
        String item_dt = "" + Integer.parseInt(DateTextUtil.getPart(selectedDate, 0)) + "." + Integer.parseInt(DateTextUtil.getPart(selectedDate, 1)) + "." + Integer.parseInt(DateTextUtil.getPart(selectedDate, 2));
        SimpleDateFormat dateFormat = new SimpleDateFormat(formate, Locale.CHINESE);
        // Parsing in GMT+8 makes timestamp that day's midnight in UTC+8 whatever the device time
        // zone is.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date item;
        try {
            item = dateFormat.parse(item_dt);
        } catch (Exception e) {
            // If parsing fails the current time is used instead.
            item = new Date();
        }
        timestamp = item.getTime();

    }
}
