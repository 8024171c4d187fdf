package com.teltavik.fkxs.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.ui.activity.WebViewActivity;
import com.teltavik.fkxs.utils.LanguageUtil;

/**
 * A keyword link of the pay instructions. Type 2 privacy, 3 feedback, 4 VIP terms, 5 user agreement:
 * a tap opens that page of the server in WebViewActivity under the keyword.
 */
public class PublicCallBackSpan extends ClickableSpan {
    private static final String[] PAGES = {"/site/privacy", "/site/feedback", "/site/vip-terms", "/site/user-agreement"};
    private static final int[] TITLES = {R.string.pay_tips_yinsi, R.string.pay_tips_yijian, R.string.pay_tips_vip, R.string.pay_tips_user};
    private final Activity activity;
    private final int type;

    public PublicCallBackSpan(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", LanguageUtil.getString(activity, R.string.api_base_url) + PAGES[type - 2]);
        intent.putExtra("title", LanguageUtil.getString(activity, TITLES[type - 2]));
        activity.startActivity(intent);
    }
}
