// Stand-in for the obfuscated download library of the maker's modules (not served by any registry): a download task.
package i.b;

public class b {

    /** How many times the task was told of progress. */
    public int progressCount;

    /** Tells the task of progress. */
    public void w() {
        progressCount++;
    }
}
