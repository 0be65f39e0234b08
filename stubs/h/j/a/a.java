// Stand-in for the obfuscated notch-screen tool (not served by any registry): its result types.
package h.j.a;

import android.graphics.Rect;

import java.util.List;

public class a {

    /** Cutout info: a = the screen has a cutout, b = its bounding rects. */
    public static class b {
        public boolean a;
        public List<Rect> b;
    }

    /** Receives the cutout info. */
    public interface c {
        void a(b info);
    }
}
