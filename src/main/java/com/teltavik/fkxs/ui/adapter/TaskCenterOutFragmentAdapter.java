/*
 * Renders each task group as a card with a shadow, a title, a subtitle and an inner
 * TaskCenterAdapter list of tasks, and maps a tap on a task to the action its task_action string
 * names. Taps are throttled by the shared ClickTime field, and tasks whose state is 1 are ignored.
 * The watch_ad path plays a reward video, reports a verified reward through AdHttp and posts
 * RefreshMine(3); it also prints verify flags and responses to standard output. Store-bound tasks
 * post ToStore without closing the activity. The notify case delegates to the static
 * gotoNotificationSetting, which chooses a settings intent by API level and falls back to the
 * general settings screen if starting it throws.
 */
package com.teltavik.fkxs.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BaseListAdapter;
import com.teltavik.fkxs.constant.Constant;
import com.teltavik.fkxs.eventbus.RefreshMine;
import com.teltavik.fkxs.eventbus.ToStore;
import com.teltavik.fkxs.model.TaskCenter;
import com.teltavik.fkxs.ui.activity.BindPhoneActivity;
import com.teltavik.fkxs.ui.activity.LoginActivity;
import com.teltavik.fkxs.ui.activity.RechargeActivity;
import com.teltavik.fkxs.ui.activity.UserInfoActivity;
import com.teltavik.fkxs.ui.activity.VideoVipRechargeActivity;
import com.teltavik.fkxs.ui.bwad.AdHttp;
import com.teltavik.fkxs.ui.bwad.TTAdShow;
import com.teltavik.fkxs.ui.dialog.WaitDialogUtils;
import com.teltavik.fkxs.ui.utils.ColorsUtil;
import com.teltavik.fkxs.ui.utils.ImageUtil;
import com.teltavik.fkxs.ui.utils.LoginUtils;
import com.teltavik.fkxs.ui.utils.MyToash;
import com.teltavik.fkxs.utils.LanguageUtil;
import com.teltavik.fkxs.utils.MyShare;
import com.teltavik.fkxs.utils.UserUtils;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each list element is one group card whose inner tasks come from getTask_list(); getViewByRes
 * supplies the card layout.
 */
public class TaskCenterOutFragmentAdapter extends BaseListAdapter<TaskCenter.TaskCenter2> {
    public TaskCenterOutFragmentAdapter(Activity activity, List<TaskCenter.TaskCenter2> list) {
        super(activity, list);
    }


