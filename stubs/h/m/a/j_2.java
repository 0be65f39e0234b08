// Stand-in for the obfuscated swipe-menu layer of the maker's modules: the clicked menu of the served SwipeRecyclerView.
package h.m.a;

import com.yanzhenjie.recyclerview.SwipeMenuBridge;

public class j_2 {

    private final SwipeMenuBridge bridge;

    public j_2(SwipeMenuBridge bridge) {
        this.bridge = bridge;
    }

    /** Closes the menu. */
    public void a() {
        bridge.closeMenu();
    }

    /** Menu direction: -1 right menu, 1 left menu. */
    public int b() {
        return bridge.getDirection();
    }

    /** Position of the clicked item in the menu. */
    public int c() {
        return bridge.getPosition();
    }
}
