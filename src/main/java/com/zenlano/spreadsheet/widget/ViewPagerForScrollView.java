/*
 * ViewPager that sizes itself to one page. Pages register their views by position through
 * setObjectForPosition. onMeasure measures the view at current with an unbounded height, then
 * measures the pager at exactly that height. resetHeight is called by the page-change listener and
 * by callers; it moves current and asks for a new layout.
 */
package com.zenlano.spreadsheet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager inside a scroll view: it takes the height of the page registered for the current
 * position instead of the height of its parent.
 */
public class ViewPagerForScrollView extends ViewPager {
    private final SparseArray<View> pages = new SparseArray<>();
    private int current;

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A swipe changes the page without the callers' resetHeight, so it is followed here.
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                resetHeight(position);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pages.get(current);
        if (page != null) {
            // UNSPECIFIED lets the page report its full content height rather than the scroll
            // parent's limit. When no view is registered for current, the parent's height spec is
            // used unchanged.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void resetHeight(int position) {
        // Only the position is stored here. The height itself is taken in the next onMeasure, from
        // whatever view is registered for that position by then.
        current = position;
        requestLayout();
    }

    public void setObjectForPosition(View view, int position) {
        pages.put(position, view);
        // A view registered for another position needs no layout now; it is used once that
        // position becomes current.
        if (position == current) {
            requestLayout();
        }
    }
}
