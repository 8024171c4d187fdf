/*
 * Robolectric tests of the ad features with ServerCase's server answering requests: native ads
 * filling slots from the cache or a fresh load, the ad pop-up routing each link type to a screen,
 * reward videos and their coin reports, and the interstitial path. setUp resets the VIP flag and
 * empties the shared native-ad queue, because that singleton outlives a test and a leftover ad
 * would change which path a slot takes. Tests that check coins log in first.
 */
package com.teltavik.fkxs;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.anythink.nativead.api.ATNativeAdView;
import com.google.gson.JsonObject;
import com.teltavik.fkxs.constant.Constant;
import com.teltavik.fkxs.model.BaseAd;
import com.teltavik.fkxs.model.SignPopBean;
import com.teltavik.fkxs.ui.activity.BookInfoActivity;
import com.teltavik.fkxs.ui.activity.RechargeActivity;
import com.teltavik.fkxs.ui.activity.SettingActivity;
import com.teltavik.fkxs.ui.activity.TaskCenterActivity;
import com.teltavik.fkxs.ui.activity.UserInfoActivity;
import com.teltavik.fkxs.ui.activity.WebViewActivity;
import com.teltavik.fkxs.ui.bwad.TTAdShow;
import com.teltavik.fkxs.ui.dialog.ShelfClickDialog;
import com.teltavik.fkxs.ui.dialog.SignRewardDialogFragment;
import com.teltavik.fkxs.utils.NativeListHelper;
import com.teltavik.fkxs.utils.ShareUitls;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends ServerCase {
    private FragmentActivity activity;
    private Dialog dialog;
    /**
     * One-slot holder the anonymous callback can write to; null means no result yet, which the
     * waits poll for.
     */
    private final Boolean[] verified = {null};
    /**
     * Both callbacks record the verify flag, so a test passes whichever one the ad code calls.
     */
    private final TTAdShow.OnRewardVerify onRewardVerify = new TTAdShow.OnRewardVerify() {
        @Override
        public void onReward(boolean verify, String name) {
            verified[0] = verify;
        }

        @Override
        public void onRewardVerifyNew(boolean verify) {
            verified[0] = verify;
        }
    };

    @Before
    public void setUp() {
        // This static flag survives between tests, so each test starts as a non-VIP user.
        Constant.USER_IS_VIP = false;
        while (NativeListHelper.getInstance().hasCache()) {
            NativeListHelper.getInstance().popNativeAdCache();
        }
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Builds a pop-up ad with the given link type and target; the fixed title and advert id 7 let
     * tests check what is passed on.
     */
    private BaseAd ad(int type, String skip) {
        BaseAd ad = new BaseAd();
        ad.ad_url_type = type;
        ad.ad_skip_url = skip;
        ad.ad_title = "Spring sale";
        ad.advert_id = 7;
        return ad;
    }

    /** Taps the pop-up's image; returns the screen it opened (null: none), checking that it then closed. */
    private Intent tap(BaseAd ad) {
        ShelfClickDialog.showDialog(activity, ad);
        // The dialog is read back from Robolectric so later asserts can see whether it is still
        // showing.
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_shelf_img).performClick();
        // Taking the next started intent off the queue checks each tap on its own; null means the
        // tap opened nothing.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Opening a screen must also dismiss the pop-up; for taps that open nothing the caller
        // checks the dialog itself.
        if (intent != null) {
            assertFalse(dialog.isShowing());
        }
        return intent;
    }

    private void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Loads one native ad and blocks until it sits in the shared queue, so the next slot can take
     * it from the cache.
     */
    private void cacheOneAd() {
        new TTAdShow().loadCentreAd();
        waitFor(() -> NativeListHelper.getInstance().hasCache());
    }

    private String adTitle(View adView) {
        return ((TextView) adView.findViewById(R.id.item_native_ad_title)).getText().toString();
    }

    @Test
    public void bookAdSlotShowsCachedAdButNotToVip() {
        cacheOneAd();
        BookInfoActivity book = Robolectric.buildActivity(BookInfoActivity.class, new Intent().putExtra("book_id", 3L)).setup().get();
        FrameLayout slot = book.findViewById(R.id.list_ad_view_layout);
        // Waits until the slot has a child and that child has its own children, so the title view
        // exists before it is read.
        waitFor(() -> slot.getChildCount() > 0 && ((FrameLayout) slot.getChildAt(0)).getChildCount() > 0);
        assertEquals("Ad", adTitle(slot));

        cacheOneAd();
        // VIP is set after caching, so the slot must stay empty and the cached ad must remain in
        // the queue.
        Constant.USER_IS_VIP = true;
        book = Robolectric.buildActivity(BookInfoActivity.class, new Intent().putExtra("book_id", 3L)).setup().get();
        TextView name = book.findViewById(R.id.fragment_book_info_book_name);
        // Waiting for the book name shows loading finished, so the empty slot is a refusal and not
        // a slot still loading.
        waitFor(() -> "Paper Kingdom".contentEquals(name.getText()));
        assertEquals(0, ((FrameLayout) book.findViewById(R.id.list_ad_view_layout)).getChildCount());
        assertTrue(NativeListHelper.getInstance().hasCache());
    }

    @Test
    public void adPopUpOpensWhatItsTypeSays() throws Exception {
        // Logged in so the watch_ad reward at the end is credited to this user.
        JsonObject user = login();
        // Type 1 opens the web screen with the target URL, title, advert id and type passed on.
        Intent intent = tap(ad(1, "https://ad.example/sale"));
        assertOpens(WebViewActivity.class, intent);
        assertEquals("https://ad.example/sale", intent.getStringExtra("url"));
        assertEquals("Spring sale", intent.getStringExtra("title"));
        assertEquals(7, intent.getIntExtra("advert_id", 0));
        assertEquals(1, intent.getIntExtra("ad_url_type", 0));
        // Type 3 opens a book when the target is all digits; book42 is not, so nothing opens and
        // the pop-up stays showing.
        intent = tap(ad(3, "42"));
        assertOpens(BookInfoActivity.class, intent);
        assertEquals(42L, intent.getLongExtra("book_id", 0));
        assertNull(tap(ad(3, "book42")));
        assertTrue(dialog.isShowing());
        // Type 4 maps keywords to screens; recharge gets a title made of the currency unit plus
        // the recharge label.
        intent = tap(ad(4, "recharge"));
        assertOpens(RechargeActivity.class, intent);
        assertEquals(Constant.getCurrencyUnit(activity) + activity.getString(R.string.MineNewFragment_chongzhi), intent.getStringExtra("RechargeTitle"));
        assertOpens(TaskCenterActivity.class, tap(ad(4, "task")));
        assertOpens(SettingActivity.class, tap(ad(4, "setting")));
        // An unknown keyword falls back to the web screen, using the keyword as both URL and
        // title.
        intent = tap(ad(4, "spring-promo"));
        assertOpens(WebViewActivity.class, intent);
        assertEquals("spring-promo", intent.getStringExtra("url"));
        assertEquals("spring-promo", intent.getStringExtra("title"));
        // facebook opens the profile once; watch_ad plays a video and reports it.
        assertOpens(UserInfoActivity.class, tap(ad(4, "facebook")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(tap(ad(5, "https://ad.example/sale")));
        assertNull(tap(ad(4, "")));
        assertNull(tap(ad(4, "watch_ad")));
        // The reward shows as the toast text and as 10 gold on the logged-in user's record.
        waitFor(() -> "Video reward: +10 coins".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, user.get("gold").getAsInt());
    }

    @Test
    public void signInDialogWatchesVideoAndReportsSignSuccess() throws Exception {
        JsonObject user = login();
        // A sign-in result whose action is video, so the dialog shows its watch button.
        SignPopBean bean = new SignPopBean();
        bean.title = "Signed in today";
        bean.award = "+5 coins";
        bean.ad_button = "Watch for more";
        bean.action = "video";
        SignRewardDialogFragment fragment = new SignRewardDialogFragment(activity, bean);
        fragment.show(activity.getSupportFragmentManager(), "sign");
        idle();
        dialog = fragment.getDialog();
        assertEquals("Signed in today", ((TextView) dialog.findViewById(R.id.sign_reward_dialog_layout_title)).getText().toString());
        assertEquals("+5 coins", ((TextView) dialog.findViewById(R.id.sign_reward_dialog_layout_gold)).getText().toString());
        TextView watch = dialog.findViewById(R.id.sign_reward_dialog_watchTv);
        assertEquals("Watch for more", watch.getText().toString());
        assertTrue(watch.isShown());
        // After the video, the sign reward credits 20 gold and a toast confirms it.
        watch.performClick();
        waitFor(() -> "Sign-in bonus: +20 coins".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, user.get("gold").getAsInt());
    }

    @Test
    public void rewardVideoReportsRewardAndAdsOffRefuses() {
        TTAdShow.loadRewardVideoAd(activity, 19, true, onRewardVerify);
        waitFor(() -> verified[0] != null);
        assertTrue(verified[0]);

        // With ad_open at 0 the same call fails at once: it reports false before returning and
        // shows the load-error toast, so no wait is needed.
        ShareUitls.putInt(activity, "ad_open", 0);
        TTAdShow.loadRewardVideoAd(activity, 19, true, onRewardVerify);
        assertFalse(verified[0]);
        assertEquals(activity.getString(R.string.app_ad_load_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void advertTwoPlaysInterstitialAndOffersVip() {
        // The video check answers with key b_read_book_2 and advert id 2, which sends the load
        // down the interstitial path.
        server.route("/advert/video-check", p -> {
            JsonObject r = new JsonObject();
            r.addProperty("ad_android_key", "b_read_book_2");
            r.addProperty("advert_id", "2");
            return r;
        });
        TTAdShow.loadRewardVideoAd(activity, 19, true, onRewardVerify);
        waitFor(() -> verified[0] != null);
        assertTrue(verified[0]);
        assertEquals(activity.getString(R.string.open_vip_tip), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // Shown for a chapter (showAdNow false), a closed interstitial loads the next one without showing it.
        int[] closes = {0};
        TTAdShow.loadVideo(activity, false, new TTAdShow.OnRewardVerify() {
            @Override
            public void onReward(boolean verify, String name) {
            }

            @Override
            public void onRewardVerifyNew(boolean verify) {
                closes[0]++;
            }
        }, "b_read_book_2", 3, 2);
        // Steps the main looper five tasks one at a time rather than draining it, then expects
        // exactly one close report.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, closes[0]);
    }

    @Test
    public void feedAdFillsFromCacheOrLoadAndCornersOfferVip() {
        BaseAd ad = new BaseAd();
        ad.ad_type = 3;
        FrameLayout loaded = new FrameLayout(activity);
        // With the queue empty, lordAd must load an ad itself before the frame fills.
        new TTAdShow(activity, 3, ad).lordAd(activity, loaded, null);
        waitFor(() -> loaded.getChildCount() > 0 && ((FrameLayout) loaded.getChildAt(0)).getChildCount() > 0);
        assertEquals("Ad", adTitle(loaded));
        FrameLayout feed = new FrameLayout(activity);
        new TTAdShow().loadCentreAdNew(feed);
        waitFor(() -> feed.getChildCount() > 0);
        assertEquals("Ad", adTitle(feed));

        // With one ad cached, lordAd fills the frame before returning, with an ATNativeAdView as
        // its first child.
        cacheOneAd();
        FrameLayout frame = new FrameLayout(activity);
        new TTAdShow(activity, 3, ad).lordAd(activity, frame, null);
        assertTrue(frame.getChildAt(0) instanceof ATNativeAdView);
        assertEquals("Ad", adTitle(frame));

        FrameLayout corners = new FrameLayout(activity);
        // addAllView adds four views; clicking the fourth shows the ad-click tip dialog.
        TTAdShow.addAllView(activity, corners);
        assertEquals(4, corners.getChildCount());
        corners.getChildAt(3).performClick();
        assertEquals(activity.getString(R.string.ad_click_tip), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
