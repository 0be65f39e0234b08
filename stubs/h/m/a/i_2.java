// Stand-in for the obfuscated swipe-menu layer of the maker's modules: a menu of the served SwipeRecyclerView.
package h.m.a;

import com.yanzhenjie.recyclerview.SwipeMenu;

public class i_2 {

    private final SwipeMenu menu;

    public i_2(SwipeMenu menu) {
        this.menu = menu;
    }

    /** Adds an item to the menu. */
    public void a(l_2 item) {
        menu.addMenuItem(item);
    }
}
