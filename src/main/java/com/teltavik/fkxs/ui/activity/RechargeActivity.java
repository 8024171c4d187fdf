/*
 * Runs a recharge screen. initData requests "/pay/center", and initInfo fills the gold-item grid,
 * the payment-channel list, the bundle banner and the tips from the parsed PayBeen. The pay button
 * buys the item at positionNew through the selected palChannelBean: channel 1 uses the inherited
 * payGood purchase, and the other channels create a server order, keep its id in morderId and open
 * its payment page in WebViewActivity. A Timer posts to a Handler every two seconds; while
 * morderId is set, the handler queries that order and closes the screen once its status is not 1.
 * initInfo relies on the lists and adapters that initView creates.
 */
package com.teltavik.fkxs.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.teltavik.fkxs.R;
import com.teltavik.fkxs.eventbus.RefreshMine;
import com.teltavik.fkxs.eventbus.WebViewFinishRefresh;
import com.teltavik.fkxs.model.OrderPayBeen;
import com.teltavik.fkxs.model.PayBeen;
import com.teltavik.fkxs.net.HttpUtils;
import com.teltavik.fkxs.net.ReaderParams;
import com.teltavik.fkxs.pay.GooglePayActivity;
import com.teltavik.fkxs.ui.adapter.RechargeAdapter;
import com.teltavik.fkxs.ui.adapter.RechargeChannelAdapter;
import com.teltavik.fkxs.ui.adapter.RechargeGoldAdapter;
import com.teltavik.fkxs.ui.utils.ColorsUtil;
import com.teltavik.fkxs.ui.utils.ImageUtil;
import com.teltavik.fkxs.ui.utils.LoginUtils;
import com.teltavik.fkxs.ui.utils.PublicCallBackSpan;
import com.teltavik.fkxs.ui.utils.StatusBarUtil;
import com.teltavik.fkxs.ui.utils.TextStyleUtils;
import com.teltavik.fkxs.ui.view.SizeAnmotionTextview;
import com.teltavik.fkxs.ui.view.screcyclerview.SCOnItemClickListener;
import com.teltavik.fkxs.utils.LanguageUtil;
import com.teltavik.fkxs.utils.SystemUtil;
import com.teltavik.fkxs.utils.UserUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 充值页面
 */
@SuppressLint("NonConstantResourceId")
public class RechargeActivity extends GooglePayActivity {
    /**
     * Gold items grid, laid out by a space-between flexbox in initView and backed by
     * payListBeanList.
     */
    @BindView(R.id.activity_recharge_gold_recyclerView)
    RecyclerView goldRecyclerView;
    @BindView(R.id.activity_recharge_method_recyclerView)
    RecyclerView methodRecyclerView;
    /**
     * Public so other code can reach the adapter; clickItem reads its oldPosition to pick the gold
     * item.
     */
    public RechargeGoldAdapter rechargeGoldAdapter;
    private RechargeChannelAdapter rechargeChannelAdapter;
    private RechargeAdapter rechargeAdapter;

    @BindView(R.id.pay_recharge_tv)
    TextView rechargeTv;
    @BindView(R.id.activity_pay_tv)
    TextView payTv;
    /**
     * The id order fixes the indices: 0 shows the gold balance and 1 the currency unit label.
     */
    @BindViews({R.id.fragment_recharge_gold, R.id.fragment_recharge_gold_name})
    List<TextView> rechargeTexts;
    @BindView(R.id.activity_recharge_title)
    TextView title;
    @BindView(R.id.activity_recharge_back_img)
    ImageView backImg;
    @BindView(R.id.activity_recharge_layout)
    FrameLayout layout;
    /**
     * In onThemeChanged, indices 0 and 1 get the app background color and index 2 the line color.
     */
    @BindViews({R.id.view_10, R.id.view_10_1, R.id.public_list_line_id})
    List<View> line;

