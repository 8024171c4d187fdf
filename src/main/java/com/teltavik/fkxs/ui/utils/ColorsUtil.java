/*
 * Returns colour ints for the current theme: each getter passes a day and a night hex string to
 * pick, which parses the one chosen by SystemUtil.isAppDarkMode.
 */
package com.teltavik.fkxs.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.utils.SystemUtil;

/**
 * The app's colours for the day and the night theme.
 */
public class ColorsUtil {

    /**
     * The strings are six-digit #RRGGBB values, so the parsed colours are fully opaque; the parse
     * runs again on every call.
     */
    private static int pick(Context context, String day, String night) {
        return Color.parseColor(SystemUtil.isAppDarkMode(context) ? night : day);
    }

    public static int getAppBgWhiteOrBlackColor(Context context) {
        return pick(context, "#FFFFFF", "#1C1C1C");
    }

    public static int getFontWhiteOrBlackColor(Context context) {
        return pick(context, "#222222", "#EEEEEE");
    }

    public static int getAppBackGroundColor(Context context) {
        return pick(context, "#F5F5F5", "#2A2A2A");
    }

    public static int getAppLineBgColor(Context context) {
        return pick(context, "#EEEEEE", "#333333");
    }

    /**
     * ImageView.setColorFilter(int) tints with SRC_ATOP, so the icon keeps its shape and takes the
     * colour.
     */
    public static void setTintColor(ImageView imageView, int color) {
        imageView.setColorFilter(color);
    }

    /**
     * Returns a drawable resource id, not a colour, and the same one in both themes.
     */
    public static int getDefaultCover(Context context) {
        return R.drawable.default_cover;
    }
}
