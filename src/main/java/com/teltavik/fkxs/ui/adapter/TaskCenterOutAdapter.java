/*
 * Renders each task group as a card with a shadow, a title, a subtitle and an inner list of tasks
 * built by TaskCenterAdapter, and turns a tap on one task into whatever its task_action string
 * names. Taps go through a shared 700 ms throttle on ClickTime, and tasks whose state is 1 are
 * ignored. The watch_ad path shows a wait dialog and plays a reward video through TTAdShow. A
 * verified reward is reported through AdHttp, and RefreshMine(3) is posted on EventBus.
 * Store-bound tasks post ToStore and close the activity; other tasks open recharge, VIP, profile,
 * binding, sharing or system settings screens, several only after a login check.
 */
package com.teltavik.fkxs.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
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
 * Each element of list is one group card, and the tasks inside it come from that element's
 * getTask_list(); getViewByRes names the card layout.
 */
public class TaskCenterOutAdapter extends BaseListAdapter<TaskCenter.TaskCenter2> {
    public TaskCenterOutAdapter(Activity activity, List<TaskCenter.TaskCenter2> list) {
        super(activity, list);
    }

    /**
     * Binds one group card. A new TaskCenterAdapter and a new click listener are attached on every
     * bind, so the inner list and its taps always refer to the taskCenter for this position.
     */
    @Override
    public View getOwnView(int position, TaskCenter.TaskCenter2 taskCenter, View view, ViewGroup viewGroup) {
        TextView mTitle = view.findViewById(R.id.item_list_taskcenter_out_title);
        TextView mTitle2 = view.findViewById(R.id.item_list_taskcenter_out_title2);
        View viewLines = view.findViewById(R.id.public_list_line_id);
        View outLayout = view.findViewById(R.id.item_list_taskcenter_out_lay);
        RelativeLayout.LayoutParams relLp = (RelativeLayout.LayoutParams) outLayout.getLayoutParams();
        // Only the final card, at position list.size() - 1, gets a 10 dp bottom gap. The else
        // branch resets it to 0 so that a view bound earlier as the last row does not carry the
        // gap to another position. With 3 groups, position 2 gets 10 dp and positions 0 and 1 get
        // 0.
        if (position == list.size() - 1) {
            relLp.bottomMargin = ImageUtil.dp2px(activity, 10);
        } else {
            relLp.bottomMargin = 0;
        }
        // The modified params are set back on the view so the margin change takes effect.
        outLayout.setLayoutParams(relLp);
        // The shadow background is rebuilt on each bind with colours read from ColorsUtil at that
        // moment.
        ShadowDrawable.setShadowDrawable(outLayout, ColorsUtil.getAppBgWhiteOrBlackColor(activity), ImageUtil.dp2px(activity, 10), ContextCompat.getColor(activity, R.color.gray_9_alpha_20), 1, 0, 0);
        mTitle.setText(taskCenter.getTask_title());
        mTitle2.setText(taskCenter.getSub_title());
        viewLines.setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        ListView taskCenterListView = view.findViewById(R.id.item_list_taskcenter_out_list);
        // The inner adapter and the click handler below share the same getTask_list() list, so the
        // inner row index maps straight to a task.
        TaskCenterAdapter taskCenterAdapter = new TaskCenterAdapter(activity, taskCenter.getTask_list());
        taskCenterListView.setAdapter(taskCenterAdapter);
        taskCenterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int itemPosition, long id) {
                // ClickTime is one field reached from every row's listener, not a per-row value.
                // Any tap within 700 ms of the last accepted tap is dropped. For example, if the
                // last tap was accepted at 10000 ms, a tap at 10600 ms is ignored, while one at
                // 10701 ms passes and becomes the new ClickTime.
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - ClickTime > 700) {
                    ClickTime = currentTimeMillis;
                    // This one Intent is filled in only by the branches that open a screen by
                    // class; other branches build their own intent or none.
                    Intent intent = new Intent();

                    TaskCenter.TaskCenter2.Taskcenter taskcenter = taskCenter.getTask_list().get(itemPosition);
                    // A task with state 1 triggers no action at all.
                    if(taskcenter.getTask_state()!=1){
                        // Dispatches on the task_action string; an action not listed here falls to
                        // default and does nothing.
                        switch (taskcenter.getTask_action()) {
                            case "watch_ad":
                                // The video flow starts only when LoginUtils.goToLogin returns
                                // true.
                                if (LoginUtils.goToLogin(activity)) {
                                    // The wait dialog stays up until one of the two reward
                                    // callbacks fires; each callback dismisses it before checking
                                    // verify.
                                    WaitDialogUtils.showDialog(activity, 1);
                                    TTAdShow.loadRewardVideoAd(activity, 19, true, new TTAdShow.OnRewardVerify() {
                                        @Override
                                        public void onReward(boolean verify, String flag) {
                                            WaitDialogUtils.dismissDialog();
                                            if (verify) {
                                                // The server is told about the reward only when
                                                // verify is true. If the response is not valid JSON,
                                                // both the toast and the RefreshMine(3) post are
                                                // skipped.
                                                AdHttp.advertVideoCallback(activity, "welfare-task", new AdHttp.AdClick() {
                                                    @Override
                                                    public void adClick(String json) {
                                                        try {
                                                            JSONObject jsonObject = new JSONObject(json);
                                                            if (jsonObject.has("title")) {
                                                                MyToash.ToashSuccess(activity, jsonObject.getString("title"));
                                                            }
                                                            // RefreshMine(3) is posted whether or not the
                                                            // response contained a title.
                                                            EventBus.getDefault().post(new RefreshMine(3));
                                                        } catch (JSONException e) {

                                                        }
                                                    }
                                                });
                                            }
                                        }

                                        // Same handling as onReward. Each call with verify true sends
                                        // its own callback request.
                                        @Override
                                        public void onRewardVerifyNew(boolean verify) {
                                            WaitDialogUtils.dismissDialog();
                                            if (verify) {
                                                AdHttp.advertVideoCallback(activity, "welfare-task", new AdHttp.AdClick() {
                                                    @Override
                                                    public void adClick(String json) {
                                                        try {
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
                                // These four actions share one route to the store. Only a
                                // logged-in user is routed; otherwise LoginActivity is opened
                                // directly.
                                if (UserUtils.isLogin(activity)) {
                                    if (!Constant.getProductTypeList(activity).isEmpty()) {
                                        // The first product type entry must be a numeric string;
                                        // subtracting 1 makes it zero-based, so an entry of "2"
                                        // posts ToStore(1). When the list is empty nothing is
                                        // posted and the activity stays open.
                                        int productType = Integer.parseInt(Constant.getProductTypeList(activity).get(0)) - 1;
                                        EventBus.getDefault().post(new ToStore(productType));
                                        // The task screen closes right after posting, leaving
                                        // navigation to whatever handles ToStore.
                                        activity.finish();
                                    }
                                } else {
                                    activity.startActivity(new Intent(activity, LoginActivity.class));
                                }
                                break;
                            case "recharge":
                                // Recharge and VIP open without any login check. The recharge
                                // title is the currency unit followed by the localized recharge
                                // label.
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
                                // This branch checks UserUtils.isLogin rather than goToLogin, so
                                // it starts LoginActivity itself when the user is not logged in.
                                if (UserUtils.isLogin(activity)) {
                                    new MyShare(activity).ShareAPP();
                                } else {
                                    activity.startActivity(new Intent(activity, LoginActivity.class));
                                }
                                break;
                            case "facebook":
                                // This action opens the same profile screen as finish_info, behind
                                // the same login check.
                                if (LoginUtils.goToLogin(activity)) {
                                    intent.setClass(activity, UserInfoActivity.class);
                                    activity.startActivity(intent);
                                }
                                break;
                            case "notify": {
                                NotificationManagerCompat manager = NotificationManagerCompat.from(activity);
                                boolean isOpened = manager.areNotificationsEnabled();
                                // When notifications are already enabled, nothing happens;
                                // settings are opened only when they are disabled.
                                if (!isOpened) {
                                    // FLAG_ACTIVITY_NEW_TASK is added before the settings target
                                    // is chosen, so both branches carry it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    int sdkVersion = Build.VERSION.SDK_INT;
                                    // From API 9 up, the app-details settings page for this
                                    // package is addressed through a package URI. At API 8 or
                                    // lower, a settings component is named by class, with the
                                    // package passed as an extra. The two conditions together
                                    // cover every SDK level.
                                    if (sdkVersion >= Build.VERSION_CODES.GINGERBREAD) {
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                    } else if (sdkVersion <= Build.VERSION_CODES.FROYO) {
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                        intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
                                    }
                                    activity.startActivity(intent);
                                }
                                break;
                            }
                            default:
                                break;
                        }
                    }

                }
            }
        });
        // The view passed in is returned after binding and is never replaced here.
        return view;
    }

    /**
     * Layout resource inflated for each group card.
     */
    @Override
    public int getViewByRes() {
        return R.layout.item_list_taskcenter_out;
    }
}
