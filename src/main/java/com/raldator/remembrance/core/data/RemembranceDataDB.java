/*
 * Stores anniversary events as serializable records in an m_2 instance and reads them back. Saving
 * stamps the creation time and fills every field. The insert is bracketed by a() before it and s()
 * after it. Reads return the whole list; deletion goes through m_2.A().
 */
package com.raldator.remembrance.core.data;

import java.io.Serializable;
import java.util.List;

import i.b.m_2;

/*
 *   纪念日事件，存储在 m_2 中
 */
public class RemembranceDataDB implements Serializable {

    private static final long serialVersionUID = 1L;

    //创建时间（毫秒），作为主键
    public long createTime;
    //事件名称
    public String name;
    //阳历日期，如 "2021年5月20日"
    public String date;
    //是否以阴历显示
    public boolean isLunar;
    //阳历日期的时间戳（毫秒），默认事件为 0
    public long timestamp;
    //阴历日期，如 "辛丑年四月初九"
    public String lunarDate;

    //存储一个事件
    public static void saveImportanceMessage(m_2 realm, String name, String date, boolean isLunar, long timestamp, String lunarDate) {
        RemembranceDataDB event = new RemembranceDataDB();
        // Taken from the clock at save time; callers cannot choose it.
        event.createTime = System.currentTimeMillis();
        event.name = name;
        event.date = date;
        event.isLunar = isLunar;
        event.timestamp = timestamp;
        event.lunarDate = lunarDate;
        // The order a(), insert, s() is kept around the write.
        realm.a();
        realm.insert(event);
        realm.s();
    }

    //全部事件，按创建顺序
    public static List<RemembranceDataDB> getAllImportanceDate(m_2 realm) {
        // Always returns every stored event; there is no filter.
        return realm.findAll(RemembranceDataDB.class);
    }

    //是否至少存有 n 个事件
    public static boolean isHave(m_2 realm, int n) {
        // Loads the full list to count it; n of zero or less always gives true.
        return realm.findAll(RemembranceDataDB.class).size() >= n;
    }

    //从默认 m_2 中删除自己，调用方负责 a() 和 s()
    public void deleteFromRealm() {
        // Uses m_2.A(), not an instance passed in as the other methods do.
        m_2.A().delete(this);
    }
}
