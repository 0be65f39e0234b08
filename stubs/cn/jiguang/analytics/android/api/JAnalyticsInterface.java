// Stand-in for JAnalytics (analytics service, not served by any registry): events go to the log.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {

    /** Logs the event (tag "JAnalytics") with its name and key/values. */
    public static void onEvent(Context context, Event event) {
        Log.i("JAnalytics", "onEvent: " + event);
    }
}
