/*
 * Shows a video VIP subscription screen: it loads plans and payment channels from the server,
 * shows the user's membership state, and starts a purchase for the chosen plan. initView sizes the
 * views, builds the two lists and their adapters and wires the listeners. initData then posts a
 * request with the inherited responseListener. initInfo parses a VipPayBeen JSON reply and refills
 * both lists in place. RefreshPay reloads everything when a RefreshMine event arrives. A scroll
 * listener fades the toolbar in as the page scrolls, and onThemeChanged reapplies colors for light
 * or dark mode.
 */
package com.teltavik.fkxs.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.constant.Constant;
import com.teltavik.fkxs.eventbus.RefreshMine;
import com.teltavik.fkxs.model.PayBeen;
import com.teltavik.fkxs.model.VipPayBeen;
import com.teltavik.fkxs.net.HttpUtils;
import com.teltavik.fkxs.net.ReaderParams;
import com.teltavik.fkxs.pay.GooglePayActivity;
import com.teltavik.fkxs.ui.adapter.RechargeChannelAdapter;
import com.teltavik.fkxs.ui.adapter.RechargeVipAdapter;
import com.teltavik.fkxs.ui.utils.ColorsUtil;
import com.teltavik.fkxs.ui.utils.ImageUtil;
import com.teltavik.fkxs.ui.utils.LoginUtils;
import com.teltavik.fkxs.ui.utils.MyGlide;
import com.teltavik.fkxs.ui.utils.MyToash;
import com.teltavik.fkxs.ui.utils.StatusBarUtil;
import com.teltavik.fkxs.utils.LanguageUtil;
import com.teltavik.fkxs.utils.ScreenSizeUtils;
import com.teltavik.fkxs.utils.SystemUtil;
import com.teltavik.fkxs.utils.UserUtils;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Builds on GooglePayActivity, which supplies activity, gson, readerParams, formIntent, ClickTime,
 * payVipGood and queryPurchaseHistoryAsync, none of which are declared here.
 */
@SuppressLint("NonConstantResourceId")
public class VideoVipRechargeActivity extends GooglePayActivity {

    /**
     * The order of ids sets the index used below: 0 is the root, 1 is the head card and 2 is the
     * exclusive banner.
     */
    @BindViews({R.id.activity_video_vip_recharge_layout, R.id.activity_video_vip_recharge_head_layout, R.id.activity_video_vip_recharge_exclusive_layout})
    List<ConstraintLayout> layouts;

    /**
     * Index order: 0 back arrow, 1 head image, 2 user avatar, 3 VIP mark, 4 exclusive banner
     * background.
     */
    @BindViews({R.id.activity_video_vip_recharge_back_img, R.id.activity_video_vip_recharge_head_img, R.id.activity_video_vip_recharge_head_user_img, R.id.activity_video_vip_recharge_head_user_vip_mark, R.id.activity_video_vip_recharge_exclusive_bg})
    List<ImageView> imageViews;

    @BindView(R.id.activity_video_vip_recharge_right_tv)
    TextView resumeTv;

    @BindView(R.id.activity_recharge_title)
    TextView title;
    /**
     * Index order: 0 user name, 1 user description, 2 method title, 3 info title.
     */
    @BindViews({R.id.activity_video_vip_recharge_head_user_name, R.id.activity_video_vip_recharge_head_user_desc, R.id.activity_video_vip_recharge_method_title, R.id.activity_video_vip_recharge_info_title})
    List<TextView> textViews;

    @BindViews({R.id.activity_video_vip_recharge_exclusive_title, R.id.activity_video_vip_recharge_exclusive_desc})
    List<TextView> exclusiveTvs;

    @BindViews({R.id.activity_video_vip_recharge_line_v10, R.id.activity_video_vip_recharge_line_v03, R.id.activity_video_vip_recharge_line_v10_2})
    List<View> lines;

