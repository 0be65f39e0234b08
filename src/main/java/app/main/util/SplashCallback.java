/*
 * Single-method callback, so callers can pass it as a lambda.
 */
package app.main.util;

public interface SplashCallback {
    void skipNextPager();
}
