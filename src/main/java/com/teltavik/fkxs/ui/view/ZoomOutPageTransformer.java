/*
 * Page transformer the pager calls for each attached page as it scrolls, with position 0 for the
 * centred page.
 */
package com.teltavik.fkxs.ui.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks and fades the covers beside the selected one.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Position 0.5 gives scale 0.925 and alpha 0.75; from position 1 on, scale stays 0.85 and
        // alpha 0.5.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(Math.max(0.5f, 1 - Math.abs(position) / 2));
    }
}
