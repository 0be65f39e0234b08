/*
 * Declares two parameterless void callbacks, onReady and onDismiss, for implementers.
 */
package app.main.util;

public interface AdStatusListener {
    void onReady();
    void onDismiss();
}
