/*
 * Holds the shared song tables and app-wide playback and click state. titleNames, coverIds and
 * rawIds each have 15 entries and are read in parallel by the same wrapped index. playingKey and
 * lastClickTime are static and shared by every list.
 */
package ringtones.common;

import com.raldator.ringtones.ui.R;

public class RingtoneData {
    public static String[] styleNames = {"国潮古风", "浪漫古风", "梦回千年", "一蓑烟雨任平生"};
    public static String[] titleNames = {"断肠柔情", "峰回路转", "浮生半日闲", "古风的回忆", "古风闹市",
            "故地重游", "国潮古风", "欢天喜地", "美人泪", "曲径通幽", "为情所困", "温情", "一潭春水",
            "悠悠之风", "战后余生"};
    public static int[] coverIds = {R.mipmap.ic_music_cover,R.mipmap.ic_music_cover1,R.mipmap.ic_music_cover2,R.mipmap.ic_music_cover3,
            R.mipmap.ic_music_cover4,R.mipmap.ic_music_cover5, R.mipmap.ic_music_cover6,R.mipmap.ic_music_cover7,R.mipmap.ic_music_cover8,
            R.mipmap.ic_music_cover9,R.mipmap.ic_music_cover10,R.mipmap.ic_music_cover11, R.mipmap.ic_music_cover12,R.mipmap.ic_music_cover13,
            R.mipmap.ic_music_cover14};
    public static int[] rawIds = {R.raw.m1, R.raw.m2, R.raw.m3, R.raw.m4, R.raw.m5, R.raw.m6, R.raw.m7, R.raw.m8, R.raw.m9, R.raw.m10, R.raw.m11, R.raw.m12, R.raw.m13, R.raw.m14, R.raw.m15};
    public static String playingKey = "";  // 记录当前播放铃声的名称 ，初始值为空字符串
    /**
     * 根据风格名称返回对应的起始索引
     */
    public static int indexOfStyle(String style) {
        // Unlisted styles, including the fourth entry of styleNames, start at 7; with eight rows,
        // that page covers entries 7 to 14.
        return switch (style) {
            case "国潮古风" -> 0;
            case "梦回千年" -> 4;
            case "浪漫古风" -> 2;
            default -> 7;
        };
    }

    public static long lastClickTime; //标记最后一次有效点击的时间
    /**
     * 防重复点击【频率限制】
     * */
    public synchronized static boolean isRapidClick(){
        long clickTime = System.currentTimeMillis();
        // A tap within 500 ms of the last accepted one is rejected and does not move
        // lastClickTime. Example: accepted at 1000, then 1300 is rejected and 1600 is accepted.
        if (Math.abs(clickTime - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = clickTime;
        return false;
    }
}
