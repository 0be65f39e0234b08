/*
 * Wraps the lunar library's Solar date and converts it to a plain LunarDate. The month is given as
 * a positive number with a separate leap flag.
 */
package remembrance.common;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/*
 *   阳历日期，可转为阴历（cn.6tail:lunar）
 */
public class SolarDate {

    private final Solar solar;

    /**
     * Private; instances come only from fromYmd.
     */
    private SolarDate(Solar solar) {
        this.solar = solar;
    }

    public static SolarDate fromYmd(int year, int month, int day) {
        return new SolarDate(Solar.fromYmd(year, month, day));
    }

    public LunarDate toLunar() {
        Lunar lunar = solar.getLunar();
        LunarDate result = new LunarDate();
        result.year = lunar.getYear();
        // 库里闰月为负数
        result.month = Math.abs(lunar.getMonth());
        result.isLeap = lunar.getMonth() < 0;
        result.day = lunar.getDay();
        return result;
    }

    /*
     *   阴历日期，month 为 1 到 12，闰月时 isLeap 为 true
     */
    public static class LunarDate {
        public int year;
        public int month;
        public int day;
        public boolean isLeap;
    }
}