    /**
     * 跳转到自己应用的通知设置界面.
     */
    public static void gotoNotificationSetting(Activity activity) {
        // The package name and uid are read up front because the API 21+ branch puts them into the
        // intent under both the Settings extra keys and the plain app_package and app_uid keys.
        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        String pkg = activity.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;

        Intent intent = new Intent();
        try {
            // API 21 and above opens the app notification settings action, and exactly API 19
            // opens the app details page for this package. Every other level, meaning below 19 or
            // exactly 20, opens the general settings screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // android 5.0
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                // The same package and uid values are repeated under plain string keys alongside
                // the Settings extras.
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);

            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {

                // android 4.4
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));

            } else {
                // 其他
                intent.setAction(Settings.ACTION_SETTINGS);
            }

            // If launching throws any exception, for example because no activity handles the
            // action, the catch retries with the general settings screen. Both launches use
            // request code 1, so the caller's activity sees code 1 in its result either way.
            activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 1);
        }
    }

    /**
     * Binds one group card. A new inner adapter and a new click listener are attached on every
     * bind, so taps always resolve against this position's taskCenter.
     */
    @Override
    public View getOwnView(int position, TaskCenter.TaskCenter2 taskCenter, View view, ViewGroup viewGroup) {
        TextView mTitle = view.findViewById(R.id.item_list_taskcenter_out_title);
        TextView mTitle2 = view.findViewById(R.id.item_list_taskcenter_out_title2);
        View viewLines = view.findViewById(R.id.public_list_line_id);
        View outLayout = view.findViewById(R.id.item_list_taskcenter_out_lay);
        RelativeLayout.LayoutParams relLp = (RelativeLayout.LayoutParams) outLayout.getLayoutParams();
        // Only the last card, at position list.size() - 1, gets a 10 dp bottom gap, and every
        // other card is reset to 0 so that a reused view does not keep it. With 4 groups, only
        // position 3 gets 10 dp.
        if (position == list.size() - 1) {
            relLp.bottomMargin = ImageUtil.dp2px(activity, 10);
        } else {
            relLp.bottomMargin = 0;
        }
        // Writing the params back is what applies the new margin.
        outLayout.setLayoutParams(relLp);
        // Shadow and background colours are read from ColorsUtil on each bind.
        ShadowDrawable.setShadowDrawable(outLayout, ColorsUtil.getAppBgWhiteOrBlackColor(activity), ImageUtil.dp2px(activity, 10), ContextCompat.getColor(activity, R.color.gray_9_alpha_20), 1, 0, 0);
        mTitle.setText(taskCenter.getTask_title());
        mTitle2.setText(taskCenter.getSub_title());
        viewLines.setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        ListView taskCenterListView = view.findViewById(R.id.item_list_taskcenter_out_list);
        // The inner adapter and the click handler use the same getTask_list() list, so
        // itemPosition picks the tapped task directly.
        TaskCenterAdapter taskCenterAdapter = new TaskCenterAdapter(activity, taskCenter.getTask_list());
        taskCenterListView.setAdapter(taskCenterAdapter);
        taskCenterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int itemPosition, long id) {
                // ClickTime is a single field reached from every row's listener, so a tap on any
                // row within 700 ms of the last accepted tap is dropped. For example, if the last
                // tap was accepted at 5000 ms, a tap at 5700 ms is ignored and one at 5701 ms is
                // accepted.
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - ClickTime > 700) {
                    ClickTime = currentTimeMillis;
                    // Only the branches that open a screen by class fill in this Intent.
                    Intent intent = new Intent();

                    TaskCenter.TaskCenter2.Taskcenter taskcenter = taskCenter.getTask_list().get(itemPosition);
                    // A task with state 1 does nothing when tapped.
                    if(taskcenter.getTask_state()!=1){
                        // An unlisted task_action reaches default and is ignored.
                        switch (taskcenter.getTask_action()) {
                            case "watch_ad":
                                // The reward video starts only when LoginUtils.goToLogin returns
                                // true.
                                if (LoginUtils.goToLogin(activity)) {
                                    // The dialog is dismissed in whichever reward callback fires.
                                    WaitDialogUtils.showDialog(activity, 1);
                                    TTAdShow.loadRewardVideoAd(activity, 19, true, new TTAdShow.OnRewardVerify() {
                                        @Override
                                        public void onReward(boolean verify, String flag) {
                                            WaitDialogUtils.dismissDialog();
                                            // Debug output of the verify flag, printed before it
                                            // is checked.
                                            System.out.println("adnew=" + verify);
                                            if (verify) {
                                                // The reward is reported only when verify is true.
                                                // Malformed JSON skips both the toast and the
                                                // RefreshMine(3) refresh.
                                                AdHttp.advertVideoCallback(activity, "welfare-task", new AdHttp.AdClick() {
                                                    @Override
                                                    public void adClick(String json) {
                                                        try {
                                                            System.out.println("adnew=" + json);
                                                            JSONObject jsonObject = new JSONObject(json);
                                                            if (jsonObject.has("title")) {
                                                                MyToash.ToashSuccess(activity, jsonObject.getString("title"));
                                                            }
                                                            // The refresh event is posted even when the response
                                                            // has no title.
                                                            EventBus.getDefault().post(new RefreshMine(3));
                                                        } catch (JSONException e) {

                                                        }
                                                    }
                                                });
                                            }
                                        }

                                        // Mirrors onReward. Each call with verify true triggers its own
                                        // callback request.
                                        @Override
                                        public void onRewardVerifyNew(boolean verify) {
                                            // The flag is printed before the dialog is dismissed
                                            // here, the reverse of the order in onReward.
                                            System.out.println("ad=" + verify);
                                            WaitDialogUtils.dismissDialog();
                                            if (verify) {
                                                AdHttp.advertVideoCallback(activity, "welfare-task", new AdHttp.AdClick() {
                                                    @Override
                                                    public void adClick(String json) {
                                                        try {
                                                            System.out.println("ad=" + json);
                                                            JSONObject jsonObject = new JSONObject(json);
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
                            case "add_book":
                            case "watch_ad_unlock":
                            case "read_book":
                            case "comment_book":
                                // Only a logged-in user is routed to the store; otherwise
                                // LoginActivity is opened directly.
                                if (UserUtils.isLogin(activity)) {
                                    if (!Constant.getProductTypeList(activity).isEmpty()) {
                                        // The first product type entry must be numeric;
                                        // subtracting 1 makes it zero-based, so "1" posts
                                        // ToStore(0). This branch leaves the current activity
                                        // open, and an empty list posts nothing.
                                        int productType = Integer.parseInt(Constant.getProductTypeList(activity).get(0)) - 1;
                                        EventBus.getDefault().post(new ToStore(productType));
                                    }
                                } else {
                                    activity.startActivity(new Intent(activity, LoginActivity.class));
                                }
                                break;
                            case "recharge":
                                // Recharge and VIP skip any login check; the recharge title joins
                                // the currency unit and the localized recharge label.
                                intent.putExtra("RechargeTitle", Constant.getCurrencyUnit(activity) + LanguageUtil.getString(activity, R.string.MineNewFragment_chongzhi));
                                intent.setClass(activity, RechargeActivity.class);
                                activity.startActivity(intent);
                                break;
                            case "vip":
                                intent.setClass(activity, VideoVipRechargeActivity.class);
                                activity.startActivity(intent);
                                break;
                            case "finish_info":
                                // The profile screen opens only when LoginUtils.goToLogin returns
                                // true.
                                if (LoginUtils.goToLogin(activity)) {
                                    intent.setClass(activity, UserInfoActivity.class);
                                    activity.startActivity(intent);
                                }
                                break;
                            case "bind_email":
                                if (LoginUtils.goToLogin(activity)) {
                                    intent.setClass(activity, BindPhoneActivity.class);
                                    intent.putExtra("type", 3);
                                    activity.startActivity(intent);
                                }
                                break;
                            case "share_app":
                                // Uses UserUtils.isLogin and opens LoginActivity itself when the
                                // user is not logged in.
                                if (UserUtils.isLogin(activity)) {
                                    new MyShare(activity).ShareAPP();
                                } else {
                                    activity.startActivity(new Intent(activity, LoginActivity.class));
                                }
                                break;
                            case "facebook":
                                // Opens the same profile screen as finish_info, behind the same
                                // login check.
                                if (LoginUtils.goToLogin(activity)) {
                                    intent.setClass(activity, UserInfoActivity.class);
                                    activity.startActivity(intent);
                                }
                                break;
                            case "notify": {
                               // The settings screen opens even when notifications are already
                               // enabled, because no enabled check is made on this path.
                               gotoNotificationSetting(activity);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
            }
        });
        // The bound view passed in is returned unchanged in identity.
        return view;
    }

    /**
     * Layout resource for each group card.
     */
    @Override
    public int getViewByRes() {
        return R.layout.item_list_taskcenter_out;
    }
}
