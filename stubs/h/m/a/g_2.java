// Stand-in for the obfuscated swipe-menu layer of the maker's modules: menu-item click listener over the served SwipeRecyclerView.
package h.m.a;

import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

public interface g_2 extends OnItemMenuClickListener {

    /** A menu item of the row at adapterPosition was clicked. */
    void a(j_2 bridge, int adapterPosition);

    @Override
    default void onItemClick(SwipeMenuBridge bridge, int adapterPosition) {
        a(new j_2(bridge), adapterPosition);
    }
}
