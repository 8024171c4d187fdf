/*
 * Each setRelativeSizeSpan call adds a span to one SpannableString and returns this for chaining;
 * setSpanner then puts the string into the TextView.
 */
package com.teltavik.fkxs.ui.utils;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

/**
 * Builds spans over a text and puts the result into a TextView.
 */
public class TextStyleUtils {
    private final SpannableString text;
    private final TextView textView;

    public TextStyleUtils(Activity activity, String text, TextView textView) {
        this.text = new SpannableString(text);
        this.textView = textView;
    }

    /**
     * Example: setRelativeSizeSpan(1.5f, 0, 3) on "120 coins" draws "120" 1.5 times larger. The
     * indices are char positions with end exclusive, and out-of-range values throw
     * IndexOutOfBoundsException.
     */
    public TextStyleUtils setRelativeSizeSpan(float size, int start, int end) {
        text.setSpan(new RelativeSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public void setSpanner() {
        textView.setText(text);
    }
}
