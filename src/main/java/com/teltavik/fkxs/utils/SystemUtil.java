/*
 * Theme lookup that always returns the app theme, and a dark-mode flag read from the dark_mode
 * setting, false by default.
 */
package com.teltavik.fkxs.utils;

import android.content.Context;

import com.teltavik.fkxs.R;

public class SystemUtil {

    public static int getTheme(Context context) {
        return R.style.AppTheme;
    }

    public static boolean isAppDarkMode(Context context) {
        return ShareUitls.getBoolean(context, "dark_mode", false);
    }
}
