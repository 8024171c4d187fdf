/*
 * Loads and shows ads from the com.anythink SDK and reports reward results back to callers. Native
 * ads are rendered into the FrameLayout stored in frameLayoutToday, which getOpenAd, lordAd,
 * loadCentreAdNew or either bindAdListener must set before the SDK's loaded callbacks arrive, or
 * nothing is drawn. Loaded native ads are also handed to the NativeListHelper and AdReadCachePool
 * singletons, so other screens can reuse them. Rewarded play runs loadRewardAd or
 * loadRewardVideoAd, then getReward's server check, then loadVideo. loadVideo builds a rewarded
 * video or an interstitial and reports every outcome through OnRewardVerify. The static addAllView
 * puts transparent click zones in a frame's corners.
 */
package com.teltavik.fkxs.ui.bwad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BWNApplication;
import com.teltavik.fkxs.constant.Constant;
import com.teltavik.fkxs.model.BaseAd;
import com.teltavik.fkxs.net.HttpUtils;
import com.teltavik.fkxs.net.ReaderParams;
import com.teltavik.fkxs.ui.activity.NativeDemoRender;
import com.teltavik.fkxs.ui.dialog.AdClickDialog;
import com.teltavik.fkxs.ui.dialog.TipDialog;
import com.teltavik.fkxs.ui.dialog.ToastLayout;
import com.teltavik.fkxs.ui.read.manager.ReadSettingManager;
import com.teltavik.fkxs.ui.read.page.PageLoader;
import com.teltavik.fkxs.ui.read.page.PageStyle;
import com.teltavik.fkxs.ui.read.util.SharedPreUtils;
import com.teltavik.fkxs.ui.utils.ImageUtil;
import com.teltavik.fkxs.ui.utils.MyToash;
import com.teltavik.fkxs.utils.LanguageUtil;
import com.teltavik.fkxs.utils.NativeListHelper;
import com.teltavik.fkxs.utils.ScreenSizeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each instance holds the frame, the ad views and the loaders that its SDK callbacks render into.
 * Callbacks therefore read whatever these fields hold when they fire, not what they held when the
 * request was made.
 */
public class TTAdShow {

    /**
     * Set by the three-argument constructor and by the PageLoader overload of bindAdListener.
     * showCentreAD and setLayoutBgColor read it.
     */
    private Activity activity;
    /**
     * Target container for rendered native ads. While it is null, the loaded callbacks and
     * showCentreAD skip drawing.
     */
    private FrameLayout frameLayoutToday;
    /**
     * Renderer made in loadSdkAd and passed to renderAdView in showCentreAD.
     */
    private NativeDemoRender upArpuRender;
    /**
     * Ad view that showCentreAD renders into and that loadCentreAd's callback passes to
     * ViewToBitmapUtil for pooling. loadSdkAd replaces it with a fresh view on every call.
     */
    private ATNativeAdView mATNativeAdView;
    private BaseAd.GetAdShowBitmap getAdShowBitmap;
    /**
     * Created once inside loadCentreAd's background thread and reused by every later call on this
     * instance, so its listener stays the first one installed.
     */
    public ATNative mATNative;
    /**
     * Selects the ad path. 0 makes getOpenAd return at once, 3 sends getOpenAd to loadBannerAd and
     * lordAd to loadSdkAd, and any other value sends getOpenAd to loadInformationFlowAd.
     */
    private int flag;
    private String adKey;
    /**
     * Static, so every instance shares it, and each loadVideo call on the interstitial branch
     * overwrites it. Its callbacks read this field rather than a captured local, so they act on
     * whichever interstitial was stored last.
     */
    private static ATInterstitial mInterstitialAd;
    /**
     * Static and replaced on each rewarded-video loadVideo call, so the loaded callback shows
     * whichever ad was stored most recently.
     */
    private static ATRewardVideoAd mRewardVideoAd;

    /**
     * Fetched lazily from AdReadCachePool.getInstance() by bindAdListener and by loadCentreAd's
     * callback. The pooled lists live in that shared singleton, not in this instance.
     */
    public AdReadCachePool adReadCachePool;

    private BaseAd baseAd;

    /**
     * baseAd must be non-null, because its ad_android_key is read at once.
     */
    public TTAdShow(Activity activity, int flag, BaseAd baseAd) {
        this.activity = activity;
        this.flag = flag;
        this.adKey = baseAd.ad_android_key;
        this.baseAd = baseAd;
    }

    /**
     * Leaves flag at 0 and every field null, so getOpenAd on such an instance does nothing.
     * loadCentreAd copes with the missing view and pool by itself.
     */
    public TTAdShow() {

    }

