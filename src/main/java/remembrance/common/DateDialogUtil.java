/*
 * Date dialog for AddEventActivity. The stored "year年month月day日" text preloads a DatePicker, and a
 * radio group selects solar or lunar display. Confirming rebuilds the text in the same format and
 * passes it with the lunar flag to activity.updateDate. The date is always picked and returned as
 * solar; lunar only sets the flag.
 */
package remembrance.common;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.raldator.remembrance.ui.AddEventActivity;
import com.raldator.remembrance.ui.R;

/*
 *   选择事件日期的弹窗：日期加阳历/阴历
 */
public class DateDialogUtil {

    /**
     * Twelve entries, so valid indexes are 0 to 11.
     */
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    //selectedDate 形如 "2021年5月20日"，确定后回调 activity.updateDate
    public static void showDateDialog(AddEventActivity activity, String selectedDate, boolean isLunar) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_remembrance_date, null);
        DatePicker datePicker = view.findViewById(R.id.dp_event_date);
        RadioGroup calendarGroup = view.findViewById(R.id.rg_calendar);
        // DatePicker 的月份从 0 开始
        datePicker.updateDate(Integer.parseInt(DateTextUtil.getPart(selectedDate, 0)),
                Integer.parseInt(DateTextUtil.getPart(selectedDate, 1)) - 1,
                Integer.parseInt(DateTextUtil.getPart(selectedDate, 2)));
        // Preselects the radio matching the event's current flag.
        calendarGroup.check(isLunar ? R.id.rb_lunar : R.id.rb_solar);

        // Cancel does nothing; only confirm calls back.
        new AlertDialog.Builder(activity)
                .setTitle("选择日期")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> activity.updateDate(
                        datePicker.getYear() + "年" + (datePicker.getMonth() + 1) + "月" + datePicker.getDayOfMonth() + "日",
                        calendarGroup.getCheckedRadioButtonId() == R.id.rb_lunar))
                .show();
    }

    //中文数字，index 从 0 开始：0 为 "一"，11 为 "十二"
    public static String chineseNumber(int index) {
        // An index outside 0 to 11 throws ArrayIndexOutOfBoundsException.
        return NUMBERS[index];
    }
}
