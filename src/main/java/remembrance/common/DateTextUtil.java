/*
 * Splits a date text on its year, month and day markers.
 */
package remembrance.common;

/*
 *   日期文字 "2021年5月20日" 的拆分
 */
public class DateTextUtil {

    //index 0 为年，1 为月，2 为日
    public static String getPart(String date, int index) {
        // For "2021年5月20日", split gives ["2021", "5", "20"]; the trailing empty part is dropped,
        // so index 3 throws.
        return date.split("[年月日]")[index];
    }
}
