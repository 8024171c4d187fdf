/*
 * Converts dp to whole pixels for a context by handing the call to ImageUtil.dp2px.
 */
package com.teltavik.fkxs.ui.dialog;

import android.content.Context;

import com.teltavik.fkxs.ui.utils.ImageUtil;

public class ToastLayout {

    public static int dip2px(Context context, float dp) {
        return ImageUtil.dp2px(context, dp);
    }
}
