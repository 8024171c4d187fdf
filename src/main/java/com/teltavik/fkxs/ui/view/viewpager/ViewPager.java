package com.teltavik.fkxs.ui.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A ViewPager that, inside a scroll view, takes the height of its tallest page.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Setting an adapter again (e.g. after a page of ids was appended) keeps the current page.
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        int item = getCurrentItem();
        super.setAdapter(adapter);
        setCurrentItem(item, false);
    }

    /**
     * Measures the pages again, e.g. after the selected page changed or filled.
     */
    public void resetHeight(int position) {
        requestLayout();
    }
}
