// Stand-in for com.sxu.shadowdrawable (not served here): a rounded background of bgColor on a shadowColor layer
// that shows shadowRadius around it, moved by the offsets.
package com.sxu.shadowdrawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

public class ShadowDrawable {

    public static void setShadowDrawable(View view, int bgColor, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        GradientDrawable shadow = new GradientDrawable();
        shadow.setColor(shadowColor);
        shadow.setCornerRadius(shapeRadius + shadowRadius);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(shapeRadius);
        LayerDrawable drawable = new LayerDrawable(new Drawable[]{shadow, bg});
        drawable.setLayerInset(0, Math.max(offsetX, 0), Math.max(offsetY, 0), Math.max(-offsetX, 0), Math.max(-offsetY, 0));
        drawable.setLayerInset(1, shadowRadius, shadowRadius, shadowRadius, shadowRadius);
        view.setBackground(drawable);
    }
}
