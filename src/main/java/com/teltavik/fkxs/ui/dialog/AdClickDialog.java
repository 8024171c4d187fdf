package com.teltavik.fkxs.ui.dialog;

import android.app.Activity;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.utils.LanguageUtil;

/**
 * Shown when an ad corner is tapped: VIP removes the ads.
 */
public class AdClickDialog {

    public static void showDialog(Activity activity) {
        new TipDialog().openVIP(activity, LanguageUtil.getString(activity, R.string.ad_click_tip));
    }
}
