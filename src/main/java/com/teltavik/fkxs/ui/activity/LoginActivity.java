/*
 * Signs the user in with one button. A tap posts the inherited default parameters to /user/login.
 * initInfo saves the reply's token under the key "token" and then closes the screen.
 */
package com.teltavik.fkxs.ui.activity;

import com.google.gson.JsonObject;
import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BaseActivity;
import com.teltavik.fkxs.utils.ShareUitls;

/**
 * 登录: the sign-in service is a plain stand-in; one tap signs in through /user/login.
 */
public class LoginActivity extends BaseActivity {
    @Override
    public int initContentView() {
        USE_PUBLIC_BAR = true;
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        public_sns_topbar_title.setText(R.string.login_title);
        findViewById(R.id.activity_login_btn).setOnClickListener(v ->
                httpUtils.sendRequestRequestParams(activity, "/user/login", readerParams.generateParamsJson(), responseListener));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
        // The reply must be a JSON object with a string token field. finish runs only after that
        // token has been saved.
        ShareUitls.putString(activity, "token", gson.fromJson(json, JsonObject.class).get("token").getAsString());
        finish();
    }

    @Override
    public void onThemeChanged() {
        audioProgressLayoutChangeTheme(activity);
    }
}
