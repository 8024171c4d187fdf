/*
 * Runs one of two flows chosen by launch extras read in initContentView. When SecurityType is 0 it
 * collects a security code in a PayPsdInputView: the first complete entry becomes the comparison
 * value, and a matching second entry either goes to "/user/set-safe-code" or is handed back to the
 * caller as the "safeCode" result. Any other SecurityType shows an SMS-verification form for the
 * number stored under "UserMobile". Once "/message/check" succeeds, that form reopens this
 * activity in entry mode and closes itself. initInfo posts CashOutRefarsh, and onThemeChanged
 * recolours the views bound in both modes.
 */
package com.teltavik.fkxs.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BaseActivity;
import com.teltavik.fkxs.eventbus.CashOutRefarsh;
import com.teltavik.fkxs.net.HttpUtils;
import com.teltavik.fkxs.ui.dialog.PublicDialog;
import com.teltavik.fkxs.ui.utils.ColorsUtil;
import com.teltavik.fkxs.ui.utils.LoginUtils;
import com.teltavik.fkxs.ui.utils.MyShape;
import com.teltavik.fkxs.ui.utils.SoftInputUtil;
import com.teltavik.fkxs.ui.utils.StatusBarUtil;
import com.teltavik.fkxs.ui.view.PayPsdInputView;
import com.teltavik.fkxs.utils.LanguageUtil;
import com.teltavik.fkxs.utils.ShareUitls;
import com.teltavik.fkxs.utils.SystemUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置密码
 */
public class SecurityCodeActivity extends BaseActivity {
    @BindView(R.id.activity_security_code_layout)
    LinearLayout layout;
    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    @BindView(R.id.activity_security_tips)
    TextView activitySecurityTips;
    @BindView(R.id.activity_security_pay_input_layout)
    LinearLayout activitySecurityPayInputLayout;//密码输入框背景
    @BindView(R.id.activity_security_pay_input)
    PayPsdInputView activitySecurityPayInput;

    @BindView(R.id.activity_bind_phone_btn)
    TextView activity_bind_phone_btn;
    @BindView(R.id.activity_forget_security_code_layout)
    LinearLayout activity_forget_security_code_layout;
    @BindView(R.id.activity_forget_security_code_line)
    View line;
    @BindView(R.id.activity_security_message_title)
    TextView messageTitle;
    @BindView(R.id.activity_security_message_edit)
    EditText messageEdit;
    @BindView(R.id.activity_security_get_message_btn)
    TextView messageBtn;//发送短信验证码
    private boolean modify_code;
    /**
     * 0 selects code-entry mode; any other value selects SMS-verification mode. It defaults to 0
     * when the extra is absent.
     */
    private int SecurityType;
    /**
     * When true, which is the default, a confirmed code is sent to the server; when false it is
     * returned to the caller as the activity result.
     */
    private boolean IsHttpSend;
    /**
     * Assigned only in the verification branch of initView, so in entry mode it stays null and
     * onClick returns at once.
     */
    private String UserMobile;

    @Override
    public int initContentView() {
        // The same call that reads the mode extras also sets the base-class flags, so the branches
        // in initView and onEqual see the values from the launching intent.
        USE_EventBus = true;
        USE_PUBLIC_BAR = true;
        modify_code = formIntent.getBooleanExtra("modify_code", false);
        SecurityType = formIntent.getIntExtra("SecurityType", 0);
        IsHttpSend = formIntent.getBooleanExtra("IsHttpSend", true);
        return R.layout.activity_security_code;
    }

    /**
     * Posts CashOutRefarsh so other EventBus subscribers can refresh after the code is stored.
     */
    @Override
    public void initInfo(String infoString) {
        //安全密码设置成功
        EventBus.getDefault().post(new CashOutRefarsh());
    }

    @Override
    public void initData() {

    }

    private LoginUtils loginUtils;

