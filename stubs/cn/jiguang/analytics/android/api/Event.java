// Stand-in for JAnalytics (analytics service, not served by any registry): an event with key/values.
package cn.jiguang.analytics.android.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class Event {

    protected final String name;
    protected final Map<String, String> keyValues = new LinkedHashMap<>();

    protected Event(String name) {
        this.name = name;
    }

    public void addKeyValue(String key, String value) {
        keyValues.put(key, value);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + name + " " + keyValues;
    }
}
