/*
 * A centered dialog fragment that shows a sign-in reward from a SignPopBean and can offer a reward
 * ad. initView sizes the layout and initData fills it from the bean. The close and watch buttons
 * both go to signRewardClick. Choosing the watch button with action "video" closes the dialog and
 * loads a reward ad, and a verified reward is reported to the server with the returned title shown
 * as a toast.
 */
package com.teltavik.fkxs.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BaseDialogFragment;
import com.teltavik.fkxs.model.SignPopBean;
import com.teltavik.fkxs.ui.bwad.AdHttp;
import com.teltavik.fkxs.ui.bwad.TTAdShow;
import com.teltavik.fkxs.ui.utils.ImageUtil;
import com.teltavik.fkxs.ui.utils.MyToash;
import com.teltavik.fkxs.utils.ScreenSizeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SignRewardDialogFragment extends BaseDialogFragment {

    @BindView(R.id.sign_reward_dialog_layout)
    LinearLayout signLayout;
    @BindView(R.id.sign_reward_dialog_layout_title)
    TextView signTitle;
    @BindView(R.id.sign_reward_dialog_layout_gold)
    TextView signGold;
    @BindView(R.id.sign_reward_dialog_watchTv)
    TextView signWatchTv;
    @BindView(R.id.sign_reward_dialog_btn_layout)
    LinearLayout signBtnLayout;

    /**
     * May be null when the no-argument constructor is used; initData and the click handler check
     * for that.
     */
    private SignPopBean signPopBean;

    /**
     * The empty public constructor lets the framework recreate the fragment; such an instance has
     * no bean, so the layout is left unfilled.
     */
    public SignRewardDialogFragment() {
    }

    public SignRewardDialogFragment(FragmentActivity context, SignPopBean signPopBean) {
        super(Gravity.CENTER, context);
        this.signPopBean = signPopBean;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_center_sign;
    }

    @Override
    public void initData() {
        if (signPopBean != null) {
            signTitle.setText(signPopBean.title);
            signGold.setText(signPopBean.award);
            // INVISIBLE rather than GONE keeps the button row's space in the layout when there is
            // no ad button text.
            if (!TextUtils.isEmpty(signPopBean.ad_button)) {
                signBtnLayout.setVisibility(View.VISIBLE);
                signWatchTv.setText(signPopBean.ad_button);
            } else {
                signBtnLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void initInfo(String argument) {

    }

    @Override
    public void initView() {
        // Width is the screen width minus 100 dp and height is the screen height divided by 2.6; a
        // 1080 x 2340 px screen at density 3 gives 780 x 900 px.
        int width = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 100);
        int height = (int) ((ScreenSizeUtils.getInstance(activity).getScreenHeight()) / 2.6);
        ViewGroup.LayoutParams params = signLayout.getLayoutParams();
        params.width = width;
        params.height = height;
        signLayout.setLayoutParams(params);
    }

    /**
     * 签到弹窗点击
     *
     * @param view
     */
    @OnClick({R.id.sign_reward_dialog_dismiss, R.id.sign_reward_dialog_watchTv})
    public void signRewardClick(View view) {
        switch (view.getId()) {
            case R.id.sign_reward_dialog_dismiss:
                dismissAllowingStateLoss();
                break;
            case R.id.sign_reward_dialog_watchTv:
                // With no bean or no action the watch button does nothing and the dialog stays
                // open; otherwise the dialog closes first, and only the action "video" goes on to
                // load an ad.
                if (signPopBean != null && signPopBean.action != null) {
                    dismissAllowingStateLoss();
                    if (signPopBean.action.equals("video")) {
                        WaitDialogUtils.showDialog(activity, 1);
                        // onRewardVerifyNew is left empty, so the wait dialog is closed only from
                        // onReward.
                        TTAdShow.loadRewardAd(activity, 16, new TTAdShow.OnRewardVerify() {
                            @Override
                            public void onRewardVerifyNew(boolean isVerify) {

                            }

                            @Override
                            public void onReward(boolean isVerify, String info) {
                                WaitDialogUtils.dismissDialog();
                                if (isVerify) {
                                    // A verified reward is reported under "sign-success"; a title
                                    // in the JSON reply becomes a success toast, and a reply that
                                    // is not valid JSON is ignored.
                                    AdHttp.advertVideoCallback(activity, "sign-success", new AdHttp.AdClick() {
                                        @Override
                                        public void adClick(String info) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(info);
                                                if (jsonObject.has("title")) {
                                                    MyToash.ToashSuccess(activity, jsonObject.getString("title"));
                                                }
                                            } catch (JSONException e) {
                                            }

                                        }
                                    });
                                }
                            }
                        });
                    }
                }
                break;
        }
    }

}
