/*
 * Text is capped at MAX digits and never drawn; onDraw paints one circle per slot instead. Each
 * text change redraws, and when the length reaches MAX the listener gets the result: inputFinished
 * when no compare value is set, otherwise onEqual or onDifference. The two setComparePassword
 * overloads set the listener and the compare value separately.
 */
package com.teltavik.fkxs.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 支付密码输入框: a 6-digit PIN field drawn as circles, filled for each digit typed.
 * Full input reports inputFinished, or, once a compare value is set, onEqual / onDifference.
 */
public class PayPsdInputView extends EditText {
    /**
     * MAX both caps the input through the LengthFilter and sets the number of circles.
     */
    private static final int MAX = 6;
    private Paint circlePaint;
    private String comparePassword;
    private onPasswordListener listener;

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.BLACK);
        circlePaint.setStrokeWidth(3);
        // With no background and a hidden cursor, only the circles show.
        setBackground(null);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX)});
    }

    /**
     * super.onDraw is not called, so neither the digits nor the cursor is drawn.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Each slot has an equal share of the width. For example, 600 by 100 px gives slots 100
        // wide, centres at 50, 150 and so on, and a radius of 20.
        float w = getWidth() / (float) MAX, h = getHeight();
        for (int i = 0; i < MAX; i++) {
            circlePaint.setStyle(i < length() ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(w * i + w / 2, h / 2, Math.min(w, h) / 5, circlePaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        invalidate();
        // Fires on every change, including programmatic setText, so setting six digits in code
        // also reaches the listener. The null check covers calls made before a listener is set.
        if (listener == null || text.length() != MAX) {
            return;
        }
        String psd = text.toString();
        // With no compare value this is the first entry; once one is set, every full entry is
        // checked against it.
        if (comparePassword == null) {
            listener.inputFinished(psd);
        } else if (comparePassword.equals(psd)) {
            listener.onEqual(psd);
        } else {
            listener.onDifference(comparePassword, psd);
        }
    }

    /**
     * Passing null stops the callbacks while the circles keep updating.
     */
    public void setComparePassword(onPasswordListener listener) {
        this.listener = listener;
    }

    public void setComparePassword(String psd) {
        comparePassword = psd;
    }

    public void cleanPsd() {
        // Emptying the text also goes through onTextChanged; at length 0 that only redraws every
        // circle as an outline.
        setText("");
    }

    public void setCircleColor(int color) {
        // One paint draws both the filled and the outlined circles, so both change colour.
        circlePaint.setColor(color);
        invalidate();
    }

    public interface onPasswordListener {
        void onDifference(String oldPsd, String newPsd);

        void onEqual(String psd);

        void inputFinished(String psd);
    }
}
