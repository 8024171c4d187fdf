/*
 * Shows book details as two linked pagers, a cover pager on top and a detail pager below, both
 * built from one shared list of book ids and kept on the same index by BaseLinkPageChangeListener.
 * initView builds that list from the intent, either as a single id or as a passed list, then
 * creates the adapters and listeners. When the screen is opened from a list page, initData
 * requests pages of ids from "/book/book-info-list" with responseListener, and initInfo merges
 * each parsed response into the list and re-attaches the adapters. Each page selection stores
 * defaultIndex, and setBookInfo then reads the matching Book from the bottom adapter's map to set
 * the shelf and read buttons. The toolbar taps in getEvent act on that book, and the remaining
 * members render native ads with the ad library.
 */
package com.teltavik.fkxs.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import bolts.AppLinks;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BWNApplication;
import com.teltavik.fkxs.base.BaseActivity;
import com.teltavik.fkxs.base.BaseFragment;
import com.teltavik.fkxs.constant.Constant;
import com.teltavik.fkxs.eventbus.RefreshBookSelf;
import com.teltavik.fkxs.eventbus.RefreshShelf;
import com.teltavik.fkxs.model.Book;
import com.teltavik.fkxs.model.BookIdsBean;
import com.teltavik.fkxs.model.Downoption;
import com.teltavik.fkxs.net.HttpUtils;
import com.teltavik.fkxs.net.ReaderParams;
import com.teltavik.fkxs.ui.adapter.TestAdapter;
import com.teltavik.fkxs.ui.adapter.TestBottomAdapter;
import com.teltavik.fkxs.ui.bwad.TTAdShow;
import com.teltavik.fkxs.ui.dialog.BookDownDialogFragment;
import com.teltavik.fkxs.ui.dialog.ToastLayout;
import com.teltavik.fkxs.ui.link.EventReportUtils;
import com.teltavik.fkxs.ui.link.LinkJumpManager;
import com.teltavik.fkxs.ui.read.manager.ChapterManager;
import com.teltavik.fkxs.ui.read.util.SharedPreUtils;
import com.teltavik.fkxs.ui.utils.ColorsUtil;
import com.teltavik.fkxs.ui.utils.ImageUtil;
import com.teltavik.fkxs.ui.utils.MyToash;
import com.teltavik.fkxs.ui.utils.ShelfOperationUtil;
import com.teltavik.fkxs.ui.view.ZoomOutPageTransformer;
import com.teltavik.fkxs.ui.view.viewpager.ViewPager;
import com.teltavik.fkxs.ui.view.viewpager2.BaseLinkPageChangeListener;
import com.teltavik.fkxs.utils.InternetUtils;
import com.teltavik.fkxs.utils.LanguageUtil;
import com.teltavik.fkxs.utils.MyShare;
import com.teltavik.fkxs.utils.NativeListHelper;
import com.teltavik.fkxs.utils.ObjectBoxUtils;
import com.teltavik.fkxs.utils.RegularUtlis;
import com.teltavik.fkxs.utils.ScreenSizeUtils;
import com.teltavik.fkxs.utils.ShareUitls;
import com.teltavik.fkxs.utils.SystemUtil;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookInfoActivity extends BaseActivity {

    @BindView(R.id.activity_book_info_toolbar_title)
    TextView toolBarTitle;

    @BindView(R.id.activity_Book_info_start_read_layout)
    FrameLayout bottomStartReadTv;
    @BindView(R.id.activity_book_info_layout)
    RelativeLayout layout;
    @BindView(R.id.activity_book_info_toolbar_layout)
    RelativeLayout toolBarLayout;
    @BindView(R.id.activity_book_info_top_viewpager)
    ViewPager topViewpager;
    @BindView(R.id.activity_book_info_bottom_viewpager)
    ViewPager bottomViewpager;
    /**
     * Both adapters hold the mBookIds instance that exists when initView creates them, so ids that
     * initInfo adds in place appear in both pagers.
     */
    private TestAdapter bookInfoTopAdapter;
    private TestBottomAdapter bookInfoBottomAdapter;
    @BindView(R.id.activity_book_info_scrollview_child_layout)
    LinearLayout scrollViewChildLayout;
    @BindView(R.id.activity_book_info_scrollview)
    NestedScrollView scrollView;

    /**
     * The book on the selected page, taken from bookInfoBottomAdapter.longBookHashMap; it stays
     * null until that map has an entry for the selected id.
     */
    private Book mBook;
    /**
     * Page number for list requests. It starts from the "current_page" extra, getLoadBean raises
     * it by one, and initInfo overwrites it with the server's current_page.
     */
    private int currentPage = 1;
    private List<BookIdsBean> mBookIds;
    /**
     * Index into mBookIds of the page shown in both pagers. It comes from the intent and is then
     * set on every page selection.
     */
    private int defaultIndex = 0;
    /**
     * Turns false once the server reports current_page at or past total_page, which stops
     * getLoadBean from paging.
     */
    private boolean isEnableLoadMore = true;
    /**
     * True while a next-page request is pending and cleared at the end of initInfo, so getLoadBean
     * starts at most one request at a time.
     */
    private boolean isLoadMore;
    private boolean isFromListPage = false;
    /**
     * The "is_need_load" extra. When false, the list holds one id, and setBookInfo(String) may
     * then write the cover into index 0.
     */
    private boolean isNeedLoad = false;
    /**
     * Guard set around the ChapterManager.openBook call in getEvent.
     */
    private boolean onclickTwo = false;


    /**
     * Order matters: index 0 is back, 1 is download, 2 is share and 3 is the add-to-shelf icon;
     * setBookInfo and onThemeChanged address them by these indexes.
     */
    @BindViews({R.id.activity_book_info_toolbar_back_img, R.id.activity_book_info_toolbar_down_img, R.id.activity_book_info_toolbar_share_img, R.id.activity_Book_info_add_shelf_img})
    List<ImageView> imageViewList;

    /**
     * Index 0 is the shelf label and 1 is the start/continue reading label.
     */
    @BindViews({R.id.activity_Book_info_add_shelf_tv, R.id.activity_Book_info_start_read})
    List<TextView> textViewList;

    /**
     * Optional list filters sent with each list request when non-zero; when both are zero,
     * getLoadBean never asks for another page.
     */
    private int recommendId = 0;
    private int cat = 0;

    /**
     * Last scroll state reported by each pager's listener.
     */
    private int topState;
    private int bottomState;

    private ZoomOutPageTransformer zoomOutPageTransformer;
    /**
     * Scroll offset past which setScrollY shows the book name in the toolbar; computed in initView
     * from the cover pager height.
     */
    private int scrollHeight = 0;
    public boolean isLoadingAd;

    /**
     * initData sets this to 0 and every pager scroll callback sets it to 1, so initInfo re-applies
     * defaultIndex only when no scroll arrived between a request and its response.
     */
    private int loadStatus = 0;


    /**
     * The detail fragments take live objects and have no empty constructor, so when the system
     * re-creates this screen its pages are built from the intent again, and no saved fragment or
     * pager state is restored.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public int initContentView() {
        FULL_CCREEN = true;
        USE_EventBus = true;
        return R.layout.activity_book_info_new;
    }

    /**
     * Runs on every scroll callback of either pager. A page is loaded only when there is more than
     * one id, a recommend id or cat is set, the position is not before defaultIndex, the position
     * is the last id, and no load is pending. Example: with 10 ids, defaultIndex 9 and position 9,
     * currentPage goes from 1 to 2 and initData is called.
     */
    private void getLoadBean(int position) {
        // Set before any early return, so even a scroll that loads nothing keeps initInfo from
        // jumping back to defaultIndex.
        loadStatus =1;
        if (isEnableLoadMore && mBookIds != null && !mBookIds.isEmpty() && mBookIds.size() != 1) {
            if (recommendId == 0 && cat == 0) return;
            if (position < defaultIndex) return;
            if (position == mBookIds.size() - 1 && !isLoadMore) {
                currentPage++;
                isLoadMore = true;
                initData();
            }
        }
    }

    /**
     * Each pager gets a link listener that names the other pager as its partner, with the flag set
     * to true only for the top pager. Both listeners forward scrolls to getLoadBean and selections
     * to defaultIndex and setBookInfo, and the listeners use the transformer that setGalleryEffect
     * created earlier in initView.
     */
    private void initListener(){
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public final void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                setScrollY(scrollY);
            }
        });
        topViewpager.addOnPageChangeListener(new BaseLinkPageChangeListener(topViewpager, bottomViewpager, activity, zoomOutPageTransformer, true) {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                topState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                getLoadBean(position);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // defaultIndex must be stored before setBookInfo, which reads it to find the book.
                defaultIndex = position;
                setBookInfo();
                bottomViewpager.resetHeight(0);
            }
        });
        bottomViewpager.addOnPageChangeListener(new BaseLinkPageChangeListener(bottomViewpager, topViewpager, activity, zoomOutPageTransformer, false) {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                bottomState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                getLoadBean(position);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                defaultIndex = position;
                setBookInfo();
                bottomViewpager.resetHeight(0);
            }
        });
    }

    @Override
    public void initData() {
        // Only list-page screens page through the server. For other screens the id list is
        // complete after initView and this does nothing.
        if (isFromListPage) {
            loadStatus = 0;
            ReaderParams readerParams = new ReaderParams(activity);
            // recommend_id and cat are sent only when non-zero; page_num is always sent.
            if (recommendId != 0)
                readerParams.putExtraParams("recommend_id", recommendId);//推荐使用
            readerParams.putExtraParams("page_num", currentPage);
            if (cat != 0)
                readerParams.putExtraParams("cat", cat);
            HttpUtils.getInstance().sendRequestRequestParams(activity, "/book/book-info-list", readerParams.generateParamsJson(), responseListener);
        }

    }

    @Override
    public void initInfo(String json) {
        if (!TextUtils.isEmpty(json)) {
            // The response body is parsed into BookInfoMoreId, and its list is merged into
            // mBookIds, skipping any bean that List.contains reports as already present.
            BookInfoMoreId bookInfoMoreId = HttpUtils.getGson().fromJson(json, BookInfoMoreId.class);
            currentPage = bookInfoMoreId.current_page;
            for (BookIdsBean bookIdsBean : bookInfoMoreId.list) {
                if (!mBookIds.contains(bookIdsBean)) {
                    mBookIds.add(bookIdsBean);
                }
            }
            // Example: current_page 2 with total_page 2 gives false, so no further page is
            // requested.
            isEnableLoadMore = bookInfoMoreId.current_page < bookInfoMoreId.total_page;
            // Setting the adapters again makes both pagers rebuild with the merged list. The
            // offscreen limit equal to the list size keeps every page alive, so a list of 12 ids
            // keeps 12 pages on each side.
            bottomViewpager.setAdapter(bookInfoBottomAdapter);
            topViewpager.setAdapter(bookInfoTopAdapter);
            topViewpager.setOffscreenPageLimit(mBookIds.size());
            bottomViewpager.setOffscreenPageLimit(mBookIds.size());
            if (loadStatus == 0) {
                setDefaultIndex();
            }
        }
        // Cleared even when the body is empty, so a later scroll can start another request.
        isLoadMore = false;
    }

    /**
     * The book id comes from the "book_id" extra, or else from the "book_id" query value of an app
     * link or the intent data. A value that isn't numeric is ignored.
     */
    @Override
    public void initView() {
        InternetUtils.internett(activity);
        // A fresh list is created before the id is resolved. The branch below may replace it with
        // the intent's list, which happens before the adapters receive it.
        mBookIds = new ArrayList<>();
        long bookId = getIntent().getLongExtra("book_id", 0);
        if (bookId == 0) {
            Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
            if (targetUrl == null) targetUrl = getIntent().getData();
            if (targetUrl != null) {
                Map<String, String> maps = LinkJumpManager.setUrlToMap(targetUrl.toString());
                // The numeric check comes before Long.parseLong, so a malformed value leaves
                // bookId at 0 instead of throwing.
                if (maps != null && RegularUtlis.isNumber(maps.get("book_id"))) {
                    bookId = Long.parseLong(maps.get("book_id"));
                }
            }
        }
        isNeedLoad = getIntent().getBooleanExtra("is_need_load", false);
        isFromListPage = getIntent().getBooleanExtra("is_list", false);

        recommendId = getIntent().getIntExtra("recommend_id", 0);
        cat = getIntent().getIntExtra("cat", 0);
        // Paging continues after the caller's page: a "current_page" of 3 makes the next
        // getLoadBean request page 4.
        currentPage = getIntent().getIntExtra("current_page", 1);
        defaultIndex = getIntent().getIntExtra("default_index", 0);

        // With no id the list stays empty. Without is_need_load the list holds just this one id.
        // Otherwise the list comes from the intent and defaultIndex is this book's position in it,
        // or the first book, which the pagers show, when the id isn't in the list.
        if (bookId != 0) {
            if (!isNeedLoad) {
                mBookIds.add(new BookIdsBean(bookId, ""));
            } else {
                // A passed list is used only from a list page or when no recommend id is set. A
                // detail screen with a recommend id and is_need_load therefore adds no ids here.
                if (isFromListPage || recommendId == 0) {
                    ArrayList<BookIdsBean> bookIds = getIntent().getParcelableArrayListExtra("book_ids");
                    if (bookIds != null)
                        mBookIds = bookIds;
                    if (!mBookIds.isEmpty())
                        defaultIndex = Math.max(0, mBookIds.indexOf(new BookIdsBean(bookId)));
                }
            }
        }
        ViewGroup.LayoutParams layoutParams = topViewpager.getLayoutParams();
        // The cover pager height keeps a 3:4 cover plus a margin. Example: on a 1080 px screen at
        // 3x density, (1080 − 480) × 4 / 3 + 45 = 845 px high and 1080 − 360 = 720 px wide.
        layoutParams.height = (ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 160)) * 4 / 3 + ImageUtil.dp2px(activity, 15);
        layoutParams.width = ScreenSizeUtils.getInstance(activity).getScreenWidth() - ScreenSizeUtils.getInstance(activity).getScreenWidth() / 3;
        topViewpager.setLayoutParams(layoutParams);
        topViewpager.setPageMargin(20);
        // With the numbers above, scrollHeight is 845 + 210 = 1055 px.
        scrollHeight = layoutParams.height + ImageUtil.dp2px(activity, 70);
        // Must run before initListener, because both link listeners receive the transformer it
        // creates.
        setGalleryEffect(topViewpager, ImageUtil.dp2px(activity, 30), ImageUtil.dp2px(activity, 50), 0.8f);
        bookInfoTopAdapter = new TestAdapter(activity, mBookIds);
        // Each ad slot in the detail pages is rendered by fetchAd with the AD_BookInfo_1
        // placement.
        bookInfoBottomAdapter = new TestBottomAdapter(bottomViewpager, activity, mBookIds, new BaseFragment.OnNativeListCallback() {
            @Override
            public ATNativeAdView onBindAdView(NativeAd nativeAd, ATNativeAdView atNativeAdView, ATNativeAdRenderer<? extends CustomNativeAd> renderer) {
                return fetchAd(nativeAd, atNativeAdView, renderer, Constant.AD_BookInfo_1);
            }

        });
        // A list-page screen attaches its adapters later, in initInfo, once the first page of ids
        // has arrived.
        if (!isFromListPage) {
            bottomViewpager.setAdapter(bookInfoBottomAdapter);
            topViewpager.setAdapter(bookInfoTopAdapter);
            setDefaultIndex();
        }
        ShadowDrawable.setShadowDrawable(bottomStartReadTv, ContextCompat.getColor(activity, R.color.main_color), ImageUtil.dp2px(activity, 30), ContextCompat.getColor(activity, R.color.main_color_f0e5), ImageUtil.dp2px(activity, 5), ImageUtil.dp2px(activity, 0), ImageUtil.dp2px(activity, 0));

        initListener();
        if (Constant.is_af) {
            Map<String, Object> map = new HashMap<>();
            // The reported novel_id is bookId as resolved above, which is 0 when no id was found.
            map.put("novel_id", bookId);
            map.put("novel_type", 1);
            EventReportUtils.EventReport(activity, "open_info", map);
        }

    }

    @OnClick({R.id.activity_book_info_toolbar_back_layout, R.id.activity_book_info_toolbar_down_layout, R.id.activity_book_info_toolbar_share_layout, R.id.activity_Book_info_add_shelf_layout, R.id.activity_Book_info_start_read_layout

    })
    public void getEvent(View view) {

        // Taps within 400 ms of the last accepted tap are dropped. Example: with ClickTime 1000, a
        // tap at 1300 is ignored and a tap at 1500 is accepted, because 500 is more than 400.
        long currentTime = System.currentTimeMillis();
        if (currentTime - ClickTime <= 400) {
            return;
        } else {
            ClickTime = currentTime;
        }


        if (view.getId() == R.id.activity_book_info_toolbar_back_layout) {
            // When the main screen is not running, it is started before finishing, so leaving the
            // details returns there.
            if (!BWNApplication.applicationContext.isMainActivityStartUp()) {

                Intent i = new Intent(activity,MainActivity.class);
                startActivity(i);

            }
            finish();
            return;
        }
        // The book comes from the bottom adapter's map, keyed by the selected id. If there is no
        // book or no entry exists yet, the tap does nothing.
        if (mBook == null && !mBookIds.isEmpty()) mBook = bookInfoBottomAdapter.longBookHashMap.get(mBookIds.get(defaultIndex).getBook_id());
        // A book without a name counts as not loaded yet, so download, share, shelf and read taps
        // are all ignored until it has one.
        if (mBook == null || mBook.name == null) return;
        switch (view.getId()) {
            case R.id.activity_book_info_toolbar_down_layout:
                // Download options are fetched first, and the dialog opens only from the callback
                // that delivers them.
                BookDownDialogFragment.getDownBookChapters(activity, mBook, null, new BookDownDialogFragment.OnGetDownOptions() {
                    @Override
                    public void onOptions(List<Downoption> downoptions) {
                        new BookDownDialogFragment(activity, mBook, null, downoptions).show(getSupportFragmentManager(), "BookDownDialogFragment");
                    }
                });
                break;
            case R.id.activity_book_info_toolbar_share_layout: //分享
                new MyShare(activity).setFlag(0).setId(mBook.getBook_id()).Share();
                break;
            case R.id.activity_Book_info_add_shelf_layout:
                // Adding is one-way; a book already on the shelf ignores the tap. Adding updates
                // the label and icon, marks the book, stores it locally, posts a shelf refresh,
                // sends the shelf request, and then redraws with setBookInfo.
                if (mBook.is_collect == 0) {
                    textViewList.get(0).setText(LanguageUtil.getString(this, R.string.BookInfoActivity_jiarushujias));
                    MyToash.ToashSuccess(activity, LanguageUtil.getString(this, R.string.BookInfoActivity_jiarushujias));
                    imageViewList.get(3).setImageResource(R.mipmap.icon_book_info_added);
                    textViewList.get(0).setText(LanguageUtil.getString(activity, R.string.BookInfoActivity_jiarushujias));
                    textViewList.get(0).setTextColor(ContextCompat.getColor(activity, R.color.main_color));
                    mBook.is_collect = 1;
                    if (bookInfoBottomAdapter != null) bookInfoBottomAdapter.addShelf(mBook.book_id);
                    ObjectBoxUtils.addData(mBook, Book.class);
                    EventBus.getDefault().post(new RefreshShelf(0, new RefreshBookSelf(mBook, 1)));
                    ShelfOperationUtil.addBeanIntoShelf(activity, 0, String.valueOf(mBook.book_id), true, false, null);
                    setBookInfo();
                }
                break;
            case R.id.activity_Book_info_start_read_layout:
                // When opened from the reader, this tap simply returns to that reader and does not
                // open the book again.
                if (getIntent().getStringExtra("From") != null && getIntent().getStringExtra("From").equals("ReadActivity")) {
                    activity.finish();
                } else {
                    if (onclickTwo) return;
                    onclickTwo = true;
                    // The locally stored copy, if any, supplies the last chapter position, so
                    // openBook resumes where reading stopped.
                    Book book = ObjectBoxUtils.getBook(mBook.book_id);
                    if (book != null) {
                        mBook.current_chapter_displayOrder = book.current_chapter_displayOrder;
                        mBook.current_chapter_id = book.current_chapter_id;
                    }
                    ChapterManager.getInstance().openBook(activity, mBook);
                    onclickTwo = false;
                }
                break;
            default:
        }
    }

    /**
     * Moves both pagers to defaultIndex and then refreshes the buttons for the book there.
     */
    private void setDefaultIndex() {
        topViewpager.setCurrentItem(defaultIndex);
        bottomViewpager.setCurrentItem(defaultIndex);
        setBookInfo();
    }


    /**
     * Reads the selected book from the bottom adapter's map and sets the shelf and read labels
     * from it. The lookup throws when the list is empty or the index is out of range; that is
     * swallowed and mBook keeps its previous value, while a missing map entry sets it to null and
     * changes nothing on screen.
     */
    public void setBookInfo() {
        try {
            mBook = bookInfoBottomAdapter.longBookHashMap.get(mBookIds.get(defaultIndex).getBook_id());
        } catch (Exception e) {
        }
        if (mBook != null) {
            if (mBook.is_collect == 1) {
                imageViewList.get(3).setImageResource(R.mipmap.icon_book_info_added);
                textViewList.get(0).setText(LanguageUtil.getString(activity, R.string.BookInfoActivity_jiarushujias));
                textViewList.get(0).setTextColor(Color.parseColor("#9a9899"));
            } else {
                imageViewList.get(3).setImageResource(R.mipmap.icon_book_info_add);
                textViewList.get(0).setText(LanguageUtil.getString(activity, R.string.BookInfoActivity_jiarushujia));
                textViewList.get(0).setTextColor(Color.parseColor("#ff9966"));
            }
            // is_read 0 shows "start reading"; any other value shows "continue reading".
            if (mBook.is_read == 0) {
                textViewList.get(1).setText(LanguageUtil.getString(activity, R.string.BookInfoActivity_startyuedu));
            } else {
                textViewList.get(1).setText(LanguageUtil.getString(activity, R.string.ReadHistoryFragment_goon_read));
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Runs when returning from another screen, so the shelf and read labels follow the current
        // entry in the adapter's map.
        setBookInfo();
    }

    public void setBookCover(BookIdsBean bookIdsBean) {
        setBookInfo(bookIdsBean.getCover());
    }

    public void setBookInfo(String cover) {
        // Only the single-id case writes the cover, because index 0 is then the one book shown.
        if (!isNeedLoad) {
            mBookIds.get(0).setCover(cover);
            bookInfoTopAdapter.setBookInfoCover(cover);
        }
    }


    /**
     * Creates the zoom transformer for the cover pager and keeps it for the link listeners.
     */
    private void setGalleryEffect(ViewPager mViewpager, int pagerMargin, int offset, float num) {
        zoomOutPageTransformer = new ZoomOutPageTransformer();
        mViewpager.setPageTransformer(true, zoomOutPageTransformer);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    // With check_status 1, back just closes this screen; otherwise the main screen
                    // is started first when it is not running.
                    if (ShareUitls.getInt(activity, "check_status", 0) == 1) {
                    } else if (!BWNApplication.applicationContext.isMainActivityStartUp()) {

                        Intent i = new Intent(activity,MainActivity.class);
                        startActivity(i);
                    }
                    finish();
                    // Returning true consumes the key-down, so the base handling runs only for
                    // other keys and other actions.
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Any BookIdsBean posted on the event bus closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMine(BookIdsBean book) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter's apiData is emptied and dropped when this screen is destroyed, if it holds
        // anything.
        if (bookInfoBottomAdapter != null && bookInfoBottomAdapter.apiData != null && !bookInfoBottomAdapter.apiData.isEmpty()) {
            bookInfoBottomAdapter.apiData.clear();
            bookInfoBottomAdapter.apiData = null;
        }
    }

    @Override
    public void onThemeChanged() {
        activity.setTheme(SystemUtil.getTheme(activity));
        layout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        toolBarLayout.setBackgroundColor(ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        toolBarTitle.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        // Only the back, download and share icons are tinted; the shelf icon keeps the image that
        // setBookInfo sets.
        ColorsUtil.setTintColor(imageViewList.get(0), ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(imageViewList.get(1), ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(imageViewList.get(2), ColorsUtil.getFontWhiteOrBlackColor(activity));
        bookInfoBottomAdapter.onThemeChanged(SystemUtil.isAppDarkMode(activity));
    }

    public void loadAd(String key) {
        System.out.println("广告空实现");
    }


    public void addLoadedCache(NativeAd nativeAd) {
        MyToash.Log("广告空实现");
    }

    /**
     * Runs on a new thread. If no load is pending, it requests an ad when there is no ATNative or
     * no ad ready, and otherwise hands the ready ad to addLoadedCache.
     */
    public void checkAndLoadAd(String placementId) {
        new Thread() {
            @Override
            public void run() {
                if (!isLoadingAd) {
                    if (mATNative == null) {
                        MyToash.Log("checkAndLoadAd: no ad obj, need to load ad");
                        loadAd(placementId);
                    } else {

                        NativeAd nativeAd = mATNative.getNativeAd();
                        if (nativeAd == null) {
                            MyToash.Log("checkAndLoadAd: no cache, need to load ad");
                            loadAd(placementId);
                        } else {
                            addLoadedCache(nativeAd);
                            MyToash.Log("checkAndLoadAd:  has cache");
                        }

                    }
                }
            }
        }.start();
    }

    /**
     * A null ad yields null, meaning no ad view for that slot; otherwise the given view is
     * rendered and returned.
     */
    public ATNativeAdView fetchAd(NativeAd nativeAd, ATNativeAdView atNativeAdView, ATNativeAdRenderer<? extends CustomNativeAd> renderer, String placementId) {
        if (nativeAd != null) {
            System.out.println("fetchAd: startRenderAd");
            renderAd(nativeAd, atNativeAdView, renderer, placementId);
            return atNativeAdView;
        }
        return null;
    }

    private void renderAd(NativeAd nativeAd, ATNativeAdView atNativeAdView, ATNativeAdRenderer<? extends CustomNativeAd> renderer, String placementId) {
        // On each impression checkAndLoadAd is called, so the next ad is prepared while this one
        // is shown.
        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                MyToash.Log("native ad onAdImpressed--------\n" + entity.toString());
                checkAndLoadAd(placementId);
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
        });
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {


            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {

            }
        });
        // Rendering and prepare run inside a try, so an ad failure is printed without stopping the
        // page. The prepare parameters place a 20×8 dp close area at the top right.
        try {
            MyToash.Log("native ad start to render ad------------- ");
            nativeAd.renderAdView(atNativeAdView, renderer);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ToastLayout.dip2px(activity
                            , 20), ToastLayout.dip2px(activity
                    , 8));
            params.gravity = Gravity.RIGHT | Gravity.TOP;
            nativeAd.prepare(atNativeAdView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //滑动距离超过 scrollHeight 时在标题栏显示书名，否则隐藏
    private void setScrollY(int scrollY) {
        // Before any book is known, scrolling leaves the title unchanged.
        if (mBook == null) return;
        if (scrollY >= scrollHeight) {
            toolBarTitle.setText(mBook.name);
            toolBarTitle.setVisibility(View.VISIBLE);
        } else {
            toolBarTitle.setVisibility(View.GONE);
        }
    }
//广告ui

    private ATNativeAdView mATNativeAdView;
    /**
     * Ad loaded by mATNative's listener in InitADBannerView and passed to showAd.
     */
    private NativeAd nativeAd;
    public ATNative mATNative;
    private NativeDemoRender upArpuRender;
    /**
     * Placement used by InitADBannerView when it creates mATNative.
     */
    private static String AD_key = Constant.AD_BookInfo_1;

    /**
     * VIP users get no ad. ATNative is created only once, and its load callback shows a new ad
     * only while the refresh status is need_refresh. A cached ad is shown at once and sets
     * no_need_refresh, so a later load only fills the cache; with no cache the status is
     * need_refresh and a load is started. Each call then sets the 125×91 dp size and requests an
     * ad.
     */
    private void InitADBannerView() {  
        if (!Constant.USER_IS_VIP){
            System.out.println("ad==="+Constant.USER_IS_VIP);
            mATNativeAdView = new ATNativeAdView(activity);
            upArpuRender = new NativeDemoRender(activity);
            if (mATNative == null) {
                mATNative = new ATNative(activity, AD_key, new ATNativeNetworkListener() {
                    @Override
                    public void onNativeAdLoaded() {
                        MyToash.Log("native ad onNativeAdLoaded------------- ");

                        nativeAd = mATNative.getNativeAd();
                    NativeListHelper.getInstance().addLoadedCache(nativeAd);

                    if(SharedPreUtils.getInstance().getInt(Constant.AD_BookInfo_1_refresh_status,Constant.need_refresh)==Constant.need_refresh){
                        showAd(nativeAd);
                    }
                    }
            
                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        MyToash.Log("native ad onNativeAdLoadFail------------- " + adError.getFullErrorInfo());
                    }
                });
                
                if(NativeListHelper.getInstance().hasCache()){
                    NativeAd cachedAd= NativeListHelper.getInstance().popNativeAdCache();
                    if(cachedAd!=null){
                        showAd(cachedAd);
                        SharedPreUtils.getInstance().putInt(Constant.AD_BookInfo_1_refresh_status,Constant.no_need_refresh);
                    }
                }else {
                    MyToash.Log("列表里面没有缓存的广告");
                    SharedPreUtils.getInstance().putInt(Constant.AD_BookInfo_1_refresh_status,Constant.need_refresh);
                    new TTAdShow().loadCentreAd();
                }
            }
            Map<String, Object> localMap = new HashMap<String, Object>();
            //按照如下方法传入预期的view宽高
            localMap.put("key_width", ToastLayout.dip2px(activity, 125));
            localMap.put("key_height", ToastLayout.dip2px(activity, 91));
                    
            mATNative.setLocalExtra(localMap);
            mATNative.makeAdRequest();
        }
    }
    /**
     * Renders the ad into the shared mATNativeAdView with upArpuRender; a render exception is
     * printed and prepare still runs with the top-right close area.
     */
    private void showAd (NativeAd nativeAd){

        MyToash.Log("native ad onNativeAdLoaded------------- ");
        if (nativeAd != null){
            nativeAd.setNativeEventListener(atNativeEventListener);
            try {

                nativeAd.renderAdView(mATNativeAdView, upArpuRender);
            } catch ( Exception e ) {
                e.printStackTrace();
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ToastLayout.dip2px(BWNApplication.applicationContext
                            , 20), ToastLayout.dip2px(activity
                    , 8));
            params.gravity = Gravity.RIGHT | Gravity.TOP;

            nativeAd.prepare(mATNativeAdView, null, params);
        }
    }

    //广告监听器
    private ATNativeEventListener atNativeEventListener = new ATNativeEventListener() {
        // Listener for ads shown by showAd. It only logs, while the listener set in renderAd also
        // prepares the next ad on impression.
        @Override
        public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
            MyToash.Log("native ad onAdImpressed--------\n"+entity.toString());

        }

        @Override
        public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
            MyToash.Log("native ad onAdClicked--------\n"+entity.toString());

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
            MyToash.Log("native ad onAdVideoProgress--------:"+progress);
        }
    };


    //请求成功后的数据
    public static class BookInfoMoreId {
        /**
         * Gson fills these fields from the response JSON by name; initInfo uses current_page,
         * total_page and list.
         */
        public int total_count;
        public int page_size;
        public int total_page;
        public int current_page;
        public List<BookIdsBean> list;

    }
}
