// Stand-in for AnyLayer 2.5.0 (not served by any registry): ready-made animators.
package per.goweii.anylayer;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimHelper {

    /** Fades target in (alpha 0 to 1). */
    public static ObjectAnimator createAlphaInAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f);
    }

    /** Fades target out (alpha 1 to 0). */
    public static ObjectAnimator createAlphaOutAnim(View target) {
        return ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f);
    }
}
