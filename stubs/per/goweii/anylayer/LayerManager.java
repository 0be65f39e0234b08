// Stand-in for AnyLayer 2.5.0 (not served by any registry): holder of the content animation interface.
package per.goweii.anylayer;

import android.animation.Animator;
import android.view.View;

public class LayerManager {

    /** Animations of a layer's content view. */
    public interface IAnim {
        Animator inAnim(View content);

        Animator outAnim(View content);
    }
}
