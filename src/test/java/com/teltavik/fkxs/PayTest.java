/*
 * Drives the gold recharge center and the VIP page against the test server. Helpers open each
 * screen and wait until the server's lists are loaded. tapRow forces layout so list rows exist
 * before a tap. buy and purchase feed a billing result straight into the activity's purchase
 * callback, so no store connection is needed. The server side records click reports in pay.clicks
 * and decides which tokens and orders count as paid.
 */
package com.teltavik.fkxs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;


import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.teltavik.fkxs.constant.Constant;
import com.teltavik.fkxs.eventbus.RefreshMine;
import com.teltavik.fkxs.pay.GooglePayActivity;
import com.teltavik.fkxs.ui.activity.LoginActivity;
import com.teltavik.fkxs.ui.activity.RechargeActivity;
import com.teltavik.fkxs.ui.activity.VideoVipRechargeActivity;
import com.teltavik.fkxs.ui.activity.WebViewActivity;
import com.teltavik.fkxs.ui.utils.PublicCallBackSpan;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends ServerCase {

    /**
     * Waits until the item list holds three entries, so callers see the server's data rather than
     * the list as it is right after setup.
     */
    private RechargeActivity openRecharge() {
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class,
                new Intent().putExtra("RechargeTitle", "Gold Recharge")).setup().get();
        waitFor(() -> a.payListBeanList.size() == 3);
        return a;
    }

    private VideoVipRechargeActivity openVip() {
        VideoVipRechargeActivity a = Robolectric.buildActivity(VideoVipRechargeActivity.class).setup().get();
        // Same idea for the VIP page: the plan list counts as loaded once its adapter reports two
        // rows.
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.activity_video_vip_recharge_recyclerView)).getAdapter().getItemCount() == 2);
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out. A fixed 1000 px
     * width with unspecified height lays out every row, so findViewHolderForAdapterPosition finds
     * the requested position; idle then runs the work the click posts.
     */
    private void tapRow(Activity a, int recyclerId, int position) {
        RecyclerView rv = a.findViewById(recyclerId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** The store stand-in confirms the token first, as a purchase in the store would. */
    private void buy(GooglePayActivity a, String goodsId) {
        server.pay.markPurchased("t-" + goodsId);
        // The token is "t-" plus the goods id, e.g. "t-gold_1200", the same string that was marked
        // as purchased.
        purchase(a, goodsId, "t-" + goodsId);
    }

    /**
     * Builds one OK result and one Purchase whose JSON carries the product id, the token and
     * purchaseState 0, and hands both to the activity's listener method directly.
     */
    private void purchase(GooglePayActivity a, String goodsId, String token) {
        try {
            a.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                    Collections.singletonList(new Purchase("{\"productId\":\"" + goodsId + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":0}", "sig")));
        } catch (Exception e) {
            // The Purchase constructor declares a checked JSONException, which is rethrown
            // unchecked here.
            throw new RuntimeException(e);
        }
    }

    /** Balance, items, channels, instructions (a tip that starts with a keyword links it), bundles. */
    @Test
    public void payCenterShowsBalanceItemsAndLinks() throws Exception {
        // login returns the user object the server holds, so setting gold on it before opening the
        // screen changes the balance the screen loads.
        login().addProperty("gold", 250);
        RechargeActivity a = openRecharge();
        assertEquals("Gold Recharge", text(a, R.id.activity_recharge_title));
        assertEquals("250", text(a, R.id.fragment_recharge_gold));
        assertEquals("Gold:", text(a, R.id.fragment_recharge_gold_name));
        // The first item starts selected, and its price is what the pay button label shows.
        assertTrue(a.payListBeanList.get(0).choose);
        assertEquals("0.99", text(a, R.id.pay_recharge_tv));
        // Channel 1 starts selected without any tap.
        assertEquals(1, a.palChannelBean.getChannel_id());
        assertTrue(a.palChannelBean.choose);
        assertEquals(2, a.bundleList.size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_recharge_gold_viewpager).getVisibility());

        // Each tip becomes its own TextView. A tip that begins with a keyword gets a clickable
        // span over exactly that keyword: from 0 to "Privacy Policy".length(), i.e. 14.
        LinearLayout tips = a.findViewById(R.id.activity_recharge_instructions);
        assertEquals(2, tips.getChildCount());
        Spanned first = (Spanned) ((TextView) tips.getChildAt(0)).getText();
        assertTrue(first.toString().startsWith("Privacy Policy and User Agreement"));
        PublicCallBackSpan[] links = first.getSpans(0, 1, PublicCallBackSpan.class);
        assertEquals(1, links.length);
        assertEquals(0, first.getSpanStart(links[0]));
        assertEquals("Privacy Policy".length(), first.getSpanEnd(links[0]));
        Spanned second = (Spanned) ((TextView) tips.getChildAt(1)).getText();
        // The second tip carries its link at the end; the span found over the last character must
        // end at the text's full length.
        PublicCallBackSpan end = second.getSpans(second.length() - 1, second.length(), PublicCallBackSpan.class)[0];
        assertEquals(second.length(), second.getSpanEnd(end));

        // Calling the span's onClick directly opens WebViewActivity, with the keyword as title and
        // a url ending in the privacy path.
        links[0].onClick(tips.getChildAt(0));
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/site/privacy"));
        assertEquals("Privacy Policy", page.getStringExtra("title"));
    }

    /** Google Play answers unpaid; channel 2 opens the order page, polls, closes once paid. */
    @Test
    public void buyGoldThroughChannels() throws Exception {
        JsonObject user = login();
        RechargeActivity a = openRecharge();
        // Paying with the defaults (first item, channel 1) opens no page and sends no click
        // report.
        a.findViewById(R.id.activity_pay_tv).performClick();
        idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(server.pay.clicks.isEmpty());

        // Selects the second item and the second channel, whose id is 2.
        tapRow(a, R.id.activity_recharge_gold_recyclerView, 1);
        tapRow(a, R.id.activity_recharge_method_recyclerView, 1);
        assertTrue(a.payListBeanList.get(1).choose);
        assertEquals(2, a.palChannelBean.getChannel_id());
        a.findViewById(R.id.activity_pay_tv).performClick();
        // The order page opens only after the server answers, so this waits for the start request
        // instead of reading it at once.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The order name "550 Gold" is url-encoded into the query, with the space as %20, after
        // the order id A1.
        assertEquals("https://page.pay.example/site/paypal?id=A1&order_name=550%20Gold", page.getStringExtra("url"));
        assertEquals("gold_550", server.pay.clicks.get(0).get("goods_id").getAsString());
        // Opens the started intent as its own activity to check that its WebView loaded exactly
        // that url.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.webview_view)).getLastLoadedUrl());

        // For 2.5 s the order stays unpaid while the screen keeps polling, and the center must not
        // close during that time.
        long pendingUntil = System.currentTimeMillis() + 2500;
        waitFor(() -> System.currentTimeMillis() > pendingUntil);
        assertFalse(a.isFinishing());
        // Once A1 is paid, the next poll closes both the center and the order page, and the server
        // has credited 550 gold to a balance that started at 0.
        server.pay.markPaid("A1");
        waitFor(a::isFinishing);
        assertTrue(web.isFinishing());
        assertEquals(550, user.get("gold").getAsInt());
    }

    /** Logged out the balance is "- -" and paying opens the login screen. */
    @Test
    public void loggedOutPayAsksLogin() {
        // No login, so no token is stored; the balance shows the placeholder and pay goes to the
        // login screen without reaching the server.
        RechargeActivity a = openRecharge();
        assertEquals("- -", text(a, R.id.fragment_recharge_gold));
        a.findViewById(R.id.activity_pay_tv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.pay.clicks.isEmpty());
    }

    /** A verified purchase posts RefreshMine, which reloads the center; a made-up or replayed token pays nothing; restore; debounced back. */
    @Test
    public void purchaseReloadsCenterRestoreAndBack() throws Exception {
        JsonObject user = login();
        RechargeActivity a = openRecharge();
        assertEquals("0", text(a, R.id.fragment_recharge_gold));
        tapRow(a, R.id.activity_recharge_gold_recyclerView, 1);
        // A token the server never marked is rejected and credits nothing.
        purchase(a, "gold_1200", "made-up");
        buy(a, "gold_1200");
        // Replaying the accepted token must not pay twice: the balance ends at 1200, not 2400.
        purchase(a, "gold_1200", "t-gold_1200");
        // The verified purchase posts RefreshMine, and the center reloads its balance from the
        // server.
        waitFor(() -> text(a, R.id.fragment_recharge_gold).equals("1200"));
        assertEquals(1200, user.get("gold").getAsInt());
        // The reload selects the first item again, and that is what the pay button buys.
        tapRow(a, R.id.activity_recharge_method_recyclerView, 1);
        a.findViewById(R.id.activity_pay_tv).performClick();
        waitFor(() -> !server.pay.clicks.isEmpty());
        assertEquals("gold_100", server.pay.clicks.get(0).get("goods_id").getAsString());

        // Taps restore, then back at once: that back tap does not finish the screen. After 750 ms
        // and an idle, a second back tap does.
        a.findViewById(R.id.activity_recharge_right_layout).performClick();
        idle();
        a.findViewById(R.id.activity_recharge_back_layout).performClick();
        assertFalse(a.isFinishing());
        Thread.sleep(750);
        idle();
        a.findViewById(R.id.activity_recharge_back_layout).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    /** A user without VIP, then one with VIP. */
    @Test
    public void vipPageShowsUserState() throws Exception {
        JsonObject user = login();
        VideoVipRechargeActivity a = openVip();
        assertEquals(user.get("nickname").getAsString(), text(a, R.id.activity_video_vip_recharge_head_user_name));
        assertEquals("Read every VIP book for free", text(a, R.id.activity_video_vip_recharge_head_user_desc));
        // Compares the drawable's source resource id, which the shadow records when the image is
        // set from a resource.
        assertEquals(R.mipmap.icon_novip, shadowOf(((ImageView) a.findViewById(R.id.activity_video_vip_recharge_head_user_vip_mark)).getDrawable()).getCreatedFromResId());
        // Constant.USER_IS_VIP is a static flag that this page sets from the loaded user.
        assertFalse(Constant.USER_IS_VIP);
        assertEquals("VIP library", text(a, R.id.activity_video_vip_recharge_exclusive_title));
        // The VIP page lists one payment channel, and it is already selected.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.activity_video_vip_recharge_method_recyclerView)).getAdapter().getItemCount());
        assertTrue(a.palChannelBean.choose);

        // Changes the server's user and opens a fresh page. That page shows the expiry in place of
        // the default description and the VIP mark in place of the plain one.
        user.addProperty("vip", true);
        user.addProperty("vip_expiry", "2031-05-01");
        VideoVipRechargeActivity vip = openVip();
        assertEquals("2031-05-01", text(vip, R.id.activity_video_vip_recharge_head_user_desc));
        assertEquals(R.mipmap.icon_isvip, shadowOf(((ImageView) vip.findViewById(R.id.activity_video_vip_recharge_head_user_vip_mark)).getDrawable()).getCreatedFromResId());
        assertTrue(Constant.USER_IS_VIP);
    }

    /** Logged out the page says so and a plan tap opens the login screen. */
    @Test
    public void vipLoggedOutAsksLogin() {
        VideoVipRechargeActivity a = openVip();
        assertEquals("Not logged in", text(a, R.id.activity_video_vip_recharge_head_user_name));
        // A plan tap while logged out opens the login screen and sends no click report.
        tapRow(a, R.id.activity_video_vip_recharge_recyclerView, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.pay.clicks.isEmpty());
    }

    /** A plan on channel 1 reports the click and stays unpaid; a verified purchase toasts and reloads. */
    @Test
    public void buyVip() throws Exception {
        JsonObject user = login();
        VideoVipRechargeActivity a = openVip();
        // Tapping a plan pays at once on the selected channel 1. The server records a vip_year
        // click, but the user does not become VIP.
        tapRow(a, R.id.activity_video_vip_recharge_recyclerView, 1);
        waitFor(() -> !server.pay.clicks.isEmpty());
        assertEquals("vip_year", server.pay.clicks.get(0).get("goods_id").getAsString());
        assertFalse(user.get("vip").getAsBoolean());

        buy(a, "vip_month");
        // The description stops starting with "Read" once the page has reloaded the now-VIP user,
        // whose expiry replaces it.
        waitFor(() -> !text(a, R.id.activity_video_vip_recharge_head_user_desc).startsWith("Read"));
        assertEquals("Payment successful", ShadowToast.getTextOfLatestToast());
        assertEquals(user.get("vip_expiry").getAsString(), text(a, R.id.activity_video_vip_recharge_head_user_desc));
        assertTrue(Constant.USER_IS_VIP);
    }

    /** The exclusive banner opens its url; the toolbar fades in with scrolling; restore; back. */
    @Test
    public void exclusiveBannerRestoreAndBack() throws Exception {
        login();
        VideoVipRechargeActivity a = openVip();
        // Opens the banner's url in WebViewActivity, titled "Payment".
        a.findViewById(R.id.activity_video_vip_recharge_exclusive_layout).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://page.pay.example/site/vip-library", page.getStringExtra("url"));
        assertEquals("Payment", page.getStringExtra("title"));

        NestedScrollView scroll = a.findViewById(R.id.activity_video_vip_recharge_scrollview);
        View toolbar = a.findViewById(R.id.activity_video_vip_recharge_toolbar_layout);
        // Scrolls in two steps so the scroll listener sees a change. At 300 px the toolbar is
        // fully white with a black title, and back at 0 its background alpha is 0.
        scroll.scrollTo(0, 1);
        scroll.scrollTo(0, 300);
        assertEquals(Color.WHITE, ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(Color.BLACK, ((TextView) a.findViewById(R.id.activity_recharge_title)).getCurrentTextColor());
        scroll.scrollTo(0, 0);
        assertEquals(0, Color.alpha(((ColorDrawable) toolbar.getBackground()).getColor()));
        // Each 750 ms pause plus idle lets the next tap pass the click guard that the previous tap
        // set.
        Thread.sleep(750);
        idle();
        a.findViewById(R.id.activity_video_vip_recharge_right_layout).performClick();
        Thread.sleep(750);
        idle();
        a.findViewById(R.id.activity_video_vip_recharge_back_layout).performClick();
        idle();
        assertTrue(a.isFinishing());
    }
}
