// Stand-in for the obfuscated swipe-menu layer of the maker's modules: a menu item of the served SwipeRecyclerView.
package h.m.a;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.yanzhenjie.recyclerview.SwipeMenuItem;

public class l_2 extends SwipeMenuItem {

    public l_2(Context context) {
        super(context);
    }

    /** Background. */
    public void a(Drawable background) {
        setBackground(background);
    }

    /** Text. */
    public void a(String text) {
        setText(text);
    }

    /** Text typeface. */
    public void a(Typeface typeface) {
        setTextTypeface(typeface);
    }

    /** Text colour. */
    public void b(int color) {
        setTextColor(color);
    }

    /** Width in px. */
    public void c(int width) {
        setWidth(width);
    }

    /** Height in px (or a LayoutParams constant). */
    public void a(int height) {
        setHeight(height);
    }
}
