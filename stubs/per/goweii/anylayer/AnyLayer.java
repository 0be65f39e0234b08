// Stand-in for AnyLayer 2.5.0 (not served by any registry): a dialog-like layer over the activity content.
package per.goweii.anylayer;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Built with chained calls, then {@link #show()}: the content layout is inflated into a full-screen
 * FrameLayout added to the activity's {@code android.R.id.content}.
 * Defaults: transparent background, content centred, touching outside does not dismiss, back key dismisses.
 */
public class AnyLayer {

    /** Fills the layer's views after inflating. */
    public interface IDataBinder {
        void bind(AnyLayer layer);
    }

    /** Click on a view of the layer. */
    public interface OnLayerClickListener {
        void onClick(AnyLayer layer, View v);
    }

    private static class Click {
        final int id;
        final OnLayerClickListener listener;
        final boolean dismiss;

        Click(int id, OnLayerClickListener listener, boolean dismiss) {
            this.id = id;
            this.listener = listener;
            this.dismiss = dismiss;
        }
    }

    private final Activity activity;
    private int contentViewId;
    private boolean cancelableOnTouchOutside = false;
    private boolean cancelableOnClickKeyBack = true;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private long animDuration = -1;
    private IDataBinder dataBinder;
    private LayerManager.IAnim contentAnim;
    private final List<Click> clicks = new ArrayList<>();
    private FrameLayout root;

    private AnyLayer(Activity activity) {
        this.activity = activity;
    }

    /** A layer over the given activity. */
    public static AnyLayer with(Context context) {
        return new AnyLayer((Activity) context);
    }

    public AnyLayer contentView(int layoutId) {
        contentViewId = layoutId;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    /** Where the content sits in the layer (Gravity constants). */
    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Duration in ms given to the content's in-animation. */
    public AnyLayer defaultContentAnimDuration(long duration) {
        animDuration = duration;
        return this;
    }

    public AnyLayer bindData(IDataBinder binder) {
        dataBinder = binder;
        return this;
    }

    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        contentAnim = anim;
        return this;
    }

    public AnyLayer onClick(int viewId, OnLayerClickListener listener) {
        clicks.add(new Click(viewId, listener, false));
        return this;
    }

    /** Clicking any of the views dismisses the layer, then calls listener. */
    public AnyLayer onClickToDismiss(OnLayerClickListener listener, int... viewIds) {
        for (int id : viewIds) {
            clicks.add(new Click(id, listener, true));
        }
        return this;
    }

    /** Clicking any of the views dismisses the layer. */
    public AnyLayer onClickToDismiss(int... viewIds) {
        return onClickToDismiss(null, viewIds);
    }

    public void show() {
        root = new FrameLayout(activity);
        root.setBackgroundColor(backgroundColor);
        root.setClickable(true);
        root.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) {
                dismiss();
            }
        });
        root.setFocusable(true);
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (cancelableOnClickKeyBack && event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        });

        View content = LayoutInflater.from(activity).inflate(contentViewId, root, false);
        // touches on the content stay there instead of reaching the background
        content.setClickable(true);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getLayoutParams();
        params.gravity = gravity;
        root.addView(content, params);

        ViewGroup parent = activity.findViewById(android.R.id.content);
        parent.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.requestFocus();

        if (dataBinder != null) {
            dataBinder.bind(this);
        }
        for (Click click : clicks) {
            root.findViewById(click.id).setOnClickListener(v -> {
                if (click.dismiss) {
                    dismiss();
                }
                if (click.listener != null) {
                    click.listener.onClick(this, v);
                }
            });
        }
        if (contentAnim != null) {
            Animator in = contentAnim.inAnim(content);
            if (in != null) {
                if (animDuration >= 0) {
                    in.setDuration(animDuration);
                }
                in.start();
            }
        }
    }

    /** Removes the layer at once (the out-animation is not played). */
    public void dismiss() {
        if (isShow()) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /** True while the layer is attached to the activity content. */
    public boolean isShow() {
        return root != null && root.getParent() != null;
    }

    /** Finds a view in the layer (after show). */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        return (V) root.findViewById(viewId);
    }
}
