/*
 * Shows a centered, cancelable ad popup whose image loads through Glide and whose image click
 * sends the user somewhere chosen by the ad's fields. showDialog builds the Dialog, sizes its
 * window, wires a close button and an image click handler, then shows it. On image click,
 * ad_url_type picks the target: 1 and 2 open a web view, 3 opens a book page, and 4 reads
 * ad_skip_url as a keyword for an in-app screen, a login step or a reward video, or else opens
 * that string in a web view. Branches that return early leave the popup open; the others reach the
 * launch check and then dismiss it.
 */
package com.teltavik.fkxs.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.teltavik.fkxs.R;
import com.teltavik.fkxs.constant.Constant;
import com.teltavik.fkxs.eventbus.RefreshMine;
import com.teltavik.fkxs.model.BaseAd;
import com.teltavik.fkxs.ui.activity.BookInfoActivity;
import com.teltavik.fkxs.ui.activity.FeedBackPostActivity;
import com.teltavik.fkxs.ui.activity.RechargeActivity;
import com.teltavik.fkxs.ui.activity.SettingActivity;
import com.teltavik.fkxs.ui.activity.TaskCenterActivity;
import com.teltavik.fkxs.ui.activity.UserInfoActivity;
import com.teltavik.fkxs.ui.activity.VideoVipRechargeActivity;
import com.teltavik.fkxs.ui.activity.WebViewActivity;
import com.teltavik.fkxs.ui.bwad.AdHttp;
import com.teltavik.fkxs.ui.bwad.TTAdShow;
import com.teltavik.fkxs.ui.utils.LoginTypeJudge;
import com.teltavik.fkxs.ui.utils.LoginUtils;
import com.teltavik.fkxs.ui.utils.MyToash;
import com.teltavik.fkxs.utils.LanguageUtil;
import com.teltavik.fkxs.utils.RegularUtlis;
import com.teltavik.fkxs.utils.ScreenSizeUtils;
import com.teltavik.fkxs.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 弹窗点击跳转
 */
public class ShelfClickDialog {

    /**
     * 显示广告弹窗
     *
     * @param activity
     * @param ad       广告实体类
     */
    public static void showDialog(Activity activity, BaseAd ad) {
        // NormalDialogStyle supplies the dialog theme; the layout is inflated with no parent
        // because setContentView attaches it below.
        Dialog dialog = new Dialog(activity, R.style.NormalDialogStyle);
        View view = View.inflate(activity, R.layout.dialog_shelft_click, null);

        // Images are clipped to rounded corners with a 20 pixel radius, applied by Glide to the
        // loaded bitmap.
        RequestOptions option = RequestOptions.bitmapTransform(new RoundedCorners(20));
        GifImageView adImg = view.findViewById(R.id.dialog_shelf_img);

        // If ad_image fails to load, the bundled placeholder drawable is shown instead of an empty
        // view.
        Glide.with(activity).load(ad.ad_image).error(R.drawable.img_home_act_center).apply(option).into(adImg);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window is 80% of the screen width, so a 1080 px wide screen gives 864 px, and its
        // height follows the content; these attributes are set before show, so the first layout
        // already uses them.
        wl.width = (int) (ScreenSizeUtils.getInstance(activity).getScreenWidth() * 0.8f);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);

