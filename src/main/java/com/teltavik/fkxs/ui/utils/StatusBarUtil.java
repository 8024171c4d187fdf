/*
 * Sets the activity's status bar: setWhiteStatus picks a black or white bar from the app's dark
 * mode, and setStatusStoreColor pairs that bar colour with dark or light status text through the
 * decor view's system UI flags.
 */
package com.teltavik.fkxs.ui.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.teltavik.fkxs.utils.SystemUtil;

public class StatusBarUtil {

    public static void setFitsSystemWindows(Activity activity, boolean fits) {
        // The first child of android.R.id.content is the activity's own root layout; it is null
        // before any content is set.
        View child = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (child != null) {
            child.setFitsSystemWindows(fits);
        }
    }

    /**
     * Dark status bar text on a light bar when dark is true.
     */
    public static void setStatusTextColor(boolean dark, Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; the other flags are kept.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setWhiteStatus(Activity activity) {
        setStatusStoreColor(activity, SystemUtil.isAppDarkMode(activity));
    }

    public static void setStatusStoreColor(Activity activity, boolean dark) {
        activity.getWindow().setStatusBarColor(dark ? Color.BLACK : Color.WHITE);
        // The text colour is the opposite of the bar: a white bar (dark false) gets dark text.
        setStatusTextColor(!dark, activity);
    }
}
