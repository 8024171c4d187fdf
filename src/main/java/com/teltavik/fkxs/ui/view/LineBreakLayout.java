/*
 * setStatusView replaces the children with one padded TextView per tag, and setOnThemeChanged
 * recolours them for the current theme. onMeasure and onLayout share place: the measure pass
 * measures each child and returns the total height, and the layout pass repeats the same walk with
 * the stored sizes and positions the children.
 */
package com.teltavik.fkxs.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavik.fkxs.ui.utils.ColorsUtil;
import com.teltavik.fkxs.ui.utils.ImageUtil;

import java.util.List;

/**
 * Tag chips in rows: a chip that does not fit goes on to the next row.
 */
public class LineBreakLayout extends ViewGroup {

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatusView(Context context, List<String> tags) {
        removeAllViews();
        // 6 dp of side padding, and a third of that above and below; at density 2.75 that is 17 px
        // and 5 px after integer division.
        int pad = ImageUtil.dp2px(context, 6);
        for (String tag : tags) {
            TextView tv = new TextView(context);
            tv.setText(tag);
            tv.setPadding(pad, pad / 3, pad, pad / 3);
            addView(tv);
        }
        setOnThemeChanged(context);
    }

    public void setOnThemeChanged(Context context) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(context));
            getChildAt(i).setBackgroundColor(ColorsUtil.getAppLineBgColor(context));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is the spec size whatever its mode; the height is the sum of the rows.
        setMeasuredDimension(width, place(width, false));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the sizes stored by the last onMeasure, so positions match the height reported
        // there.
        place(r - l, true);
    }

    private int place(int width, boolean layout) {
        int x = 0, y = 0, rowHeight = 0, gap = ImageUtil.dp2px(getContext(), 8);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!layout) {
                // A child may be at most the full width, with no limit on its height.
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
            // The x > 0 test keeps a chip wider than the row on a row of its own, with no empty
            // row before it. With a width of 300, a gap of 22 and chips of 120, 120 and 50, the
            // second chip fits (142+120 = 262) and the third wraps (284+50 > 300).
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
            // The gap is added after each chip, so it sits to the left of the next chip on the
            // same row.
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Rows are separated by gap; padding is not counted. With no children the height is 0.
        return y + rowHeight;
    }
}
