/*
 * Implements a of r by calling w on the given task, ignoring sofar and total.
 */
package app.main.util;

import i.b.b;
import i.b.r;

public class DownloadProgressListener implements r {

    @Override
    public void a(b task, long sofar, long total) {
        task.w();
    }
}
