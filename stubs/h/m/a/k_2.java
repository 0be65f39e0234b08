// Stand-in for the obfuscated swipe-menu layer of the maker's modules: menu creator over the served SwipeRecyclerView.
package h.m.a;

import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;

public interface k_2 extends SwipeMenuCreator {

    /** Fills the left and right menus of a row of the given view type. */
    void a(i_2 left, i_2 right, int viewType);

    @Override
    default void onCreateMenu(SwipeMenu left, SwipeMenu right, int viewType) {
        a(new i_2(left), new i_2(right), viewType);
    }
}
