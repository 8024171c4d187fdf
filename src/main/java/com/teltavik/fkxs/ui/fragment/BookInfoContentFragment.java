/*
 * Shows the detail page of one book inside a pager: name, author, counts, tags, description,
 * comments, recommendations and an optional native ad. When the activity is created it builds
 * fresh adapters and seeds mBook from the local store. It then either reuses a raw JSON reply
 * cached in the shared apiData map under the book id, or requests "/book/info". initInfo parses
 * that reply, caches it, fills the views, stores mBook in longBookMap and calls back into the
 * host, which must be a BookInfoActivity because of the casts. Event bus events for shelf adds and
 * comment changes reload the data only while the page is resumed.
 */
package com.teltavik.fkxs.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BaseFragment;
import com.teltavik.fkxs.constant.Constant;
import com.teltavik.fkxs.eventbus.AddShelfSuccess;
import com.teltavik.fkxs.eventbus.CommentRefresh;
import com.teltavik.fkxs.model.BaseBookTag;
import com.teltavik.fkxs.model.BaseLabelBean;
import com.teltavik.fkxs.model.BaseTag;
import com.teltavik.fkxs.model.Book;
import com.teltavik.fkxs.model.BookIdsBean;
import com.teltavik.fkxs.model.Comment;
import com.teltavik.fkxs.model.InfoBook;
import com.teltavik.fkxs.model.InfoBookItem;
import com.teltavik.fkxs.net.HttpUtils;
import com.teltavik.fkxs.net.ReaderParams;
import com.teltavik.fkxs.ui.activity.BaseOptionActivity;
import com.teltavik.fkxs.ui.activity.BookCatalogMarkActivity;
import com.teltavik.fkxs.ui.activity.BookInfoActivity;
import com.teltavik.fkxs.ui.activity.CommentActivity;
import com.teltavik.fkxs.ui.activity.NativeDemoRender;
import com.teltavik.fkxs.ui.activity.VideoVipRechargeActivity;
import com.teltavik.fkxs.ui.adapter.BookInfoTagsAdapter;
import com.teltavik.fkxs.ui.adapter.CommentAdapter;
import com.teltavik.fkxs.ui.adapter.PublicMainAdapter;
import com.teltavik.fkxs.ui.bwad.TTAdShow;
import com.teltavik.fkxs.ui.dialog.BookInfoInputCommentDialogFragment;
import com.teltavik.fkxs.ui.dialog.ToastLayout;
import com.teltavik.fkxs.ui.read.util.SharedPreUtils;
import com.teltavik.fkxs.ui.utils.ColorsUtil;
import com.teltavik.fkxs.ui.utils.MyShape;
import com.teltavik.fkxs.ui.utils.MyToash;
import com.teltavik.fkxs.ui.view.AutoTextView;
import com.teltavik.fkxs.ui.view.LineBreakLayout;
import com.teltavik.fkxs.ui.view.screcyclerview.SCOnItemClickListener;
import com.teltavik.fkxs.ui.view.viewpager.ViewPager;
import com.teltavik.fkxs.utils.NativeListHelper;
import com.teltavik.fkxs.utils.ObjectBoxUtils;
import com.teltavik.fkxs.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookInfoContentFragment extends Fragment {

    /**
     * Used to bind a native ad popped from the shared cache to mATNativeAdView; when null, the
     * popped ad is not bound.
     */
    private BaseFragment.OnNativeListCallback mOnNativeListCallback;
    /**
     * Theme the views were last styled for; onResume compares it with the current app mode and
     * restyles on a mismatch.
     */
    private boolean isDarkMode = false;

    /**
     * Callback handed to the comment input dialog; its result is routed to handleCommentResult.
     */
    public interface OnCommentPostListener {
        void onResult(boolean success);
    }

    @BindView(R.id.list_ad_view_layout)
    FrameLayout bookAdLayout;

    @BindView(R.id.fragment_book_info_book_name)
    TextView bookName;//书名

    @BindView(R.id.fragment_book_info_author)
    TextView bookAuthor;//作者

    /**
     * Order matters: index 0 is the views layout, index 1 the adds layout.
     */
    @BindViews({R.id.fragment_book_info_book_views_layout, R.id.fragment_book_info_book_adds_layout})
    List<LinearLayoutCompat> bookViewAndAddLayoutList;//阅读和加书

    /**
     * Read by index: 0 is the hot count, 1 the favors count, 2 the finished text; onThemeChanged
     * recolors only 0 and 1.
     */
    @BindViews({R.id.fragment_book_info_book_views, R.id.fragment_book_info_book_adds, R.id.activity_Book_info_content_last_chapter_time})
    List<TextView> bookViewAndAddTextList;//文字

    @BindView(R.id.fragment_book_info_book_tag_layout)
    LineBreakLayout bookStatusLayout;//标签

    @BindView(R.id.fragment_book_info_description_layout)
    ConstraintLayout bookDescriptionLayout;//简介的布局

    @BindView(R.id.fragment_book_info_description)
    AutoTextView bookDescription;//简介

    @BindView(R.id.fragment_book_info_description_btn)
    ImageView bookDescriptionBtn;//展开简介

    @BindView(R.id.fragment_book_info_book_category_img)
    ImageView bookCategoryImg;//左三角形

    @BindView(R.id.fragment_book_info_book_category_title)
    TextView bookCategoryTitle;//开始阅读文字

    /**
     * In onThemeChanged indices 0 and 1 get the line color and index 2 gets the background color.
     */
    @BindViews({R.id.fragment_book_info_book_category_top_line, R.id.fragment_book_info_book_category_bottom_line, R.id.fragment_book_info_content_recommend_line})
    List<View> bookLineList;//呢个三条线

    /**
     * All three are hidden in initView when Constant.getCheck() is true.
     */
    @BindViews({R.id.fragment_book_info_book_comment, R.id.fragment_book_info_content_comment_recyclerview, R.id.fragment_book_info_content_write_comment_layout})
    List<View> commentViewList;//评论整体布局

    @BindView(R.id.fragment_book_info_book_comment_title)
    TextView bookCommentTitle;//评论标题

    @BindView(R.id.fragment_book_info_content_comment_recyclerview)
    RecyclerView commentRecyclerView;

    @BindView(R.id.fragment_book_info_content_recommend_recyclerview)
    RecyclerView recommendRecyclerView;

    @BindView(R.id.fragment_book_info_book_tags_layout)
    RecyclerView fragmentBookInfoBookTagsLayout;


    @BindView(R.id.fragment_book_info_open_vip_layout)
    LinearLayoutCompat bookOpenVipLayout;

    @BindView(R.id.fragment_book_info_content_layout)
    LinearLayout contentLayout;//整体布局


    private BookInfoInputCommentDialogFragment commentDialogFragment;
    private CommentAdapter commentAdapter;
    private PublicMainAdapter publicMainAdapter;
    private List<Comment> commentList;
    private List<BaseLabelBean> baseLabelBeanList;
    /**
     * Whether the description is expanded; reset to collapsed on new data, on every resume and
     * when the view is destroyed.
     */
    private boolean isOpenDesc = false;
    /**
     * True between onResume and onPause; refreshBean reloads only while it is set.
     */
    private boolean isResume = false;
    private FragmentActivity activity;
    /**
     * Identifies the book shown; its id is the key into apiData and ObjectBoxUtils, and
     * setBookBean writes the cover into it.
     */
    private final BookIdsBean bookIdsBean;
    /**
     * Seeded in initView from the local store or as a new Book, filled by setBookBean, then handed
     * to the catalog screen and to longBookMap.
     */
    public Book mBook;
    /**
     * Shared with the host; raw reply text keyed by book id, so a recreated view redraws from it
     * without a network call.
     */
    private final Map<Long, String> apiData;//数据的缓存
    public Map<Long, Book> longBookMap;//存储书籍信息
    public Map<Long, Integer> viewHeight;
    private ViewPager viewPager;

    private NativeListHelper mNativeListHelper;
    private NativeDemoRender upArpuRender;
    private ATNativeAdView mATNativeAdView;//Anythink的广告
    View rootView;

    /**
     * Stores references to the host's maps and pager; the maps are the host's own objects, so
     * entries written here are seen by the host and by other pages sharing them.
     */
    public BookInfoContentFragment(FragmentActivity activity, BookIdsBean mBookIdsBean, Map<Long, String> mInfoContentFragmentMap,
                                   Map<Long, Book> mLongBookMap, ViewPager viewPager, BaseFragment.OnNativeListCallback mOnNativeListCallback
    ) {
        super();
        this.activity = activity;
        this.bookIdsBean = mBookIdsBean;
        this.apiData = mInfoContentFragmentMap;
        this.longBookMap = mLongBookMap;
        this.viewPager = viewPager;
        mNativeListHelper = NativeListHelper.getInstance();
        this.mOnNativeListCallback = mOnNativeListCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation so mATNativeAdView and upArpuRender exist before any initInfo can
        // use them.
        initNative();
        rootView = inflater.inflate(R.layout.fragment_book_info_content, container, false);
        // Binds the @BindView fields and the @OnClick handler to the inflated layout; every view
        // field is null before this.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Records the theme used at build time for the comparison in onResume.
        isDarkMode = SystemUtil.isAppDarkMode(activity);
        // initView must run before initInfo, since setBookBean writes into mBook and
        // setCommentBean notifies commentAdapter, both created there.
        initView();

        // With a cached reply, returning to a page whose view was destroyed redraws it straight
        // from the map with no request.
        if (apiData.get(bookIdsBean.getBook_id()) == null) {
            initData();
        } else {//使用缓存的数据
            initInfo(apiData.get(bookIdsBean.getBook_id()));
        }
    }

    /**
     * Posts the book id to "/book/info"; a failed request is ignored, so the views keep whatever
     * they already show.
     */
    private void initData() {
        if (bookIdsBean != null) {
            ReaderParams reader = new ReaderParams(activity);
            // The id is sent as text, for example 123 becomes "123".
            reader.putExtraParams("book_id", bookIdsBean.getBook_id() + "");
            HttpUtils.getInstance().sendRequestRequestParams(activity, "/book/info", reader.generateParamsJson(), new HttpUtils.ResponseListener() {
                @Override
                public void onResponse(String s) {
                    // A reply that arrives after the view is gone, e.g. the page was swiped away, is
                    // dropped.
                    if (!TextUtils.isEmpty(s) && getView() != null) {
                        initInfo(s);
                    }
                }

                @Override
                public void onErrorResponse(String msg) {
                }
            });
        }
    }

    /**
     * Caches the raw reply before parsing, then applies each section of InfoBookItem only when it
     * is present, so a missing section leaves its views as they were.
     */
    private void initInfo(String s) {
        apiData.put(bookIdsBean.getBook_id(), s);
        InfoBookItem infoContent = HttpUtils.getGson().fromJson(s, InfoBookItem.class);
        if (infoContent.book != null) {
            setBookBean(infoContent.book);
        }
        if (infoContent.comment != null) {
            setCommentBean(infoContent.comment);
        }
        if (infoContent.label != null) {
            setRecommendBean(infoContent.label);
        }

        // The ad layout is shown when the reply has an advert section and hidden otherwise; VIP
        // users get nothing added in either branch.
        if (infoContent.advert != null) {
            bookAdLayout.setVisibility(View.VISIBLE);

            // With Constant.isHasAd the shared native ad view is used; otherwise the advert object
            // draws its own ad into the layout.
            if (Constant.isHasAd(activity)) {
                if (!Constant.USER_IS_VIP) {
                    // A view can have only one parent and Android throws if a child with a parent
                    // is added again, so the ad view is detached from this layout and from any
                    // other container before addView.
                    bookAdLayout.removeAllViews();
                    bookAdLayout.removeView(mATNativeAdView);
                    if (mATNativeAdView.getParent() != null) {
                        ((FrameLayout) mATNativeAdView.getParent()).removeAllViews();
                    }
                    mATNativeAdView.removeAllViews();

                    // Size comes from the banner constants in dp, converted to pixels for this
                    // device.
                    bookAdLayout.addView(mATNativeAdView,
                            new FrameLayout.LayoutParams(ToastLayout.dip2px(activity, Constant.AD_Banner_width), ToastLayout.dip2px(activity, Constant.AD_Banner_height)));


                    if (mNativeListHelper == null) {
                        MyToash.Log("mNativeListHelper为空");
                    } else {
                        // Takes one ad from the shared cache, binds it, puts it back at index 0
                        // and marks the ad refresh status as not needed.
                        if (mNativeListHelper.hasCache()) {
                            NativeAd nativeAd = mNativeListHelper.popNativeAdCache();
                            if (nativeAd != null) {
                                if (mOnNativeListCallback != null) {
                                    mOnNativeListCallback.onBindAdView(nativeAd, mATNativeAdView, upArpuRender);
                                    mNativeListHelper.putNativeAd(0, nativeAd);
                                    SharedPreUtils.getInstance().putInt(Constant.AD_history_1_refresh_status, Constant.no_need_refresh);
                                }
                            }
                        } else {
                            // With an empty cache the refresh status is set to needed and a new
                            // load starts, while the ad view added above stays empty for now.
                            MyToash.Log("列表里面没有缓存的广告");
                            //只有广告没了 才去刷新
                            SharedPreUtils.getInstance().putInt(Constant.AD_history_1_refresh_status, Constant.need_refresh);
                            TTAdShow nativeAdShow = new TTAdShow();
                            nativeAdShow.loadCentreAd();
                        }
                    }
                }
            } else {
                if (!Constant.USER_IS_VIP) {
                    infoContent.advert.setAd(activity, bookAdLayout, 1);
                }
            }
        } else {
            bookAdLayout.setVisibility(View.GONE);
        }


        // Keyed by mBook.book_id, which comes from the reply's book section or from the locally
        // stored book; the host is notified only after the map holds the book.
        longBookMap.put(mBook.book_id, mBook);
        ((BookInfoActivity) activity).setBookInfo();
    }

    /**
     * Anythink的广告
     */
    private void initNative() {

        // A new ad container and renderer are created on every onCreateView, tied to the activity.
        mATNativeAdView = new ATNativeAdView(activity);


        upArpuRender = new NativeDemoRender(activity);
    }


    /**
     * Hides comments in check mode, creates new comment and recommendation lists and adapters for
     * the freshly inflated RecyclerViews, and seeds mBook.
     */
    private void initView() {

        if (Constant.getCheck()) {
            for (int i = 0; i < commentViewList.size(); i++) {
                commentViewList.get(i).setVisibility(View.GONE);
            }
        }

        // Old lists and adapters are dropped because a recreated view has new RecyclerViews that
        // need adapters of their own.
        if (commentList != null) {
            commentList.clear();
            commentList = null;
        }
        if (commentAdapter != null) {
            commentAdapter = null;
        }
        commentList = new ArrayList<>();
        commentAdapter = new CommentAdapter(activity, commentList, new SCOnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, int way, Object data) {

            }

            @Override
            public void OnItemLongClickListener(int position, int way, Object data) {

            }
        });

        commentRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        commentRecyclerView.setAdapter(commentAdapter);

        if (baseLabelBeanList != null) {
            baseLabelBeanList.clear();
            baseLabelBeanList = null;
        }
        if (publicMainAdapter != null) {
            publicMainAdapter = null;
        }
        baseLabelBeanList = new ArrayList<>();
        publicMainAdapter = new PublicMainAdapter(baseLabelBeanList, 0, activity, false);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recommendRecyclerView.setAdapter(publicMainAdapter);


        // The local record wins for is_read and is_collect: if mBook survives from an earlier view
        // only those two flags are refreshed and other fields keep the last reply's values.
        Book mBean = ObjectBoxUtils.getBook(bookIdsBean.getBook_id());
        if (mBean != null) {//以防有缓存的数据
            if (mBook == null) {
                mBook = mBean;
            } else {
                mBook.is_read = mBean.is_read;
                mBook.is_collect = mBean.is_collect;
            }
        } else {
            if (mBook == null) {
                mBook = new Book();
            }
        }
    }

    /**
     * Copies the reply's book fields into mBook, then fills the header, counts, VIP banner, tags,
     * description, last chapter and tag list.
     */
    @SuppressLint("WrongConstant")
    private void setBookBean(InfoBook bean) {
        mBook.book_id = bean.book_id;
        mBook.name = bean.name;
        mBook.author = bean.author;
        mBook.description = bean.description;
        mBook.language = bean.language;
        mBook.total_chapter = bean.total_chapter;
        mBook.update_time = bean.update_time;
        mBook.cover = bean.cover;

        // mBook.cover was just set from bean.cover, so both calls store the same value; the host
        // is asked to redraw the cover only when it is non-empty.
        bookIdsBean.setCover(mBook.cover);
        if (!TextUtils.isEmpty(bean.cover)) {
            bookIdsBean.setCover(bean.cover);
            ((BookInfoActivity) activity).setBookCover(bookIdsBean);
        }

        bookName.setText(bean.name);//书名
        bookAuthor.setText(bean.author);//作者
        String hot_num = bean.hot_num;//热度
        String favors = bean.favors;//加书 点赞
        // Empty counts are shown as "0" rather than as blank text.
        bookViewAndAddTextList.get(0).setText(TextUtils.isEmpty(hot_num) ? "0" : hot_num);
        bookViewAndAddTextList.get(1).setText(TextUtils.isEmpty(favors) ? "0" : favors);
        bookViewAndAddTextList.get(2).setText(bean.finished);

        // The VIP banner appears only when the VIP feature is on and the book has is_vip equal to
        // 1.
        if (!Constant.USE_VIP()) {
            bookOpenVipLayout.setVisibility(View.GONE);
        } else {
            if (bean.is_vip == 1) {
                bookOpenVipLayout.setVisibility(View.VISIBLE);
                bookOpenVipLayout.setBackground(MyShape.setMyShape(activity, 30, ContextCompat.getColor(activity, R.color.black_49)));
            } else {
                bookOpenVipLayout.setVisibility(View.GONE);
            }
        }
        List<BaseTag> mTagList = bean.tag;//标签
        if (mTagList == null || mTagList.isEmpty()) {
            bookStatusLayout.setVisibility(View.GONE);
        } else {
            bookStatusLayout.setVisibility(View.VISIBLE);
            // Tags with empty text are skipped, so tags "A", "" and "B" give two chips.
            ArrayList<String> strings = new ArrayList<>();
            for (BaseTag tag : bean.tag) {
                if (!TextUtils.isEmpty(tag.getTab())) {
                    strings.add(tag.getTab());
                }
            }
            bookStatusLayout.setStatusView(activity, strings);
        }


        if (!TextUtils.isEmpty(bean.description)) {
            bookDescriptionLayout.setVisibility(View.VISIBLE);
            // New description text always starts collapsed.
            isOpenDesc = false;
            setDesc(isOpenDesc, bean.description);
        } else {
            bookDescriptionLayout.setVisibility(View.GONE);
        }

        bookCategoryTitle.setText(bean.last_chapter);

        // A book is written to the local store only when it is on the shelf or has been read, so
        // merely viewing a book does not store it.
        if (mBook.is_collect == 1 || mBook.is_read == 1) {//已加入书架或已阅读时保存到本地
            ObjectBoxUtils.addData(mBook, Book.class);
        }


        // Horizontal tag strip; tapping a tag opens BaseOptionActivity with OPTION 20 and that
        // tag's id.
        fragmentBookInfoBookTagsLayout.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        fragmentBookInfoBookTagsLayout.setAdapter(new BookInfoTagsAdapter(activity, bean.book_tags, new SCOnItemClickListener<BaseBookTag>() {
            @Override
            public void OnItemClickListener(int position, int way, BaseBookTag mBaseBookTag) {
                Intent mIntent = new Intent(activity, BaseOptionActivity.class);
                mIntent.putExtra("OPTION", 20);
                mIntent.putExtra("TAGID", mBaseBookTag.getTag_id());
                startActivity(mIntent);
            }

            @Override
            public void OnItemLongClickListener(int position, int way, BaseBookTag mBaseBookTag) {

            }
        }));

    }

    /**
     * An empty or null list keeps the comments already shown; otherwise the list is refilled and
     * the adapter notified.
     */
    private void setCommentBean(List<Comment> mComment) {
        if (mComment == null || mComment.isEmpty()) {
            //数据都为空 应该给统计了 先不管了
        } else {
            if (commentList != null) {
                commentList.clear();
            } else {
                commentList = new ArrayList<>();
            }
            commentList.addAll(mComment);
            commentAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Called by AutoTextView with the measured result: no button when isShowBtn is false, the open
     * icon for the current theme when the text overflows, and INVISIBLE when it fits, which keeps
     * the button's space.
     */
    private final AutoTextView.SetAutoTextOver setAutoTextOver = new AutoTextView.SetAutoTextOver() {

        @Override
        public void setAutoTextOver(boolean isOver, boolean isShowBtn) {
            if (!isShowBtn) {
                bookDescriptionBtn.setVisibility(View.GONE);
            } else {
                if (isOver) {
                    bookDescriptionBtn.setVisibility(View.VISIBLE);
                    bookDescriptionBtn.setImageResource(SystemUtil.isAppDarkMode(activity) ? R.mipmap.icon_desc_open_black : R.mipmap.icon_desc_open_white);
                } else {
                    bookDescriptionBtn.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

    private void setDesc(boolean isOpen, String s) {
        // Hands the text, the expanded flag and the overflow callback to AutoTextView, which
        // reports back through setAutoTextOver.
        bookDescription.setAutoTextFlag(s, isOpen, setAutoTextOver);

    }

    /**
     * Applied only when the first label has a non-empty list, so [label with empty list, label
     * with items] is ignored entirely and the old recommendations stay.
     */
    private void setRecommendBean(List<BaseLabelBean> mLabelList) {
        if (mLabelList == null || mLabelList.isEmpty() || mLabelList.get(0).getList() == null || mLabelList.get(0).getList().isEmpty()) {
            //数据都为空 应该给统计了 先不管了
        } else {
            if (baseLabelBeanList != null) {
                baseLabelBeanList.clear();
            } else {
                baseLabelBeanList = new ArrayList<>();
            }
            baseLabelBeanList.addAll(mLabelList);
            publicMainAdapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.fragment_book_info_book_comment_more_layout, R.id.fragment_book_info_description_layout, R.id.fragment_book_info_description_btn,
            R.id.fragment_book_info_book_category_layout, R.id.fragment_book_info_content_write_comment_layout, R.id.fragment_book_info_open_vip_layout
    })
    public void onBookInfoContentClick(View view) {
        switch (view.getId()) {

            case R.id.fragment_book_info_description_layout:
            case R.id.fragment_book_info_description_btn:
                // A toggle happens when expanded (to collapse) or when the expand button is
                // visible; collapsed text that already fits is left alone.
                if (mBook == null || TextUtils.isEmpty(mBook.description) || (!isOpenDesc && bookDescriptionBtn.getVisibility() != View.VISIBLE)) {
                    return;
                } else {
                    isOpenDesc = !isOpenDesc;
                    setDesc(isOpenDesc, mBook.description);
                }

                break;
            case R.id.fragment_book_info_book_comment_more_layout:
                if (mBook != null) {
                    Intent mIntent = new Intent(activity, CommentActivity.class);
                    // productType 0 marks a book here, the same value the event handlers test for.
                    mIntent.putExtra("current_id", bookIdsBean.getBook_id());//书id
                    mIntent.putExtra("productType", 0);
                    startActivity(mIntent);
                }
                break;
            case R.id.fragment_book_info_book_category_layout:
                if (mBook != null) {
                    Intent mIntent = new Intent(activity, BookCatalogMarkActivity.class);
                    mIntent.putExtra("book", mBook);
                    startActivity(mIntent);
                }
                break;
            case R.id.fragment_book_info_content_write_comment_layout:
                // No existing comment is passed to the dialog.
                showCommentDialogFragment(null);
                break;
            case R.id.fragment_book_info_open_vip_layout:
                activity.startActivity(new Intent(activity, VideoVipRechargeActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * 处理评论发表的结果
     *
     * @param isCommentPostSuccess 发表结果
     */
    public void handleCommentResult(boolean isCommentPostSuccess) {
        // On success the whole info is reloaded so the comment list includes the new comment; the
        // dialog is closed either way, with state loss allowed so dismissal also works after the
        // state is saved.
        if (isCommentPostSuccess) {
            initData();
        }
        commentDialogFragment.dismissAllowingStateLoss();
    }

    public void showCommentDialogFragment(Comment mComment) {
        // Nothing opens before mBook exists; each call builds a new dialog and replaces the
        // reference.
        if (mBook != null) {
            if (commentDialogFragment != null) {
                commentDialogFragment = null;
            }
            commentDialogFragment = new BookInfoInputCommentDialogFragment(activity, 0, bookIdsBean.getBook_id(),
                    mComment, new OnCommentPostListener() {
                @Override
                public void onResult(boolean isCommentPostSuccess) {
                    handleCommentResult(isCommentPostSuccess);
                }
            });
            commentDialogFragment.show(activity.getSupportFragmentManager(), "bookInfoInputCommentDialogFragment");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lives from onCreate to onDestroy, longer than the view, so events can
        // arrive with no view; refreshBean's isResume check keeps reloads to the resumed page.
        if (!EventBus.getDefault().isRegistered(this))//加上判断
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyToash.Log("bookInfoFragment", "onDestroy---" + bookIdsBean.getBook_id());

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // Dropped on destroy; code that runs later and uses activity would hit null.
        activity = null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MyToash.Log("bookInfoFragment", "onDestroyView---" + bookIdsBean.getBook_id());

        // Clears view-bound state only; apiData and mBook are kept so a recreated view can redraw
        // from the cache.
        isResume = false;
        isOpenDesc = false;
        if (commentAdapter != null) {
            commentAdapter = null;
        }
        if (commentList != null) {
            commentList.clear();
            commentList = null;
        }

        if (publicMainAdapter != null) {
            publicMainAdapter = null;
        }
        if (baseLabelBeanList != null) {
            baseLabelBeanList.clear();
            baseLabelBeanList = null;
        }
        // Closes any open comment dialog so it does not outlive the page's view.
        if (commentDialogFragment != null) {
            commentDialogFragment.dismissAllowingStateLoss();
            commentDialogFragment = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // A theme switch made while the page was paused is applied on return.
        if (isDarkMode != SystemUtil.isAppDarkMode(activity)) {
            onThemeChanged(SystemUtil.isAppDarkMode(activity));
        }

        // The description is collapsed again on every resume.
        if (mBook != null && !TextUtils.isEmpty(mBook.description)) {
            isOpenDesc = false;
            setDesc(isOpenDesc, mBook.description);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }


    /**
     * Recolors the views directly and notifies both adapters so their rows rebind with the new
     * theme colors.
     */
    public void onThemeChanged(boolean isDarkMode) {
        this.isDarkMode = isDarkMode;

        bookName.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));//书名
        bookAuthor.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));//作者
        bookViewAndAddTextList.get(0).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));//文字
        bookViewAndAddTextList.get(1).setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));//文字
        bookDescription.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        bookDescriptionBtn.setImageResource(isDarkMode ? R.mipmap.icon_desc_open_black : R.mipmap.icon_desc_open_white);

        bookCategoryTitle.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        ColorsUtil.setTintColor(bookCategoryImg, ColorsUtil.getFontWhiteOrBlackColor(activity));

        // Tag chips are restyled only when the tag layout is shown.
        if (bookStatusLayout.getVisibility() == View.VISIBLE) {
            bookStatusLayout.setOnThemeChanged(activity);
        }

        bookLineList.get(0).setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        bookLineList.get(1).setBackgroundColor(ColorsUtil.getAppLineBgColor(activity));
        bookLineList.get(2).setBackgroundColor(ColorsUtil.getAppBackGroundColor(activity));

        bookCommentTitle.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));

        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
        if (publicMainAdapter != null) {
            publicMainAdapter.notifyDataSetChanged();
        }


    }


    /**
     * Ignores id 0 and other books; for example an event for book 42 reloads only the page for
     * book 42, and only while it is resumed.
     */
    public void refreshBean(long mBookId) {
        if (mBookId != 0) {
            if (mBookId == bookIdsBean.getBook_id()) {
                if (isResume) {
                    initData();
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)//事件总线
    public void refreshBookSelfBar(AddShelfSuccess mAddShelfSuccess) {//刷新加入书架
        // Only product type 0 (books) triggers a reload.
        if (mAddShelfSuccess.productType == 0) {
            refreshBean(mAddShelfSuccess.productType_id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshComment(CommentRefresh mCommentRefresh) {
        if (mCommentRefresh.productType == 0) {
            refreshBean(mCommentRefresh.id);
        }
    }

    /**
     * Updates the in-memory shelf flag only; nothing is stored or redrawn here.
     */
    public void addShelf(long book_id){
        if(mBook!=null){
            if(mBook.book_id==book_id){
                mBook.is_collect=1;
            }
        }
    }


}
