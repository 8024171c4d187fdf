package com.teltavik.fkxs.ui.view;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text shown collapsed to MAX_LINES lines or open in full; after the next layout it tells the
 * caller whether the text is longer than the collapsed lines.
 */
public class AutoTextView extends AppCompatTextView {
    private static final int MAX_LINES = 3;
    private SetAutoTextOver autoTextOver;

    public interface SetAutoTextOver {
        void setAutoTextOver(boolean isOver, boolean isShowBtn);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoTextFlag(String text, boolean open, SetAutoTextOver autoTextOver) {
        this.autoTextOver = autoTextOver;
        setMaxLines(open ? Integer.MAX_VALUE : MAX_LINES);
        setEllipsize(open ? null : TextUtils.TruncateAt.END);
        setText(text);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (autoTextOver != null && layout != null) {
            SetAutoTextOver over = autoTextOver;
            autoTextOver = null;
            int lines = layout.getLineCount();
            // Also over when the text is longer than MAX_LINES full lines, however it wraps.
            over.setAutoTextOver(lines > MAX_LINES || layout.getEllipsisCount(lines - 1) > 0
                    || getPaint().measureText(getText().toString()) > MAX_LINES * layout.getWidth(), getText().length() > 0);
        }
    }
}