    @Override
    public void initView() {
        if (SecurityType == 0) {
            activity_forget_security_code_layout.setVisibility(View.GONE);
            activitySecurityPayInputLayout.setVisibility(View.VISIBLE);
            activitySecurityPayInputLayout.setBackground(MyShape.setMyShape(activity, 8, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
            // Entry takes two rounds. inputFinished stores a finished entry through
            // setComparePassword and clears the field, so the next entry is checked against it. A
            // mismatch reaches onDifference, which does nothing, and a match reaches onEqual.
            activitySecurityPayInput.setComparePassword(new PayPsdInputView.onPasswordListener() {
                @Override
                public void onDifference(String oldPsd, String newPsd) {
                }

                @Override
                public void onEqual(String psd) {
                    // The server path adds the code to the shared readerParams and posts it with
                    // the base responseListener. Otherwise the code is returned under "safeCode"
                    // with RESULT_OK and the screen closes.
                    if (IsHttpSend) {
                        readerParams.putExtraParams("safe_code", psd);
                        httpUtils.sendRequestRequestParams(activity, "/user/set-safe-code", readerParams.generateParamsJson(), responseListener);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("safeCode", psd);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

                @Override
                public void inputFinished(String inputPsd) {
                    activitySecurityPayInput.setComparePassword(inputPsd);
                    activitySecurityPayInput.cleanPsd();
                }

            });
            // Opens the keyboard on the code field straight away, because this mode shows no other
            // input.
            SoftInputUtil.showSoftInputFrom(activitySecurityPayInput);
        } else {
            // Verification mode shows the SMS form, hides the code-entry box and relabels the
            // bottom button as a confirm action.
            activity_bind_phone_btn.setText(LanguageUtil.getString(activity, R.string.app_confirm));
            loginUtils = new LoginUtils(activity);
            loginUtils.setTimeCount(messageBtn, true);
            activity_forget_security_code_layout.setVisibility(View.VISIBLE);
            //获取手机存储的信息
            UserMobile = ShareUitls.getString(activity, "UserMobile", "");
            // Requests an SMS code as soon as the screen opens; the send button repeats this same
            // call.
            loginUtils.getMessage(UserMobile, messageBtn, true, null);
            String phone = UserMobile;
            if (UserMobile != null && UserMobile.length() == 11) {
                phone = UserMobile.substring(0, 3) + "****" + UserMobile.substring(7);
            }
            activitySecurityPayInputLayout.setVisibility(View.GONE);
            activity_bind_phone_btn.setBackground(MyShape.setMyshape(16, ContextCompat.getColor(activity, R.color.main_color)));
        }
    }

    @OnClick({R.id.activity_bind_phone_btn, R.id.activity_security_get_message_btn})
    public void onClick(View view) {
        // Guards both buttons: in entry mode UserMobile is never set, so clicks do nothing.
        if (UserMobile == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.activity_security_get_message_btn:
                loginUtils.getMessage(UserMobile, messageBtn, true, null);
                break;
            case R.id.activity_bind_phone_btn:
                // Nothing is sent unless PublicDialog.isHasPermission passes, and an empty SMS
                // code is ignored silently.
                if (PublicDialog.isHasPermission(activity, true)) {
                    String message = messageEdit.getText().toString();
                    if (TextUtils.isEmpty(message)) {
                        return;
                    }
                    readerParams.putExtraParams("mobile", UserMobile);
                    readerParams.putExtraParams("code", message);
                    // On success it starts a fresh SecurityCodeActivity with IsHttpSend true and
                    // no SecurityType extra, so the new screen opens in entry mode. This screen
                    // then finishes. An error response changes nothing, so the user stays on the
                    // form.
                    HttpUtils.getInstance().sendRequestRequestParams(activity, "/message/check", readerParams.generateParamsJson(), new HttpUtils.ResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            activity.startActivity(new Intent(activity, SecurityCodeActivity.class).putExtra("IsHttpSend", true));
                            finish();
                        }

                        @Override
                        public void onErrorResponse(String errorBean) {

                        }
                    });
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNullRefresh(CashOutRefarsh refarsh) {
    }

    /**
     * Reapplies theme-dependent colours to the views of both modes, because either layout may be
     * the one showing.
     */
    @Override
    public void onThemeChanged() {
        activity.setTheme(SystemUtil.getTheme(this));
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        audioProgressLayoutChangeTheme(activity);
        layout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        public_sns_topbar_layout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        public_sns_topbar_title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(backImg, ColorsUtil.getFontWhiteOrBlackColor(activity));
        activitySecurityTips.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        activitySecurityPayInputLayout.setBackground(MyShape.setMyShape(activity, 8, ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
        activitySecurityPayInput.setCircleColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        line.setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        messageEdit.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        messageTitle.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        line.setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
    }
}