    @BindView(R.id.activity_video_vip_recharge_recyclerView)
    RecyclerView rechargeRecyclerView;
    @BindView(R.id.activity_video_vip_recharge_method_recyclerView)
    RecyclerView methodRecyclerView;

    @BindView(R.id.activity_video_vip_recharge_back_img)
    ImageView backImg;
    @BindView(R.id.activity_video_vip_recharge_info_layout)
    LinearLayout infoLayout;
    @BindView(R.id.activity_video_vip_recharge_scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.activity_video_vip_recharge_toolbar_layout)
    RelativeLayout toolbarLayout;

    /**
     * RechargeVipAdapter receives this same list instance, so the list is refilled with
     * clear/addAll and the adapter is notified. Assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<PayBeen.ItemsBean> payListBeanList;
    private RechargeVipAdapter rechargeVipAdapter;
    /**
     * Holds the currently selected payment channel. It stays null until initInfo receives a first
     * plan with a non-empty channel list, and the plan click handler reads it.
     */
    public PayBeen.ItemsBean.PalChannelBean palChannelBean;

    private RechargeChannelAdapter rechargeChannelAdapter;
    private List<PayBeen.ItemsBean.PalChannelBean> palChannelBeanList;

    /**
     * Set so the first scroll callback, which fires when the page opens, is ignored.
     */
    private boolean isFirstOpen = true;
    /**
     * The scroll distance in pixels over which the toolbar fades in, set to 20dp in initView.
     */
    private int mScrollY = 0;
    /**
     * Records whether dark status-bar text is applied, so the text color is switched once per
     * crossing rather than on every scroll. onThemeChanged reuses it.
     */
    private boolean isDark = false;
    /**
     * Target of the exclusive banner's web page. It keeps its previous value when a reply carries
     * no url.
     */
    private String url = "";
    /**
     * Static and taken from the launching intent in initView. getStringExtra gives null when the
     * extra is absent.
     */
    public static String  orderNo = "";