    /**
     * Last parsed pay-center response; it is replaced on every successful initInfo call.
     */
    public PayBeen payBean;
    /**
     * Backs rechargeGoldAdapter. It is cleared and refilled in place so the adapter keeps the same
     * list.
     */
    public List<PayBeen.ItemsBean> payListBeanList;
    /**
     * Item currently being shown or bought. The pay button reloads it from positionNew before each
     * purchase.
     */
    public PayBeen.ItemsBean itemsBean;
    /**
     * Backs the bundle banner; clickItem with type 0 reads it by banner position.
     */
    public List<PayBeen.ItemsBean> bundleList;
    /**
     * Channels of the first gold item only; backs rechargeChannelAdapter.
     */
    private List<PayBeen.ItemsBean.PalChannelBean> palChannelBeanList;
    /**
     * Channel the pay button uses. It is set from the first channel in initInfo or by a channel
     * tap, and stays null until one of those happens.
     */
    public PayBeen.ItemsBean.PalChannelBean palChannelBean;

    @BindView(R.id.activity_recharge_gold_viewpager)
    Banner activityRechargeGoldViewpager;
    /**
     * Index into payListBeanList of the item the pay button buys. Gold taps set it, and initInfo
     * resets it to 0.
     */
    private int positionNew;
    /**
     * Written by the banner's onPageSelected with the newly selected page.
     */
    private int oldPos;

