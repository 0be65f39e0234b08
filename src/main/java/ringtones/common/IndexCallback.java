/*
 * Callback interface that receives a single integer index from its caller.
 */
package ringtones.common;

public interface IndexCallback {
    void onIndex(int i);
}
