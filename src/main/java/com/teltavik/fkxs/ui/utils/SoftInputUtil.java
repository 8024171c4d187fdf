/*
 * Gives a view focus and asks the input method to show the keyboard for it.
 */
package com.teltavik.fkxs.ui.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtil {

    public static void showSoftInputFrom(View view) {
        // Focus comes first because showSoftInput acts on the focused view; with SHOW_IMPLICIT the
        // system may still decline.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