    /**
     * Reports the selected goods and order number to /pay/click. The listener is null, so the
     * reply is not handled.
     */
    private void PayClick(String goods_id) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("goods_id", goods_id);
        params.putExtraParams("orderNo", orderNo);
        HttpUtils.getInstance().sendRequestRequestParams(activity,
                "/pay/click", params.generateParamsJson(), null);
    }

    private void createOrder(String goods_id,String orderNo) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("goods_id", goods_id);
        params.putExtraParams("orderNo", orderNo);
        params.putExtraParams("pay_channel_id", 1);
        HttpUtils.getInstance().sendRequestRequestParams(activity,
                "/pay/create-order", params.generateParamsJson(), new HttpUtils.ResponseListener() {
                    @Override
                    public void onErrorResponse(String msg) {

                    }

                    @Override
                    public void onResponse(String response) {

                    }
                });
    }

    /**
     * Runs on the main thread. Type 2 shows a payment-success toast first, and every RefreshMine
     * event reloads the page through initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshPay(RefreshMine msg) {
        if (msg.type == 2) {
            MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.PayActivity_zhifuok));
        }

        initData();
    }


    /**
     * Sets the inherited FULL_CCREEN and USE_EventBus flags, then returns the layout to inflate.
     */
    @Override
    public int initContentView() {
        FULL_CCREEN = true;
        USE_EventBus = true;
        return R.layout.activity_video_vip_recharge;
    }

    @Override
    public void initData() {
        // A new ReaderParams is built on each call, so repeated reloads start from fresh
        // parameters.
        readerParams = new ReaderParams(activity);
        HttpUtils.getInstance().sendRequestRequestParams(activity,
                "/pay/baoyue-video", readerParams.generateParamsJson(), responseListener);

        super.initData();
    }

    @Override
    public void initInfo(String json) {
        // Clears both lists and the info layout first, so a reload after RefreshPay replaces rows
        // instead of appending duplicates.
        payListBeanList.clear();
        palChannelBeanList.clear();
        infoLayout.removeAllViews();
        VipPayBeen been = gson.fromJson(json, VipPayBeen.class);
        // user is read in both branches below, whether or not the user is logged in.
        VipPayBeen.UserBean user = been.getUser();
        if (UserUtils.isLogin(activity)) {
            textViews.get(0).setText(user.getNickname());
            if (user.getAvatar() != null && !user.getAvatar().isEmpty())
                MyGlide.GlideImageHeadNoSize(activity, user.getAvatar(), imageViews.get(2));
            else
                imageViews.get(2).setImageResource(R.mipmap.hold_user_avatar);
            // A baoyue_status of 0 means no VIP: the description text is shown. Any other value
            // counts as VIP: the expiry date is shown. The global Constant.USER_IS_VIP is updated
            // to match.
            if (user.getBaoyue_status() == 0) {
                Constant.USER_IS_VIP = false;
                imageViews.get(3).setImageResource(R.mipmap.icon_novip);
                textViews.get(1).setText(user.getVip_desc());
            } else {
                Constant.USER_IS_VIP = true;
                imageViews.get(3).setImageResource(R.mipmap.icon_isvip);
                textViews.get(1).setText(user.getExpiry_date());
            }

            exclusiveTvs.get(0).setText(user.vip_library);
            exclusiveTvs.get(1).setText(user.vip_library_desc);
        } else {
            Constant.USER_IS_VIP = false;
            imageViews.get(2).setImageResource(R.mipmap.hold_user_avatar);
            textViews.get(0).setText(LanguageUtil.getString(activity, R.string.MineNewFragment_nologin));
            textViews.get(1).setText(user.getVip_desc());
        }
        // The first plan is preselected. The channel list is filled only from that first plan's
        // pal_channel, with its first channel preselected and stored in palChannelBean.
        if (been.getList() != null) {
            payListBeanList.addAll(been.getList());
            if (payListBeanList != null && !payListBeanList.isEmpty()) {
                payListBeanList.get(0).choose = true;
                rechargeVipAdapter.notifyDataSetChanged();
                if (been.getList().get(0).pal_channel != null && !been.getList().get(0).pal_channel.isEmpty()) {
                    if (!palChannelBeanList.isEmpty()) palChannelBeanList.clear();
                    palChannelBeanList.addAll(been.getList().get(0).pal_channel);
                    palChannelBean = palChannelBeanList.get(0);
                    palChannelBeanList.get(0).choose = true;
                    rechargeChannelAdapter.notifyDataSetChanged();
                }
            }
        }
        // A null url leaves the earlier value in place.
        if (been.getUrl() != null) url = been.getUrl();
    }

    @Override
    public void initView() {
        // Must run before any PayClick, which sends this static value.
        orderNo= formIntent.getStringExtra("orderNo");
        System.out.println("videovip="+orderNo);
        payListBeanList = new ArrayList<>();
        palChannelBeanList = new ArrayList<>();

        // For example, on a 3x density screen 20dp gives mScrollY = 60.
        mScrollY = ImageUtil.dp2px(activity, 20);
        int realWidth = ScreenSizeUtils.getInstance(activity).getScreenWidth();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // Makes the toolbar as tall as the notch plus 45dp, so its content sits below the cutout.
        layoutParams.height = Constant.GETNotchHeight(activity) + ImageUtil.dp2px(activity, 45);
        toolbarLayout.setLayoutParams(layoutParams);
        layoutParams = (ConstraintLayout.LayoutParams) imageViews.get(1).getLayoutParams();
        // Keeps a 374:173 aspect ratio. For a 1080px screen, 1080*173/374 = 499 after integer
        // division.
        layoutParams.height = (realWidth * 173) / 374;
        imageViews.get(1).setLayoutParams(layoutParams);
        layoutParams = (ConstraintLayout.LayoutParams) imageViews.get(4).getLayoutParams();
        // The banner spans the width minus 40dp at a 673:84 ratio. At 1080px and 3x density:
        // (1080-120)*84/673 = 119.
        layoutParams.height = ((realWidth - ImageUtil.dp2px(activity, 40)) * 84) / 673;
        imageViews.get(4).setLayoutParams(layoutParams);
        layoutParams = (ConstraintLayout.LayoutParams) layouts.get(1).getLayoutParams();
        // Reads the toolbar height set just above, so the head card starts 30dp below the toolbar.
        layoutParams.topMargin = toolbarLayout.getLayoutParams().height + ImageUtil.dp2px(activity, 30);
        layouts.get(1).setLayoutParams(layoutParams);
        // Arguments: card color, 10dp corner radius, 20% black shadow, 2dp shadow radius, zero
        // offsets. onThemeChanged repeats this call.
        ShadowDrawable.setShadowDrawable(layouts.get(1), ColorsUtil.getAppBgWhiteOrBlackColor(activity), ImageUtil.dp2px(activity, 10), ContextCompat.getColor(activity, R.color.black_alpha_20), ImageUtil.dp2px(activity, 2), 0, 0);
        rechargeRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        rechargeVipAdapter = new RechargeVipAdapter(payListBeanList, activity, realWidth);
        rechargeRecyclerView.setAdapter(rechargeVipAdapter);

        methodRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        rechargeChannelAdapter = new RechargeChannelAdapter(palChannelBeanList, activity);
        methodRecyclerView.setAdapter(rechargeChannelAdapter);

        // Must follow adapter creation, because initListener registers callbacks on both adapters.
        initListener();
        ColorsUtil.setTintColor(backImg, ContextCompat.getColor(activity, R.color.white));
        initPlay();
    }

    private void initListener() {

        rechargeChannelAdapter.setOnRechargeClick(new RechargeChannelAdapter.onRechargeClick() {
            @Override
            public void onRecharge(int position) {
                // Clears every flag before marking the tapped row, so exactly one channel is
                // chosen.
                Iterator<PayBeen.ItemsBean.PalChannelBean> iterator = palChannelBeanList.iterator();
                while (iterator.hasNext()) {
                    PayBeen.ItemsBean.PalChannelBean channel = iterator.next();
                    channel.choose = false;

                }
                palChannelBean = palChannelBeanList.get(position);
                palChannelBean.choose = true;

                rechargeChannelAdapter.notifyDataSetChanged();

            }
        });
        rechargeVipAdapter.setOnRechargeClick(new RechargeVipAdapter.onRechargeClick() {
            @Override
            public void onRecharge(int position) {
                // Stops here when goToLogin returns false.
                if (!LoginUtils.goToLogin(activity)) return;

                PayBeen.ItemsBean itemsBean = payListBeanList.get(position);
                // A purchase starts only when the selected channel's id is 1. Other channel ids do
                // nothing on a plan tap.
                if (palChannelBean.getChannel_id() == 1) {
                    PayClick(itemsBean.goods_id);
                    payVipGood(itemsBean);
                }
            }
        });

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (isFirstOpen) {
                    isFirstOpen = false;
                    return;
                }
                //状态栏文字获取当前上下滑状态
                if (scrollY < mScrollY) {
                    if (!SystemUtil.isAppDarkMode(activity)) {
                        if (isDark) {
                            StatusBarUtil.setStatusTextColor(false, activity);
                            isDark = false;
                        }
                    }
                } else {
                    if (!SystemUtil.isAppDarkMode(activity)) {
                        if (!isDark) {
                            StatusBarUtil.setStatusTextColor(true, activity);
                            isDark = true;
                        }
                    }
                    // Clamps scrollY to the threshold so the alpha below never exceeds 255.
                    scrollY = mScrollY;
                }
                //获取滑动距离，根据距离判断渐变颜色
                int alpha = 0;
                // alpha = scrollY*255/mScrollY. With mScrollY 60, scrollY 30 gives 127, and
                // scrollY 60 or more gives 255. The check skips the division when scrollY is 0.
                if (scrollY != 0)
                    alpha = (scrollY * 255 / mScrollY);
                // In dark mode the toolbar fades in black with white text. In light mode it fades
                // in white with black text. At alpha 0 both modes reset the text and back arrow to
                // opaque white.
                if (SystemUtil.isAppDarkMode(activity)) {
                    toolbarLayout.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                    //如果最外层滑动到初始位置，文字更改为没有滑动之前的颜色
                    if (alpha == 0) {
                        title.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        resumeTv.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        ColorsUtil.setTintColor(backImg, ContextCompat.getColor(activity, R.color.white));

                    } else {
                        title.setTextColor(Color.argb(alpha, 255, 255, 255));
                        resumeTv.setTextColor(Color.argb(alpha, 255, 255, 255));
                        ColorsUtil.setTintColor(backImg, Color.argb(alpha, 255, 255, 255));
                    }
                } else {
                    toolbarLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    //如果最外层滑动到初始位置，文字更改为没有滑动之前的颜色
                    if (alpha == 0) {
                        title.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        resumeTv.setTextColor(ContextCompat.getColor(activity, R.color.white));
                        ColorsUtil.setTintColor(backImg, ContextCompat.getColor(activity, R.color.white));

                    } else {
                        title.setTextColor(Color.argb(alpha, 0, 0, 0));
                        resumeTv.setTextColor(Color.argb(alpha, 0, 0, 0));
                        ColorsUtil.setTintColor(backImg, Color.argb(alpha, 0, 0, 0));
                    }
                }

            }
        });
    }


    @Override
    @OnClick({R.id.activity_video_vip_recharge_back_layout, R.id.activity_video_vip_recharge_exclusive_layout, R.id.activity_video_vip_recharge_right_layout})
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Taps within 700ms of the previous accepted tap are ignored, using the inherited
        // ClickTime.
        if (currentTimeMillis - ClickTime <= 700) return;
        ClickTime = currentTimeMillis;

        switch (v.getId()) {
            case R.id.activity_video_vip_recharge_back_layout:
                finish();
                break;
            // Opens the url taken from the last initInfo reply in WebViewActivity, which is "" if
            // no reply has set it.
            case R.id.activity_video_vip_recharge_exclusive_layout:
                Intent intent = new Intent();
                intent.setClass(activity, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", LanguageUtil.getString(activity, R.string.pay_title));
                intent.putExtra("is_otherBrowser", false);
                startActivity(intent);
                break;
            case R.id.activity_video_vip_recharge_right_layout:
                // The right-hand toolbar action queries purchase history through the inherited
                // Google Play method.
                queryPurchaseHistoryAsync(false);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onThemeChanged() {
        // Applies the current theme. In light mode the status bar reuses isDark, so a scrolled
        // page keeps its dark text.
        activity.setTheme(SystemUtil.getTheme(this));
        if (SystemUtil.isAppDarkMode(activity)) StatusBarUtil.setWhiteStatus(activity);
        else StatusBarUtil.setStatusStoreColor(activity, isDark);
        audioProgressLayoutChangeTheme(activity);

        // The colors below repeat the view setup for the new theme.
        layouts.get(0).setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));

        ShadowDrawable.setShadowDrawable(layouts.get(1), ColorsUtil.getAppBgWhiteOrBlackColor(activity), ImageUtil.dp2px(activity, 10), ContextCompat.getColor(activity, R.color.black_alpha_20), ImageUtil.dp2px(activity, 2), 0, 0);

        textViews.get(0).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        textViews.get(2).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        textViews.get(3).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));

        lines.get(0).setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        lines.get(1).setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        lines.get(2).setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));

        // Both adapters are notified so existing rows rebind and pick up the new theme colors.
        rechargeVipAdapter.notifyDataSetChanged();
        rechargeChannelAdapter.notifyDataSetChanged();
    }
}
