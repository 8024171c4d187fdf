package com.teltavik.fkxs.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.net.HttpUtils;
import com.teltavik.fkxs.net.ReaderParams;
import com.teltavik.fkxs.ui.activity.LoginActivity;
import com.teltavik.fkxs.utils.UserUtils;

/**
 * 登录与短信验证码
 */
public class LoginUtils {
    private Activity activity;
    private CountDownTimer timeCount;

    public LoginUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * The send button counts down 60 s and is disabled meanwhile; start runs it at once.
     */
    public void setTimeCount(final TextView btn, boolean start) {
        if (timeCount != null) {
            timeCount.cancel();
        }
        timeCount = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btn.setEnabled(false);
                btn.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btn.setEnabled(true);
                btn.setText(R.string.get_message);
            }
        };
        if (start) {
            timeCount.start();
        }
    }

    /**
     * Asks the server to send an SMS code to the mobile; with timeCount the button counts down.
     */
    public void getMessage(String mobile, TextView btn, boolean timeCount, HttpUtils.ResponseListener listener) {
        if (timeCount) {
            setTimeCount(btn, true);
        }
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("mobile", mobile);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/message/send", params.generateParamsJson(), listener);
    }

    /**
     * True when logged in; otherwise opens the login screen and returns false.
     */
    public static boolean goToLogin(Activity activity) {
        if (UserUtils.isLogin(activity)) {
            return true;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return false;
    }
}
