/*
 * Shows the bind-phone screen: the shared public-bar layout with the bind-phone title. It loads no
 * data, ignores any reply, and on a theme change only restyles the audio progress layout.
 */
package com.teltavik.fkxs.ui.activity;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BaseActivity;

/**
 * 绑定手机/邮箱: the public top bar under its title.
 */
public class BindPhoneActivity extends BaseActivity {
    @Override
    public int initContentView() {
        USE_PUBLIC_BAR = true;
        return R.layout.activity_public;
    }

    @Override
    public void initView() {
        public_sns_topbar_title.setText(R.string.bind_phone_title);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }

    @Override
    public void onThemeChanged() {
        audioProgressLayoutChangeTheme(activity);
    }
}