    @BindView(R.id.activity_recharge_instructions)
    LinearLayout activity_recharge_instructions;
    @BindView(R.id.activity_recharge_instructions_tips)
    TextView tips;
    @BindView(R.id.activity_vip_recharge_method_title)
    TextView methodTv;
    /**
     * Id of the last web order created. An empty or null value stops the polling, and the query
     * callback clears it once the order is no longer pending.
     */
    private String morderId;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds it, and the activity is
     * built on the main thread, so handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 is the only kind handled; the timer task sends it every two seconds.
            if (msg.what == 0) {
                // Skips the request while no web order is pending, so most ticks cost nothing.
                if (!TextUtils.isEmpty(morderId)) {
                    ReaderParams params = new ReaderParams(activity);
                    params.putExtraParams("trade_no", morderId);
                    HttpUtils.getInstance().sendRequestRequestParams(activity, "/pay/query-order",
                            params.generateParamsJson(), new HttpUtils.ResponseListener() {
                                @Override
                                public void onResponse(String s) {
                                    if (!TextUtils.isEmpty(s)) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            // Any status other than 1 counts as finished: the id
                                            // is cleared to stop further queries,
                                            // WebViewFinishRefresh is posted to subscribers and
                                            // the screen closes. A parse failure is only printed,
                                            // and the next tick queries again.
                                            int status = jsonObject.getInt("status");
                                            if (status != 1) {
                                                morderId = "";
                                                EventBus.getDefault().post(new WebViewFinishRefresh());
                                                finish();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onErrorResponse(String msg) {

                                }
                            });
                }
            }
        }
    };
    /**
     * The Timer runs its task on its own background thread.
     */
    Timer timer = new Timer();
    /**
     * The task only forwards a message, so the query and finish() run on the handler's main thread
     * rather than the timer thread; the handler reads morderId from the field, not from
     * message.obj.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            message.obj = morderId;
            handler.sendMessage(message);
        }
    };

    //刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshPay(RefreshMine refreshMine) {
        // Reloads the pay center whenever a RefreshMine event is posted; the event is delivered on
        // the main thread.
        initData();
    }

    /**
     * Reports the chosen goods id to "/pay/click" with no listener, so the reply is ignored. The
     * pay button calls it before creating each web order.
     */
    private void PayClick(String goods_id) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("goods_id", goods_id);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/pay/click",
                params.generateParamsJson(), null);
    }

    @Override
    public int initContentView() {
        USE_EventBus = true;
        return R.layout.activity_new_recharge;
    }

    @Override
    public void initData() {
        // Builds fresh base params on every call. The inherited responseListener receives the
        // reply, and the base initData runs after the request is sent.
        readerParams = new ReaderParams(activity);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/pay/center",
                readerParams.generateParamsJson(), responseListener);
        super.initData();
    }

    /**
     * Creates the order for channel 2, sending pay_channel_id 7. It builds the payment page
     * address from a fixed base plus the order id and the encoded order name, then stores the id
     * so the timer starts polling it.
     */
    private void CreateOrder(String goods_id) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("goods_id", goods_id);
        params.putExtraParams("pay_channel_id", 7);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/pay/create-order",
                params.generateParamsJson(), new HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            OrderPayBeen orderPayBeen = gson.fromJson(s, OrderPayBeen.class);
                            String orderid = orderPayBeen.getOrderId();
                            String orderName = orderPayBeen.getOrderName();
                            String orderUrl = "https://page.pay.example/site/paypal?id=" + orderid;
                            // Uri.encode keeps the name from breaking the query string; for
                            // example, "100 Coins" becomes "100%20Coins" and "a&b" becomes
                            // "a%26b".
                            String payUrl = orderUrl + "&order_name=" + Uri.encode(orderName);
                            // Polling starts as soon as the page opens, because the next timer
                            // tick sees a non-empty id.
                            morderId = orderid;
                            Intent intent = new Intent();
                            intent.setClass(activity, WebViewActivity.class);
                            intent.putExtra("url", payUrl);
                            intent.putExtra("title", LanguageUtil.getString(activity, R.string.pay_title));
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg) {

                    }
                });
    }

    /**
     * Creates the order for channel 3, sending pay_channel_id 8. It opens the URL returned by the
     * server as it is, with no order name added.
     */
    private void CreateWalipayOrder(String goods_id) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("goods_id", goods_id);
        params.putExtraParams("pay_channel_id", 8);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/pay/create-order",
                params.generateParamsJson(), new HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            OrderPayBeen orderPayBeen = gson.fromJson(s, OrderPayBeen.class);
                            String orderid = orderPayBeen.getOrderId();
                            String orderUrl = orderPayBeen.getUrl();
                            // Like the other order paths, it stores the id so the handler can
                            // detect when the payment ends.
                            morderId = orderid;
                            Intent intent = new Intent();
                            intent.setClass(activity, WebViewActivity.class);
                            intent.putExtra("url", orderUrl);
                            intent.putExtra("title", LanguageUtil.getString(activity, R.string.pay_title));
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg) {

                    }
                });
    }

    /**
     * Creates the order for any channel other than 1 to 3, passing that channel id on to the
     * server. The page address is gatewayUrl plus "?id=" and the encoded order name; when the
     * gateway is null or empty, it falls back to the same fixed base as CreateOrder.
     */
    private void createDefaultOrder(String goods_id, int channelId, String gatewayUrl) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("goods_id", goods_id);
        params.putExtraParams("pay_channel_id", channelId);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/pay/create-order",
                params.generateParamsJson(), new HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String s) {
                        if (!TextUtils.isEmpty(s)) {
                            OrderPayBeen orderPayBeen = gson.fromJson(s, OrderPayBeen.class);
                            String orderid = orderPayBeen.getOrderId();
                            String orderName = orderPayBeen.getOrderName();
                            String orderUrl;
                            if (!TextUtils.isEmpty(gatewayUrl)) {
                                // "?id=" is appended directly, so the gateway must not carry its
                                // own query string. For example, gateway G and order 42 give
                                // "G?id=42&order_name=…".
                                orderUrl = gatewayUrl + "?id=" + orderid;
                                String payUrl = orderUrl + "&order_name=" + Uri.encode(orderName);
                                morderId = orderid;
                                Intent intent = new Intent();
                                intent.setClass(activity, WebViewActivity.class);
                                intent.putExtra("url", payUrl);
                                intent.putExtra("title", LanguageUtil.getString(activity, R.string.pay_title));
                                activity.startActivity(intent);
                            } else {
                                // With no gateway, this branch matches CreateOrder apart from the
                                // channel id sent to the server.
                                orderUrl = "https://page.pay.example/site/paypal?id=" + orderid;
                                String payUrl = orderUrl + "&order_name=" + Uri.encode(orderName);
                                morderId = orderid;
                                Intent intent = new Intent();
                                intent.setClass(activity, WebViewActivity.class);
                                intent.putExtra("url", payUrl);
                                intent.putExtra("title", LanguageUtil.getString(activity, R.string.pay_title));
                                activity.startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(String msg) {

                    }
                });
    }

    /**
     * With type 1, pos only guards the range and the item comes from the adapter's oldPosition;
     * any other type reads bundleList at pos. Type 0 buys the item at once, and every other type
     * only shows its price.
     */
    public void clickItem(int pos, int type) {
        if (type == 1) {
            // An out-of-range pos resets the selection to the first item. For example, pos 5 with
            // 3 items picks item 0.
            if (pos >= payListBeanList.size()) {
                rechargeGoldAdapter.oldPosition = 0;
            }
            itemsBean = payListBeanList.get(rechargeGoldAdapter.oldPosition);
        } else {
            itemsBean = bundleList.get(pos);
        }
        if (type == 0) {
            payGood(itemsBean);
        } else {
            // setRelativeSizeSpan(0.7f, 0, 1) shrinks the range from 0 to 1, the first character
            // of the price text, to 70% size.
            TextStyleUtils textStyleUtils = new TextStyleUtils(activity, SizeAnmotionTextview.set$(itemsBean.getFat_price()), rechargeTv);
            textStyleUtils.setRelativeSizeSpan(0.7f, 0, 1).setSpanner();
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void initInfo(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        payListBeanList.clear();
        rechargeGoldAdapter.notifyDataSetChanged();
        payBean = gson.fromJson(s, PayBeen.class);
        if (payBean.getUnit_tag() != null) {
            // The currency unit is shown with a trailing colon and is left unchanged when the
            // reply has no unit tag.
            rechargeTexts.get(1).setText(payBean.getUnit_tag().getCurrencyUnit() + ":");
        }
        if (UserUtils.isLogin(activity)) {
            // The balance is shown only to logged-in users; others see a dash placeholder.
            rechargeTexts.get(0).setText(payBean.goldRemain);
        } else {
            rechargeTexts.get(0).setText("- -");
        }
        // The first item starts selected, and positionNew, which the pay button buys, goes back to
        // it.
        if (!payBean.items.isEmpty()) {
            payBean.items.get(0).choose = true;
            rechargeTv.setText(payBean.items.get(0).getFat_price());
            payListBeanList.addAll(payBean.items);
            itemsBean = payListBeanList.get(0);
            itemsBean.choose = true;
            positionNew = 0;

            // Channels come only from the first item. If it has none, the channel list and
            // palChannelBean keep whatever they held before.
            if (payBean.items.get(0).pal_channel != null && !payBean.items.get(0).pal_channel.isEmpty()) {
                if (!palChannelBeanList.isEmpty()) {
                    palChannelBeanList.clear();
                }
                palChannelBeanList.addAll(payBean.items.get(0).pal_channel);
                palChannelBean = palChannelBeanList.get(0);
                palChannelBean.choose = true;
                rechargeChannelAdapter.notifyDataSetChanged();
            }
            rechargeGoldAdapter.notifyDataSetChanged();
            setRechargeInfo(activity, payBean.about, activity_recharge_instructions, tips);
            // The bundle banner is shown only when the reply has bundle items, and is hidden
            // otherwise.
            if (payBean.bundle_items.size() > 0) {
                bundleList.clear();
                bundleList.addAll(payBean.bundle_items);
                activityRechargeGoldViewpager.setVisibility(View.VISIBLE);
                rechargeAdapter.notifyDataSetChanged();
            } else {
                activityRechargeGoldViewpager.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void initView() {
        // formIntent is the inherited launch intent; its "RechargeTitle" extra sets the header.
        title.setText(formIntent.getStringExtra("RechargeTitle"));
        payTv.setVisibility(View.VISIBLE);
        payTv.setText(LanguageUtil.getString(activity, R.string.BaoyueActivity_now_pay));
        // Each list is created once here and shared with its adapter by reference; assigning a new
        // list later would cut it off from the adapter.
        payListBeanList = new ArrayList<>();
        palChannelBeanList = new ArrayList<>();
        bundleList = new ArrayList<>();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
        layoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        goldRecyclerView.setLayoutManager(layoutManager);
        rechargeGoldAdapter = new RechargeGoldAdapter(payListBeanList, activity);
        goldRecyclerView.setAdapter(rechargeGoldAdapter);

        methodRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        rechargeChannelAdapter = new RechargeChannelAdapter(palChannelBeanList, activity);
        methodRecyclerView.setAdapter(rechargeChannelAdapter);

        //确定充值
        payTv.setOnClickListener(view -> {
            // Both the pay button and gold taps stop here unless goToLogin reports true.
            if (!LoginUtils.goToLogin(activity)) {
                return;
            }
            // The item comes from positionNew and the channel from palChannelBean, so a purchase
            // needs initInfo or a channel tap to have set a channel.
            itemsBean = payListBeanList.get(positionNew);
            int channel_id = palChannelBean.getChannel_id();
            String gateway = palChannelBean.getGateway();
            // Channel id 1 is an in-app purchase, 2 a fixed page, 3 a server-given URL, and any
            // other id a gateway page. The default branch leaves the price label unchanged.
            switch (channel_id) {
                case 1:
                    //google
                    rechargeTv.setText(itemsBean.getFat_price());
                    payGood(this.itemsBean);
                    break;
                case 2:
                    //paypal
                    rechargeTv.setText(itemsBean.getFat_price());
                    PayClick(this.itemsBean.goods_id);
                    CreateOrder(this.itemsBean.goods_id);
                    break;
                case 3:
                    rechargeTv.setText(itemsBean.getFat_price());
                    PayClick(this.itemsBean.goods_id);
                    CreateWalipayOrder(this.itemsBean.goods_id);
                    break;
                default:
                    PayClick(this.itemsBean.goods_id);
                    createDefaultOrder(itemsBean.goods_id, channel_id, gateway);
                    break;
            }
        });

        rechargeGoldAdapter.setOnRechargeClick(pos -> {
            if (!LoginUtils.goToLogin(activity)) {
                return;
            }
            // A gold tap only updates the price label and positionNew; the purchase waits for the
            // pay button.
            itemsBean = payListBeanList.get(pos);
            rechargeTv.setText(itemsBean.getFat_price());
            positionNew = pos;
        });

        rechargeChannelAdapter.setOnRechargeClick(pos -> {

            // Every choose flag is cleared before the tapped one is set, so exactly one channel is
            // marked, and palChannelBean follows it for the next purchase.
            for (PayBeen.ItemsBean.PalChannelBean itemsBean : palChannelBeanList) {
                itemsBean.choose = false;
            }
            palChannelBean = palChannelBeanList.get(pos);
            palChannelBean.choose = true;
            rechargeChannelAdapter.notifyDataSetChanged();
        });

        initPlay();
        // The first run is immediate and then repeats every 2000 ms for the life of the screen.
        timer.schedule(task, 0, 2 * 1000);

        rechargeAdapter = new RechargeAdapter(activity, bundleList, new SCOnItemClickListener<PayBeen.ItemsBean>() {
            @Override
            public void OnItemClickListener(int viewType, int position, PayBeen.ItemsBean data) {
                // A banner tap passes type 0, so the bundle is bought directly through payGood and
                // skips the channel choice.
                clickItem(position, 0);
            }

            @Override
            public void OnItemLongClickListener(int viewType, int position, PayBeen.ItemsBean itemsBean) {

            }
        });
        activityRechargeGoldViewpager.setAdapter(rechargeAdapter);

        activityRechargeGoldViewpager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The padding depends on the page: the last page gets 50dp left and 14dp right,
                // the first gets 16dp and 50dp, and middle pages get 31dp and 23dp, so the
                // neighbour pages peek in on the open side. With one bundle, position 0 is also
                // the last page, and the first branch wins with 50 and 14.
                oldPos = position;
                // Child 0 of the ViewPager2 is its internal RecyclerView; it may be null before
                // layout, so each branch checks for it.
                View childAt = activityRechargeGoldViewpager.getViewPager2().getChildAt(0);
                if (position == bundleList.size() - 1) {
                    if (childAt != null) {
                        ((RecyclerView) childAt).setPadding(ImageUtil.dp2px(activity, 50),
                                activityRechargeGoldViewpager.getPaddingTop(), ImageUtil.dp2px(activity, 14),
                                activityRechargeGoldViewpager.getPaddingBottom());
                    }
                } else if (position == 0) {
                    if (childAt != null) {
                        ((RecyclerView) childAt).setPadding(ImageUtil.dp2px(activity, 16),
                                activityRechargeGoldViewpager.getPaddingTop(), ImageUtil.dp2px(activity, 50),
                                activityRechargeGoldViewpager.getPaddingBottom());
                    }
                } else {
                    if (childAt != null) {
                        ((RecyclerView) childAt).setPadding(ImageUtil.dp2px(activity, 31),
                                activityRechargeGoldViewpager.getPaddingTop(), ImageUtil.dp2px(activity, 23),
                                activityRechargeGoldViewpager.getPaddingBottom());
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setGalleryEffect(activityRechargeGoldViewpager, ImageUtil.dp2px(activity, 16), ImageUtil.dp2px(activity, 8));


    }


    /**
     * Turning off clipToPadding lets the pages draw into the padding. The start padding is
     * mPageMargin (16dp from initView) and the end padding is 50dp, the same as the first-page
     * case in onPageSelected.
     */
    private void setGalleryEffect(Banner mBanner, int mPageMargin, int leftPadding) {
        View child = mBanner.getViewPager2().getChildAt(0);
        RecyclerView recyclerView = (RecyclerView) child;
        recyclerView.setClipToPadding(false);
        if (child != null) {
            recyclerView.setPadding(mPageMargin, mBanner.getPaddingTop(), ImageUtil.dp2px(activity, 50), mBanner.getPaddingBottom());
        }
    }

    @Override
    @OnClick({R.id.activity_recharge_back_layout, R.id.activity_recharge_right_layout})
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Debounce: a click within 700 ms of the last accepted click is ignored. ClickTime is
        // inherited and shared by both buttons.
        if (currentTimeMillis - ClickTime > 700) {
            ClickTime = currentTimeMillis;
            int id = view.getId();
            if (id == R.id.activity_recharge_back_layout) {
                finish();
            } else if (id == R.id.activity_recharge_right_layout) {
                // The right button asks the inherited purchase code for history, passing false.
                queryPurchaseHistoryAsync(false);
            }
        }
    }

    /**
     * 处理指南对应的TextView
     * @param activity
     * @param tips
     */
    public static void setRechargeInfo(Activity activity, List<String> tips, LinearLayout linearLayout,
                                       TextView tvServices_tips) {
        if (tips.isEmpty()) {
            linearLayout.setVisibility(View.GONE);
            tvServices_tips.setVisibility(View.GONE);
            return;
        }
        if (linearLayout.getChildCount() > 0) {
            linearLayout.removeAllViews();
        }

        int space = ImageUtil.dp2px(activity, 5.0f);

        for (String tip : tips) {
            // "###" splits a tip into segments. A segment starting with one of the four checked
            // characters is replaced by a localized keyword and given a key from 2 to 5, and other
            // segments are copied as they are under key 0. For example, "Agree ###隐### now" gives
            // "Agree ", the keyword and " now"; with a 4-char keyword, key 2 covers the range 6 to
            // 10.
            String[] segments = tip.split("###");
            TextView textView = new TextView(activity);
            textView.setLineSpacing(space, 1.0f);
            textView.setHighlightColor(ContextCompat.getColor(activity, R.color.transparent));
            textView.setTextColor(ContextCompat.getColor(activity, R.color.gray_9));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            StringBuilder stringBuilder = new StringBuilder();
            Map<Integer, int[]> spanRanges = new HashMap<>();
            for (String segment : segments) {
                String keywordText = "";
                int index = 0;

                if (segment.startsWith("隐")) {
                    keywordText = LanguageUtil.getString(activity, R.string.pay_tips_yinsi);
                    index = 2;
                } else if (segment.startsWith("意")) {
                    keywordText = LanguageUtil.getString(activity, R.string.pay_tips_yijian);
                    index = 3;
                } else if (segment.startsWith("会")) {
                    keywordText = LanguageUtil.getString(activity, R.string.pay_tips_vip);
                    index = 4;
                } else if (segment.startsWith("用")) {
                    keywordText = LanguageUtil.getString(activity, R.string.pay_tips_user);
                    index = 5;
                }

                // Each segment records the range of its text, from its first char to one
                // past its last. Plain segments all share key 0, so only the last is kept and it is
                // never styled. A repeated keyword keeps only its last occurrence.
                spanRanges.put(index, new int[]{stringBuilder.length(), stringBuilder.length() + keywordText.length()});

                if (!TextUtils.isEmpty(keywordText)) {
                    stringBuilder.append(keywordText);
                } else {
                    stringBuilder.append(segment);
                }
            }

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(stringBuilder.toString());
            // Styling needs at least two keys. A tip that is only one keyword segment, such as "隐"
            // alone, leaves one entry and stays unstyled.
            if (spanRanges.size() > 1) {
                for (Map.Entry<Integer, int[]> entry : spanRanges.entrySet()) {
                    if (entry.getKey() != 0) {
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity,
                                R.color.main_color));
                        // The click span gets the entry's key, so each kind of keyword tells
                        // PublicCallBackSpan which action to take. The text is not edited after
                        // this, so the two span flags cover the same characters.
                        PublicCallBackSpan publicCallBackSpan = new PublicCallBackSpan(activity, entry.getKey());
                        spannableStringBuilder.setSpan(publicCallBackSpan, entry.getValue()[0],
                                entry.getValue()[1], Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        spannableStringBuilder.setSpan(colorSpan, entry.getValue()[0],
                                entry.getValue()[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            // LinkMovementMethod lets the clickable spans receive taps, and the transparent
            // highlight color set earlier hides the tap highlight.
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            textView.setText(spannableStringBuilder);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // The 10dp top margin is twice the 5dp line spacing between tips.
            linearLayoutParams.topMargin = space * 2;
            linearLayout.addView(textView, linearLayoutParams);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops the two-second polling once the screen is destroyed.
        timer.cancel();
    }

    @Override
    public void onThemeChanged() {
        // Reapplies the theme and recolors the bound views by hand, then refreshes both adapters
        // so their rows pick up the new colors.
        activity.setTheme(SystemUtil.getTheme(this));
        StatusBarUtil.setFitsSystemWindows(activity, !SystemUtil.isAppDarkMode(activity));
        audioProgressLayoutChangeTheme(activity);
        layout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        line.get(0).setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        line.get(1).setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));
        line.get(2).setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        rechargeTexts.get(0).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        rechargeTexts.get(1).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        title.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        tips.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        methodTv.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(backImg,ColorsUtil.getFontWhiteOrBlackColor(activity));
        rechargeGoldAdapter.notifyDataSetChanged();
        rechargeChannelAdapter.notifyDataSetChanged();
    }
}