    /**
     * Refills the shared pools, choosing a loader by key length. An ad_android_key shorter than 10
     * characters selects loadReadCSJAd, and an ad_android_key_tencent longer than 10 selects
     * lordReadTencent. A key of exactly 10 characters matches neither.
     */
    public void bindAdListener(boolean isReadBook, FrameLayout frameLayoutToday, Activity activity, BaseAd baseAd) {
        // A null baseAd returns before any field changes, so the previous frame and baseAd stay in
        // place.
        if (baseAd == null) {
            return;
        }
        this.baseAd = baseAd;
        this.frameLayoutToday = frameLayoutToday;
        if (adReadCachePool == null) {
            adReadCachePool = AdReadCachePool.getInstance();
        }
        // Reading mode checks each key on its own and caps each list separately. Non-reading mode
        // shares one list with a cap of 15.
        if (isReadBook) {
            if (!TextUtils.isEmpty(baseAd.ad_android_key) && baseAd.ad_android_key.length() < 10) {
                if (adReadCachePool.csjadPoolBeenList == null) {
                    adReadCachePool.csjadPoolBeenList = new ArrayList<>();
                }
                // Loads only while the list holds 0 to 7 entries, so a reading list stops at 8 and
                // grows again only after entries are taken out.
                if (adReadCachePool.csjadPoolBeenList.size() < 8) {
                    loadReadCSJAd(activity, baseAd, isReadBook);
                }
            }
            // Independent of the check above, so when both keys qualify, both loaders run.
            if (!TextUtils.isEmpty(baseAd.ad_android_key_tencent) && baseAd.ad_android_key_tencent.length() > 10) {
                if (adReadCachePool.gdtadPoolBeenList == null) {
                    adReadCachePool.gdtadPoolBeenList = new ArrayList<>();
                }
                if (adReadCachePool.gdtadPoolBeenList.size() < 8) {
                    lordReadTencent(activity, baseAd);
                }
            }
        } else {
            if (adReadCachePool.veradPoolBeenList == null) {
                adReadCachePool.veradPoolBeenList = new ArrayList<>();
            }
            // The cap is checked once before loading. With 14 entries and both keys valid, both
            // loaders still run, so the list can exceed 15.
            if (adReadCachePool.veradPoolBeenList.size() < 15) {
                // With both keys valid, both loaders are called. Otherwise the later branches pick
                // the single valid key, and with no valid key nothing loads.
                if (!TextUtils.isEmpty(baseAd.ad_android_key) && baseAd.ad_android_key.length() < 10 &&
                        !TextUtils.isEmpty(baseAd.ad_android_key_tencent) && baseAd.ad_android_key_tencent.length() > 10) {
                    loadReadCSJAd(activity, baseAd, isReadBook);
                    lordReadTencent(activity, baseAd);
                } else if (!TextUtils.isEmpty(baseAd.ad_android_key) && baseAd.ad_android_key.length() < 10) {
                    loadReadCSJAd(activity, baseAd, isReadBook);
                } else if (!TextUtils.isEmpty(baseAd.ad_android_key_tencent) && baseAd.ad_android_key_tencent.length() > 10) {
                    lordReadTencent(activity, baseAd);
                }
            }
        }
    }

    /**
     * 获取开屏广告
     */
    public void getOpenAd(FrameLayout frameLayout) {
        // flag 0, the default from the no-argument constructor and the value the PageLoader
        // bindAdListener sets, disables opening ads.
        if (flag == 0) {
            return;
        }
        frameLayoutToday = frameLayout;
        if (flag == 3) {
            loadBannerAd();
        } else {
            loadInformationFlowAd();
        }
    }