        dialog.setCanceledOnTouchOutside(true);//点击外面可以取消dialog
        // The close button only dismisses; it never starts a screen.
        view.findViewById(R.id.dialog_shelf_click_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The whole image is the click target for the ad's action.
        view.findViewById(R.id.dialog_shelf_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null ad the click does nothing and the popup stays open.
                if (ad != null) {
                    // The intent starts with no component; each branch that should open a screen
                    // sets one, and the launch check after the switch relies on that.
                    Intent intent = new Intent();
                    // Any ad_url_type other than 1 to 4 matches no case, so no screen is set and
                    // the click only dismisses the popup.
                    switch (ad.ad_url_type) {
                        // Type 1 opens ad_skip_url in the in-app web view, passing the title, ad
                        // id and type along with it.
                        case 1:
                            intent.setClass(activity, WebViewActivity.class);
                            intent.putExtra("url", ad.ad_skip_url);
                            intent.putExtra("title", ad.ad_title);
                            intent.putExtra("advert_id", ad.advert_id);
                            intent.putExtra("ad_url_type", ad.ad_url_type);
                            break;
                        case 2:
                            intent.setClass(activity, WebViewActivity.class);
                            intent.putExtra("url", ad.ad_skip_url);
                            intent.putExtra("title", ad.ad_title);
                            intent.putExtra("advert_id", ad.advert_id);
                            intent.putExtra("ad_url_type", ad.ad_url_type);
                            // Type 2 differs from type 1 only by this flag; inside this case the
                            // comparison is always true, so is_otherBrowser is always sent as
                            // true.
                            intent.putExtra("is_otherBrowser", ad.ad_url_type == 2);
                            break;
                        case 3:
                            // Type 3 treats ad_skip_url as a book id: "1024" opens the book page
                            // with id 1024L, while an empty value or one that
                            // RegularUtlis.isNumber rejects returns and leaves the popup open.
                            if (!TextUtils.isEmpty(ad.ad_skip_url) && RegularUtlis.isNumber(ad.ad_skip_url)) {//是数字
                                intent.setClass(activity, BookInfoActivity.class);
                                intent.putExtra("book_id", Long.valueOf(ad.ad_skip_url));
                            } else {
                                return;
                            }
                            break;
                        case 4:
                            // With an empty ad_skip_url, type 4 sets no screen, so the click only
                            // dismisses the popup.
                            if (!TextUtils.isEmpty(ad.ad_skip_url)){
                                // The string switch matches exact keywords; anything else, such as
                                // a URL, falls to default and opens in the web view with the
                                // string itself as its title.
                                switch (ad.ad_skip_url) {
                                    case "recharge": {
                                        // When Constant.USE_Recharge() is false the click returns
                                        // without dismissing; otherwise the title extra joins the
                                        // currency unit with the localized recharge label.
                                        if (Constant.USE_Recharge()) {
                                            intent.putExtra("RechargeTitle", Constant.getCurrencyUnit(activity) + LanguageUtil.getString(activity, R.string.MineNewFragment_chongzhi));
                                            intent.setClass(activity, RechargeActivity.class);
                                        } else {
                                            return;
                                        }
                                        break;
                                    }
                                    case "vip": {
                                        // The vip keyword follows the same rule: when disabled it
                                        // returns early and the popup stays.
                                        if (Constant.USE_VIP()) {
                                            intent.setClass(activity, VideoVipRechargeActivity.class);
                                        } else {
                                            return;
                                        }
                                        break;
                                    }
                                    // sign and task both lead to the task center and both need a
                                    // logged-in user; without one, login is started and the popup
                                    // is left open, the same as for feedback.
                                    case "sign":
                                    case "task": {
                                        if (!UserUtils.isLogin(activity)) {
                                            new LoginTypeJudge().gotoLogin(activity);
                                            return;
                                        }
                                        intent.setClass(activity, TaskCenterActivity.class);
                                        break;
                                    }
                                    case "feedback": {
                                        if (!UserUtils.isLogin(activity)) {
                                            new LoginTypeJudge().gotoLogin(activity);
                                            return;
                                        }
                                        intent.setClass(activity, FeedBackPostActivity.class);
                                        break;
                                    }
                                    // login always starts the login flow and returns, so this
                                    // popup is not dismissed.
                                    case "login": {
                                        new LoginTypeJudge().gotoLogin(activity);
                                        return;
                                    }
                                    // watch_ad never sets a screen: when LoginUtils.goToLogin
                                    // returns true it shows a wait dialog and loads a reward
                                    // video, then falls through to dismiss this popup while the ad
                                    // loads.
                                    case "watch_ad": {
                                        if (LoginUtils.goToLogin(activity)) {
                                            WaitDialogUtils.showDialog(activity, 1);
                                            // The wait dialog shown above is closed in both
                                            // callbacks below, and each one reports the reward to
                                            // the server only when isVerify is true.
                                            TTAdShow.loadRewardVideoAd(activity, 16, true, new TTAdShow.OnRewardVerify() {
                                                @Override
                                                public void onRewardVerifyNew(boolean isVerify) {
                                                    WaitDialogUtils.dismissDialog();
                                                    if (isVerify) {
                                                        // A verified reward is reported under the
                                                        // "welfare-task" tag; the reply is parsed as JSON,
                                                        // its title, if present, becomes a success toast,
                                                        // and RefreshMine(3) is posted even without a title,
                                                        // but a reply that is not valid JSON is ignored and
                                                        // posts no event.
                                                        AdHttp.advertVideoCallback(activity, "welfare-task", new AdHttp.AdClick() {
                                                            @Override
                                                            public void adClick(String info) {
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(info);
                                                                    if (jsonObject.has("title")) {
                                                                        MyToash.ToashSuccess(activity, jsonObject.getString("title"));
                                                                    }
                                                                    EventBus.getDefault().post(new RefreshMine(3));
                                                                } catch (JSONException e) {
                                                                }

                                                            }
                                                        });
                                                    }
                                                }

                                                @Override
                                                public void onReward(boolean isVerify, String info) {
                                                    // onReward handles the result the same way as
                                                    // onRewardVerifyNew above and reports to the same
                                                    // "welfare-task" tag.
                                                    WaitDialogUtils.dismissDialog();
                                                    if (isVerify) {
                                                        AdHttp.advertVideoCallback(activity, "welfare-task", new AdHttp.AdClick() {
                                                            @Override
                                                            public void adClick(String info) {
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(info);
                                                                    if (jsonObject.has("title")) {
                                                                        MyToash.ToashSuccess(activity, jsonObject.getString("title"));
                                                                    }
                                                                    EventBus.getDefault().post(new RefreshMine(3));
                                                                } catch (JSONException e) {
                                                                }

                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                        break;
                                    }
                                    case "facebook": {
                                        // facebook opens the user info screen only when goToLogin
                                        // returns true; otherwise no screen is set and the popup
                                        // is still dismissed.
                                        if (LoginUtils.goToLogin(activity)) {
                                            intent.setClass(activity, UserInfoActivity.class);
                                        }
                                        break;
                                    }
                                    case "setting": {
                                        // setting opens with no login check.
                                        intent.setClass(activity, SettingActivity.class);
                                        break;
                                    }
                                    default: {
                                        intent.setClass(activity, WebViewActivity.class);
                                        intent.putExtra("url", ad.ad_skip_url);
                                        intent.putExtra("title", ad.ad_skip_url);
                                        break;
                                    }
                                }
                            }
                            break;
                    }
                    // This is reached by every branch that did not return. A branch that set no
                    // screen (watch_ad, facebook before login) starts none. The dialog is dismissed
                    // only after the launch.
                    if (intent.getComponent() != null) activity.startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        // show runs last, after every listener is set, so no click can arrive before the handlers
        // exist.
        dialog.show();//显示dialog
    }
}
