/*
 * Static app-wide settings: a VIP flag, ad placement names with refresh keys and their two values,
 * the banner size, and helpers that read switches from ShareUitls preferences or from resources.
 */
package com.teltavik.fkxs.constant;

import android.app.Activity;
import android.content.Context;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BWNApplication;
import com.teltavik.fkxs.utils.LanguageUtil;
import com.teltavik.fkxs.utils.ShareUitls;

import java.util.Arrays;
import java.util.List;

public class Constant {
    /**
     * A mutable global; getUserIsVIP just returns it, so whatever sets it decides the VIP state
     * for all readers.
     */
    public static boolean USER_IS_VIP;
    public static boolean is_af;

    // Ad placements and the preference keys that say whether a placement must load again.
    public static String AD_BookInfo_1 = "b_book_info_1";
    public static String AD_BookInfo_1_refresh_status = "AD_BookInfo_1_refresh_status";
    public static String AD_history_1_refresh_status = "AD_history_1_refresh_status";
    public static String AD_ReadBook_2 = "b_read_book_2";
    public static String AD_ReadBook_3 = "b_read_book_3";
    public static String AD_ReadBook_4 = "b_read_book_4";
    public static String AD_ReadBook_4_refresh_status = "AD_ReadBook_4_refresh_status";
    /**
     * Values stored under the *_refresh_status keys: 1 means load again, 0 means keep.
     */
    public static int need_refresh = 1;
    public static int no_need_refresh = 0;
    /**
     * Banner size in dp; BaseAd converts the height with dip2px before using it.
     */
    public static int AD_Banner_width = 320;
    public static int AD_Banner_height = 100;

    public static boolean getUserIsVIP() {
        return USER_IS_VIP;
    }

    public static int GETNotchHeight(Activity activity) {
        // Looks up the system status bar height by resource name and returns its pixel size, or 0
        // when the platform has no such resource.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isHasAd(Context context) {
        // Ads are on by default: only a stored ad_open other than 1 turns them off.
        return ShareUitls.getInt(context, "ad_open", 1) == 1;
    }

    public static boolean isHasChapterVideo(Context context) {
        return isHasAd(context);
    }

    /**
     * Review mode (the stored check_status is 1) hides comments.
     */
    public static boolean getCheck() {
        return ShareUitls.getInt(BWNApplication.applicationContext, "check_status", 0) == 1;
    }

    public static boolean USE_VIP() {
        // Fixed to true, and no setting can change it.
        return true;
    }

    public static boolean USE_Recharge() {
        return true;
    }

    public static String getCurrencyUnit(Context context) {
        return LanguageUtil.getString(context, R.string.currency_unit);
    }

    public static List<String> getProductTypeList(Context context) {
        // Splits the stored comma list: the default "1" gives ["1"] and "1,2" gives ["1","2"]; the
        // list is fixed-size, so add or remove throws.
        return Arrays.asList(ShareUitls.getString(context, "productType", "1").split(","));
    }
}