    /**
     * Only adType 3 and non-VIP users get an ad. Each call makes a new ad view and renderer,
     * discarding the previous pair.
     */
    private void loadSdkAd(Activity activity, String adKey, int adType) {
        if (adType != 3) {
            return;
        }
        //是vip ，隐藏详情广告
        if (Constant.getUserIsVIP() == true) {
            return;
        }
        // These must exist before showCentreAD runs below, because it renders into mATNativeAdView
        // with upArpuRender.
        mATNativeAdView = new ATNativeAdView(activity);
        upArpuRender = new NativeDemoRender(activity);
        // Starts a background request whether or not the cache hits, so the pool keeps refilling.
        loadCentreAd();
        // On a cache hit, the popped ad is drawn at once and no_need_refresh is stored, so
        // loadCentreAd's loaded callback only caches its ad and does not draw over this one.
        if (NativeListHelper.getInstance().hasCache()) {
            NativeAd nativeAd = NativeListHelper.getInstance().popNativeAdCache();
            if (nativeAd != null) {
                showCentreAD(nativeAd);
                SharedPreUtils.getInstance().putInt(Constant.AD_ReadBook_4_refresh_status, Constant.no_need_refresh);
            }
        } else {
            MyToash.Log("列表里面没有缓存的广告3");
            // need_refresh tells loadCentreAd's loaded callback to draw the next ad it receives
            // into the frame.
            SharedPreUtils.getInstance().putInt(Constant.AD_ReadBook_4_refresh_status, Constant.need_refresh);
            loadCentreAd();
        }
        // Width is the screen width minus 50 dp and height is a fixed 350 dp.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 50f),
                ImageUtil.dp2px(activity, 350f));
        // Added after showCentreAD, which has already cleared the frame. The new view had no
        // parent then, so it was not re-added there, and it becomes the frame's child here.
        frameLayoutToday.addView(mATNativeAdView, layoutParams);
    }

    /**
     * Loader, view and current ad for the initNativeAd, loadNativeAd and showNativeAd path, which
     * is separate from the mATNative path.
     */
    ATNative nativeLoader;
    ATNativeAdView feedAdView;
    NativeAd currentNativeAd;

    /**
     * Each call replaces nativeLoader with a new loader for Constant.AD_ReadBook_4. feedAdView is
     * created only once and reused.
     */
    public void initNativeAd() {

        nativeLoader = new ATNative(BWNApplication.applicationContext, Constant.AD_ReadBook_4, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                System.out.println("onNativeAdLoaded");
                // Draws only if a frame was stored before the load finished. loadCentreAdNew
                // stores it before requesting.
                if (frameLayoutToday != null) {
                    showNativeAd(frameLayoutToday);
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                System.out.println("onNativeAdLoadFail:" + adError.getFullErrorInfo());
            }
        });
        if (feedAdView == null) {
            feedAdView = new ATNativeAdView(BWNApplication.applicationContext);
        }

    }

    /**
     * Computed when a request is made and reused as the layout size in showNativeAd. Width is the
     * screen width minus 20 dp, and height is 340 dp minus 20 dp, about 320 dp.
     */
    int viewWidth;
    int viewHeight;

    /**
     * Calls must run in this order. The immediate show draws only if the loader already has an ad
     * ready, and otherwise onNativeAdLoaded draws into the frame stored first.
     */
    public void loadCentreAdNew(FrameLayout frameLayout) {
        frameLayoutToday = frameLayout;
        initNativeAd();
        loadNativeAd();
        showNativeAd(frameLayout);

    }

    /**
     * Does nothing until initNativeAd has created nativeLoader. The width and height go to the SDK
     * as key_width and key_height in the local extras.
     */
    public void loadNativeAd() {
        if (nativeLoader != null) {
            int pdt10 = ToastLayout.dip2px(BWNApplication.applicationContext, 10);
            viewWidth = BWNApplication.applicationContext.getResources().getDisplayMetrics().widthPixels - pdt10 * 2;
            viewHeight = ToastLayout.dip2px(BWNApplication.applicationContext, 340) - pdt10 * 2;
            Map<String, Object> localExtra = new HashMap<>();
            localExtra.put("key_width", viewWidth);
            localExtra.put("key_height", viewHeight);
            nativeLoader.setLocalExtra(localExtra);
            nativeLoader.makeAdRequest();
        }
    }

    public void showNativeAd(FrameLayout frameLayout) {
        if (nativeLoader == null) {
            return;
        }
        // getNativeAd returns null when no ad is ready, and then the frame is left untouched.
        NativeAd nativeAd = nativeLoader.getNativeAd();
        if (nativeAd != null) {
            if (feedAdView != null) {
                // Clears the frame, then detaches feedAdView from any other parent. That detach
                // empties the whole parent, siblings included, and casts the parent to
                // FrameLayout, so the single view can be added here.
                frameLayout.removeAllViews();
                frameLayout.removeView(feedAdView);
                if (feedAdView.getParent() != null) {
                    ((FrameLayout) feedAdView.getParent()).removeAllViews();
                }
                feedAdView.removeAllViews();
                // Added only once it has no parent, sized by the viewWidth and viewHeight from the
                // last request.
                if (feedAdView.getParent() == null) {
                    frameLayout.addView(feedAdView, new FrameLayout.LayoutParams(viewWidth, viewHeight));
                }
            }
            // Kept as currentNativeAd, and the dislike listener below is attached through this
            // field.
            currentNativeAd = nativeAd;
            nativeAd.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    System.out.println("native ad onAdImpressed:\n" + entity.toString());
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    System.out.println("native ad onAdClicked:\n" + entity.toString());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    System.out.println("native ad onAdVideoStart");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    System.out.println("native ad onAdVideoEnd");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    System.out.println("native ad onAdVideoProgress:" + progress);
                }

            });

            currentNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {

                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                    System.out.println("native ad onAdCloseButtonClick");
                    // The close button removes the ad view from whatever contains it. The frame
                    // itself stays.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });

            // A fresh renderer for each show. prepare takes the renderer's click view as the
            // clickable area.
            NativeDemoRender upArpuRender = new NativeDemoRender(BWNApplication.applicationContext);
            nativeAd.renderAdView(feedAdView, upArpuRender);
            nativeAd.prepare(feedAdView, upArpuRender.getClickView(), null);
        }
    }

    /**
     * Runs on a new thread each call. The shared mATNative is created on the first call only, and
     * every call sets the size extras and makes one request.
     */
    public void loadCentreAd() {
        new Thread() {
            @Override
            public void run() {
                System.out.println("anythink请求=");
                if (mATNative == null) {
                    System.out.println("anythink请求1=");
                    mATNative = new ATNative(BWNApplication.applicationContext, Constant.AD_ReadBook_4, new ATNativeNetworkListener() {
                        @Override
                        public void onNativeAdLoaded() {
                            System.out.println("native ad onNativeAdLoaded------------- ");
                            // The loaded ad goes to NativeListHelper's cache first, which
                            // loadSdkAd later pops on a cache hit.
                            NativeAd nativeAd = mATNative.getNativeAd();
                            // An unset status reads as need_refresh, so the first ad loaded is
                            // drawn.
                            int ifNeedRefresh = SharedPreUtils.getInstance().getInt(Constant.AD_ReadBook_4_refresh_status, Constant.need_refresh);
                            NativeListHelper.getInstance().addLoadedCache(nativeAd);
                            // Callers such as new TTAdShow().loadCentreAd() set neither the ad view
                            // nor the pool, so they are made here when missing.
                            if (mATNativeAdView == null) {
                                mATNativeAdView = new ATNativeAdView(BWNApplication.applicationContext);
                            }
                            adReadCachePool = AdReadCachePool.getInstance();
                            if (adReadCachePool.veradPoolBeenList == null) {
                                adReadCachePool.veradPoolBeenList = new ArrayList<>();
                            }
                            // The cast keeps the low 32 bits of the millisecond clock, so the id
                            // can be any int, negative ones included.
                            mATNativeAdView.setId((int) System.currentTimeMillis());
                            // The view is snapshotted before showCentreAD below renders this ad
                            // into it, so the bitmap shows the view as it was before this render.
                            Bitmap bitmap = ViewToBitmapUtil.convertViewToBitmap(mATNativeAdView);
                            if (bitmap != null) {
                                // A null bitmap means the ad is not pooled.
                                adReadCachePool.veradPoolBeenList.add(new AdPoolBeen(false, System.currentTimeMillis(), mATNativeAdView, bitmap));
                            }
                            System.out.println("native ad onNativeAdLoaded------------- " + ifNeedRefresh);
                            // Draws only when loadSdkAd last stored need_refresh, which means its
                            // cache was empty.
                            if (ifNeedRefresh == Constant.need_refresh) {
                                showCentreAD(nativeAd);
                            }
                        }

                        @Override
                        public void onNativeAdLoadFail(AdError adError) {
                            System.out.println("native ad onNativeAdLoadFail------------- " + adError.getFullErrorInfo());
                        }
                    });
                }
                System.out.println("anythink请求2=");
                int pdt10 = ToastLayout.dip2px(BWNApplication.applicationContext, 10);
                viewWidth = BWNApplication.applicationContext.getResources().getDisplayMetrics().widthPixels - pdt10 * 2;
                viewHeight = ToastLayout.dip2px(BWNApplication.applicationContext, 340) - pdt10 * 2;
                Map<String, Object> localExtra = new HashMap<>();
                localExtra.put("key_width", viewWidth);
                localExtra.put("key_height", viewHeight);
                mATNative.setLocalExtra(localExtra);
                mATNative.makeAdRequest();
            }
        }.start();

    }


    /**
     * A null frame makes this a no-op. Otherwise the frame is cleared, and this method's own ad
     * view is kept if it was already the frame's child.
     */
    private void showCentreAD(NativeAd nativeAd) {
        if (frameLayoutToday != null) {
            // The ad view that loadSdkAd already placed in the frame stays there to be rendered into.
            boolean placed = mATNativeAdView.getParent() == frameLayoutToday;
            frameLayoutToday.removeAllViews();
            if (placed) {
                frameLayoutToday.addView(mATNativeAdView);
            }
            if (nativeAd != null) {
                nativeAd.setNativeEventListener(mAtNativeEventListener);
                // A render exception is printed and swallowed, so prepare still runs on the view.
                try {
                    nativeAd.renderAdView(mATNativeAdView, upArpuRender);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Layout for the close button that prepare positions: 20 by 8 dp, pinned to the
                // top right. No click view is passed.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ToastLayout.dip2px(activity, 20), ToastLayout.dip2px(activity, 8));
                layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                nativeAd.prepare(mATNativeAdView, null, layoutParams);
            }

        }

    }

    /**
     * 广点通详情广告
     */
    private void lordReadTencent(Activity activity, BaseAd baseAd) {

    }

    /**
     * Called from bindAdListener when ad_android_key is shorter than 10 characters.
     */
    private void loadReadCSJAd(Activity activity, BaseAd baseAd, boolean isReadBook) {

    }

    /**
     * In reading mode with a frame, the view is wrapped, attached, and pooled a second later with
     * a bitmap. Without a frame, it is pooled at once with a null bitmap. Outside reading mode it
     * goes to veradPoolBeenList. The reading lists must be non-null, as bindAdListener makes them.
     */
    private void DrawAd(Activity activity, View nativeExpressADView, boolean isCsj, boolean isReadBook) {
        if (isReadBook) {
            if (frameLayoutToday != null) {
                // The ad view is attached inside a wrapper before the delayed snapshot, so it is
                // in the view hierarchy by the time the snapshot is taken.
                FrameLayout frameLayout = new FrameLayout(activity);
                frameLayout.addView(nativeExpressADView);
                frameLayoutToday.addView(frameLayout);
                MyToash.setDelayedHandle(1000, new MyToash.DelayedHandle() {
                    @Override
                    public void handle() {
                        nativeExpressADView.setBackgroundColor(Color.WHITE);
                        nativeExpressADView.setId((int) System.currentTimeMillis());
                        Bitmap bitmap = ViewToBitmapUtil.convertViewToBitmap(nativeExpressADView);
                        // As in loadCentreAd, a null bitmap leaves the view out of the pool.
                        if (bitmap != null) {
                            if (isCsj) {
                                adReadCachePool.csjadPoolBeenList.add(new AdPoolBeen(true, System.currentTimeMillis(), nativeExpressADView, bitmap));
                            } else {
                                adReadCachePool.gdtadPoolBeenList.add(new AdPoolBeen(false, System.currentTimeMillis(), nativeExpressADView, bitmap));
                            }
                        }
                    }
                });
            } else {
                if (isCsj) {
                    adReadCachePool.csjadPoolBeenList.add(new AdPoolBeen(true, System.currentTimeMillis(), nativeExpressADView, null));
                } else {
                    adReadCachePool.gdtadPoolBeenList.add(new AdPoolBeen(false, System.currentTimeMillis(), nativeExpressADView, null));
                }
            }
        } else {
            // An empty non-reading list is first seeded with every reading-mode entry from both
            // lists. The new view is always appended after them.
            if (adReadCachePool.veradPoolBeenList.isEmpty()) {
                if (adReadCachePool.csjadPoolBeenList != null && !adReadCachePool.csjadPoolBeenList.isEmpty()) {
                    adReadCachePool.veradPoolBeenList.addAll(adReadCachePool.csjadPoolBeenList);
                }
                if (adReadCachePool.gdtadPoolBeenList != null && !adReadCachePool.gdtadPoolBeenList.isEmpty()) {
                    adReadCachePool.veradPoolBeenList.addAll(adReadCachePool.gdtadPoolBeenList);
                }
            }
            adReadCachePool.veradPoolBeenList.add(new AdPoolBeen(isCsj, System.currentTimeMillis(), nativeExpressADView, null));
        }
    }


    /**
     * 广点通 banner 广告
     */
    private void loadBannerAd() {

    }

    private void buildBannerListener() {

    }


    //    加载穿山甲信息流广告
    private void loadInformationFlowAd() {

    }

    /**
     * Shared by every showCentreAD render on this instance. It only logs each event.
     */
    private ATNativeEventListener mAtNativeEventListener = new ATNativeEventListener() {
        @Override
        public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
            MyToash.Log("native ad onAdImpressed--------\n" + entity.toString());
        }

        @Override
        public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
            MyToash.Log("native ad onAdClicked--------\n" + entity.toString());
        }

        @Override
        public void onAdVideoStart(ATNativeAdView view) {
            MyToash.Log("native ad onAdVideoStart--------");
        }

        @Override
        public void onAdVideoEnd(ATNativeAdView view) {
            MyToash.Log("native ad onAdVideoEnd--------");
        }

        @Override
        public void onAdVideoProgress(ATNativeAdView view, int progress) {
            MyToash.Log("native ad onAdVideoProgress--------:" + progress);
        }

    };

    /**
     * Each corner zone is 50 dp square, and addView adds one only when Constant.USE_VIP() is true.
     */
    public static void addAllView(Activity activity, FrameLayout frameLayout) {
//        left,top
        addView(activity, frameLayout, 50, Gravity.TOP, Gravity.LEFT);
//        right,top
        addView(activity, frameLayout, 50, Gravity.TOP, Gravity.RIGHT);
//        left,bottom
        addView(activity, frameLayout, 50, Gravity.BOTTOM, Gravity.LEFT);
//        right,bottom
        addView(activity, frameLayout, 50, Gravity.BOTTOM, Gravity.RIGHT);
    }

    /**
     * 在角落添加透明点击区域，点击弹出广告提示
     */
    private static void addView(Activity activity, FrameLayout frameLayout, int size, int verticalGravity, int horizontalGravity) {
        // When Constant.USE_VIP() is false, nothing is added.
        if (Constant.USE_VIP()) {
            int sizePx = ImageUtil.dp2px(activity, size);
            View view = new View(activity);
            // The zone is invisible but still takes clicks. It is added last, so a FrameLayout
            // draws it over earlier children, and taps in the corner reach it first.
            view.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(sizePx, sizePx);
            // Combining the two gravities pins the square to one corner, for example TOP | LEFT.
            layoutParams.gravity = verticalGravity | horizontalGravity;
            frameLayout.addView(view, layoutParams);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdClickDialog.showDialog(activity);
                }
            });
        }
    }


    /**
     * 获取广告数据
     */
    private static void getReward(final Activity activity, int position, final OnRewardAd onRewardAd) {
        // Sends position and type 1 to /advert/video-check. The listener reports success only when
        // the JSON has ad_android_key and advert_id. A missing advert_id makes getString throw,
        // and the catch then falls through to result(false, "", "").
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("position", position);
        params.putExtraParams("type", 1);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/advert/video-check", params.generateParamsJson(),
                new HttpUtils.ResponseListener() {
                    @Override
                    public void onErrorResponse(String msg) {
                        if (onRewardAd != null) {
                            onRewardAd.result(false, "", "");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Example: the response {"ad_android_key":"k","advert_id":"2"}
                                // gives result(true, "k", "2"). The return stops the failure call
                                // below.
                                if (jsonObject.has("ad_android_key")) {
                                    if (onRewardAd != null) {
                                        onRewardAd.result(true, jsonObject.getString("ad_android_key"), jsonObject.getString("advert_id"));
                                    }
                                    return;
                                }
                            } catch (Exception e) {

                            }
                        }
                        // Reached for an empty response, unparseable JSON, a missing key, or an
                        // exception while reading the fields.
                        if (onRewardAd != null) {
                            onRewardAd.result(false, "", "");
                        }

                    }
                }
        );
    }

    /**
     * 请求奖励广告数据
     */
    public static void loadRewardAd(Activity activity, final int position, final OnRewardVerify onRewardVerify) {
        // With no ads allowed, the caller gets onReward(false, "") together with an error toast,
        // and no request is made.
        if (Constant.isHasAd(activity) == false) {
            if (onRewardVerify != null) {
                onRewardVerify.onReward(false, "");
            }
            MyToash.ToashError(activity, LanguageUtil.getString(activity, R.string.app_ad_load_error));
            return;
        }
        // Plays the way loadRewardVideoAd does; every outcome comes back through onReward, the callback this
        // method's callers handle.
        loadRewardVideoAd(activity, position, true, new OnRewardVerify() {
            @Override
            public void onReward(boolean verify, String name) {
                onRewardVerify.onReward(verify, name);
            }

            @Override
            public void onRewardVerifyNew(boolean verify) {
                onRewardVerify.onReward(verify, "");
            }
        });
        return;
    }


    /**
     * 关闭视频-获取奖励
     */
    public static void loadRewardVideoAd(Activity activity, final int position, final boolean showAdNow,
                                         final OnRewardVerify onRewardVerify) {
        // Same guard as loadRewardAd. Past it, the outcome arrives later through getReward's
        // callback.
        if (Constant.isHasAd(activity) == false) {
            if (onRewardVerify != null) {
                onRewardVerify.onReward(false, "");
            }
            MyToash.ToashError(activity, LanguageUtil.getString(activity, R.string.app_ad_load_error));
            return;
        }
        getReward(activity, position, new OnRewardAd() {
            @Override
            public void result(boolean isLoad, String adKey, String advertId) {
                System.out.println("ad=" + isLoad + "adKey=" + adKey + "advertId=" + advertId);
                // 请求失败时没有可解析的 advert_id
                if (!isLoad || TextUtils.isEmpty(advertId)) {
                    if (onRewardVerify != null) {
                        onRewardVerify.onReward(false, "");
                    }
                    return;
                }
                // Example: result(true, "k", "2") calls loadVideo with adType 3 and advertId 2,
                // which picks the interstitial. A non-numeric advert_id makes Integer.parseInt
                // throw here.
                loadVideo(activity, showAdNow, onRewardVerify, adKey, 3,
                        Integer.parseInt(advertId));
            }

            @Override
            public void resultNew(String adKey, int adType, int advertId) {
                System.out.println("ad=" + adKey + "adType=" + adType + "advertId=" + advertId);
                // A non-empty key and a non-zero adType are both required. Otherwise the caller
                // gets onReward(false, "").
                if (!TextUtils.isEmpty(adKey) && adType != 0) {
                    loadVideo(activity, showAdNow, onRewardVerify, adKey, adType, advertId);
                } else {
                    if (onRewardVerify != null) {
                        onRewardVerify.onReward(false, "");
                    }
                }
            }
        });
        return;
    }

    public static void loadVideo(Activity activity, boolean showAdNow, OnRewardVerify onRewardVerify, String adKey,
                                 int adType, int advertId) {

        MyToash.Log("ad_video", advertId + "   " + adType + "---" + adKey);
        System.out.println("advertId=" + advertId + "adType=" + adType + "adKey=" + adKey);
        // One-element arrays let the anonymous listeners change these flags after loadVideo has
        // returned. Each call gets its own pair.
        boolean[] rewardIsRequest = {false};
        // Set once the interstitial is closed, so the one loaded after it waits instead of showing.
        boolean[] interstitialClosed = {false};
        // Only type 3 loads anything, and any other adType returns without calling
        // onRewardVerify. Within type 3, advertId 2 picks the interstitial placement
        // Constant.AD_ReadBook_2 and any other advertId picks the rewarded video placement
        // Constant.AD_ReadBook_3. adKey is only logged here.
        if (adType == 3) {
            if (advertId != 2) {
                // A new rewarded ad object on every call. Loading starts only after the listener
                // is set, at the load() call.
                mRewardVideoAd = new ATRewardVideoAd(activity, Constant.AD_ReadBook_3);
                mRewardVideoAd.setAdListener(new ATRewardVideoExListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        System.out.println("onRewardedVideoAdLoaded");
                        // Without showAdNow, the loaded ad stays unshown.
                        if (showAdNow == true) {
                            mRewardVideoAd.show(activity);
                        }
                    }

                    @Override
                    public void onRewardedVideoAdFailed(final AdError errorCode) {
                        System.out.println("onRewardedVideoAdFailed error:" + errorCode.getFullErrorInfo());
                        // Load and play failures both report false through onRewardVerifyNew.
                        if (onRewardVerify != null) {
                            onRewardVerify.onRewardVerifyNew(false);
                        }
                    }

                    @Override
                    public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                        System.out.println("onRewardedVideoAdPlayStart:\n" + adInfo.toString());

                    }

                    @Override
                    public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
                        System.out.println("onRewardedVideoAdPlayEnd:\n" + adInfo.toString());
                    }

                    @Override
                    public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo adInfo) {
                        System.out.println("onRewardedVideoAdPlayFailed error:" + errorCode.getFullErrorInfo());
                        if (onRewardVerify != null) {
                            onRewardVerify.onRewardVerifyNew(false);
                        }
                    }

                    @Override
                    public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                        System.out.println("onRewardedVideoAdPlayClicked:\n" + adInfo.toString());
                    }

                    @Override
                    public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                        // Reports true only if onReward fired before the close, so closing the
                        // video early reports false.
                        System.out.println("onRewardedVideoAdClosed:\n" + adInfo.toString());
                        if (onRewardVerify != null) {
                            onRewardVerify.onRewardVerifyNew(rewardIsRequest[0]);
                        }
                    }

                    @Override
                    public void onReward(ATAdInfo adInfo) {
                        System.out.println("onReward:\n" + adInfo.toString());
                        rewardIsRequest[0] = true;
                    }

                    @Override
                    public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {

                    }

                    @Override
                    public void onAgainReward(ATAdInfo adInfo) {

                    }

                    @Override
                    public void onDeeplinkCallback(ATAdInfo adinfo, boolean isSuccess) {
                        System.out.println("onDeeplinkCallback:" + adinfo.toString() + "--status:" + isSuccess);
                    }

                    @Override
                    public void onRewardedVideoAdAgainPlayStart(ATAdInfo adInfo) {

                    }

                    @Override
                    public void onRewardedVideoAdAgainPlayEnd(ATAdInfo adInfo) {

                    }

                    @Override
                    public void onRewardedVideoAdAgainPlayFailed(AdError errorCode, ATAdInfo adInfo) {

                    }

                    @Override
                    public void onRewardedVideoAdAgainPlayClicked(ATAdInfo adInfo) {

                    }
                });
                mRewardVideoAd.load();
            } else {
                // Built and given its listener before isAdReady is checked below.
                mInterstitialAd = new ATInterstitial(activity, Constant.AD_ReadBook_2);
                mInterstitialAd.setAdListener(new ATInterstitialExListener() {
                    @Override
                    public void onInterstitialAdLoaded() {
                        System.out.println("onInterstitialAdLoaded");
                        // This branch is the reverse of the rewarded branch. The loaded
                        // interstitial shows here only when showAdNow is false and chapter video
                        // is enabled, and not when it is the one requested after a close.
                        if (showAdNow == false && !interstitialClosed[0]) {
                            if (Constant.isHasChapterVideo(BWNApplication.applicationContext)) {
                                mInterstitialAd.show(activity);
                            }
                        }
                    }

                    @Override
                    public void onInterstitialAdLoadFail(AdError adError) {
                        System.out.println("onInterstitialAdLoadFail:\n" + adError.getFullErrorInfo());
                        // This also fires if the reload requested in onInterstitialAdClose fails,
                        // so a caller can get false after it has already got true.
                        if (onRewardVerify != null) {
                            onRewardVerify.onRewardVerifyNew(false);
                        }
                    }

                    @Override
                    public void onInterstitialAdClicked(ATAdInfo adInfo) {
                        System.out.println("onInterstitialAdClicked:\n" + adInfo.toString());
                    }

                    @Override
                    public void onInterstitialAdShow(ATAdInfo adInfo) {
                        System.out.println("onInterstitialAdShow:\n" + adInfo.toString());
                    }

                    @Override
                    public void onInterstitialAdClose(ATAdInfo adInfo) {
                        MyToash.Log("onInterstitialAdClose:\n" + adInfo.toString());
                        // Closing an interstitial always counts as verified. It then requests the
                        // next interstitial, kept loaded for later, and offers the VIP tip.
                        if (onRewardVerify != null) {
                            onRewardVerify.onRewardVerifyNew(true);
                        }
                        interstitialClosed[0] = true;
                        mInterstitialAd.load();
                        new TipDialog().openVIP(activity, LanguageUtil.getString(activity, R.string.open_vip_tip));
                    }

                    @Override
                    public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
                        System.out.println("onInterstitialAdVideoStart:\n" + adInfo.toString());
                    }

                    @Override
                    public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
                        System.out.println("onInterstitialAdVideoEnd:\n" + adInfo.toString());
                    }

                    @Override
                    public void onInterstitialAdVideoError(AdError errorCode) {
                        System.out.println("onInterstitialAdVideoError:\n" + errorCode.getFullErrorInfo());
                    }

                    @Override
                    public void onDownloadConfirm(Context context, ATAdInfo adInfo, ATNetworkConfirmInfo networkConfirmInfo) {

                    }

                    @Override
                    public void onDeeplinkCallback(ATAdInfo adinfo, boolean isSuccess) {
                        System.out.println("onDeeplinkCallback:" + adinfo.toString() + "--status:" + isSuccess);
                    }
                });
                // When the new object is already ready, it is shown at once, whatever showAdNow
                // is. Otherwise it loads, and the loaded callback shows it only when showAdNow is
                // false. Through loadRewardAd, which passes true, the interstitial appears only on
                // this ready path.
                if (mInterstitialAd.isAdReady()) {
                    mInterstitialAd.show(activity);
                } else {
                    mInterstitialAd.load();
                }
            }
        }

    }

    /**
     * Night mode or page style BG_7 gives the black_bg colour, and anything else gives white. A
     * null activity leaves the frame unchanged.
     */
    private void setLayoutBgColor(FrameLayout frameLayout) {
        if (activity == null) {
            return;
        }
        if (BWNApplication.applicationContext.isUseNightMode() || ReadSettingManager.getInstance().getPageStyle() == PageStyle.BG_7) {
            frameLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_bg));
        } else {
            frameLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        }
    }

    /**
     * The stored bitmap callback is replaced only by a non-null one. With flag 3, this relies on
     * baseAd having been set by the three-argument constructor.
     */
    public void lordAd(Activity activity, FrameLayout frameLayout, BaseAd.GetAdShowBitmap getAdShowBitmap) {
        this.frameLayoutToday = frameLayout;
        if (getAdShowBitmap != null) {
            this.getAdShowBitmap = getAdShowBitmap;
        }
        if (flag == 3) {
            loadSdkAd(activity, baseAd.ad_android_key, baseAd.ad_type);
        }
    }

    /**
     * onReward carries the guard and server-check failures. onRewardVerifyNew carries the SDK
     * outcomes from loadVideo, which loadRewardAd maps onto onReward.
     */
    public interface OnRewardVerify {
        void onReward(boolean verify, String name);

        void onRewardVerifyNew(boolean verify);
    }

    /**
     * getReward calls result, and its third argument carries the advert_id string. resultNew takes
     * the type and id already as ints.
     */
    public interface OnRewardAd {
        void result(boolean isLoad, String adKey, String position);

        void resultNew(String adKey, int adType, int advertId);
    }

    /**
     * Stores the page loader and forces flag to 0, so getOpenAd on this instance is a no-op
     * afterwards. loadSdkAd is called directly, because it does not check flag.
     */
    public void bindAdListener(PageLoader pageLoader, Activity activity, FrameLayout frameLayoutToday, BaseAd baseAd) {
        this.frameLayoutToday = frameLayoutToday;
        this.activity = activity;
        this.flag = 0;
        this.pageLoader = pageLoader;
        this.baseAd = baseAd;
        loadSdkAd(activity, baseAd.ad_android_key, baseAd.ad_type);
    }

    PageLoader pageLoader;
}
