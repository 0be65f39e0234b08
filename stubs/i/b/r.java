// Stand-in for the obfuscated download library of the maker's modules (not served by any registry): progress listener.
package i.b;

public interface r {

    /** Progress of task: sofar of total bytes. */
    void a(b task, long sofar, long total);
}
