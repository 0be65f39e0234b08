/*
 * Keeps the tab strip in step with the pager. When a page is selected, the tab at that index
 * becomes the highlighted one in the view's sort adapter, and the view records it as its current
 * page.
 */
package ringtones.common;

import androidx.viewpager.widget.ViewPager;

import com.raldator.ringtones.ui.RingtonesView;

/**
 * 这个类实现了ViewPager的页面改变监听器，用于在页面改变时更新标签选中状态。
 */

public class PageChangeHandler implements ViewPager.OnPageChangeListener {

    public final RingtonesView view;

    /**
     * 构造函数，初始化视图引用
     *
     * @param view RingtonesView的引用
     */
    public PageChangeHandler(RingtonesView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 当页面改变时，更新标签的选中状态
     *
     * @param position 新选中页面的位置
     */
    @Override
    public void onPageSelected(int position) {
        // Nothing is done until the view's tab list exists.
        if (view.sortList == null) {
            return;
        }
        SortAdapter adapter = view.sortAdapter;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(position);
        // The old tab is redrawn before previousPosition is overwritten. For example, moving from
        // page 1 to page 3 redraws tabs 3 and 1, then stores 3.
        adapter.notifyItemChanged(adapter.previousPosition);
        adapter.previousPosition = position;

        view.currentPage = position;
    }
}
