// Stand-in for JAnalytics (analytics service, not served by any registry): a counting event.
package cn.jiguang.analytics.android.api;

public class CountEvent extends Event {

    public CountEvent(String name) {
        super(name);
    }
}
