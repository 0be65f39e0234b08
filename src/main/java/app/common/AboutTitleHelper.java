/*
 * Returns one fixed title string, the same literal on every call.
 */
package app.common;

public class AboutTitleHelper {

    public static String getTitle() {
        return "Daily Toolkit";
    }
}
