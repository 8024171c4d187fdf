/*
 * Mirrors one pager onto a linked one: the scroll state is remembered so that only user drags are
 * copied as raw scroll offsets, while every selection, including one made from code, moves the
 * linked pager at once without animation.
 */
package com.teltavik.fkxs.ui.view.viewpager2;

import android.app.Activity;

import com.teltavik.fkxs.ui.view.ZoomOutPageTransformer;
import com.teltavik.fkxs.ui.view.viewpager.ViewPager;

/**
 * Makes the linked pager follow this one: its scroll while the user drags this one, and the
 * selected page.
 */
public class BaseLinkPageChangeListener implements ViewPager.OnPageChangeListener {
    private final ViewPager linkViewPager;
    private int state;

    public BaseLinkPageChangeListener(ViewPager viewPager, ViewPager linkViewPager, Activity activity, ZoomOutPageTransformer transformer, boolean isTop) {
        this.linkViewPager = linkViewPager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.state = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // The offset is pages scrolled times page width plus margin: position 2 at offset 0.5
            // on a 300 px pager with a 20 px margin scrolls to 800.
            linkViewPager.scrollTo((int) ((position + positionOffset) * (linkViewPager.getWidth() + linkViewPager.getPageMargin())), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (linkViewPager.getCurrentItem() != position) {
            linkViewPager.setCurrentItem(position, false);
        }
    }
}
