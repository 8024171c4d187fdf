/*
 * Gives an image view corners rounded by 6 dp: an outline provider traces the view's current
 * bounds, and the view clips its drawing to that outline.
 */
package com.teltavik.fkxs.ui.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.teltavik.fkxs.ui.utils.ImageUtil;

/**
 * An image with rounded corners.
 */
public class RoundImageView extends AppCompatImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Width and height are read at each outline query, so the rounded rectangle
                // follows later size changes.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ImageUtil.dp2px(view.getContext(), 6));
            }
        });
        // Without this the outline only shapes shadows, and the image would still draw square
        // corners.
        setClipToOutline(true);
    }
}
