/*
 * Sends count events to the analytics SDK and echoes their names to the log. recordEventIfEnabled
 * adds a gate on the newUser preference.
 */
package app.main.util;

import android.util.Log;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.Event;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;

/**
 * 负责记录事件触发的工具类。
 */
public class Analytics {

    /**
     * 记录指定事件。
     *
     * @param eventName 指定事件的名称。
     */
    public static void recordEvent(String eventName) {
        Event event = new CountEvent(eventName);
        // The single attribute uses the event name as both key and value.
        event.addKeyValue(eventName, eventName);
        JAnalyticsInterface.onEvent(App.getContext(), event);
        Log.e("adfwz", eventName);
    }

    /**
     * 仅在新用户标记为 true 时记录指定事件。
     *
     * @param eventName 指定事件的名称。
     */
    public static void recordEventIfEnabled(String eventName) {
        // A missing flag defaults to false, so nothing is sent until newUser is stored as true.
        if (!PreferenceUtil.getBoolean("newUser", false)) {
            return;
        }
        recordEvent(eventName);
    }
}
