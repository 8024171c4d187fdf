/*
 * Connects BookInfoActivity's fields to views found by id under a root view, and sends clicks from
 * five views to the activity's getEvent. Each click view is kept in its own field so that unbind
 * can remove its listener later. The one-argument constructor binds against the window's decor
 * view, and the two-argument one does the work. unbind clears every bound field and listener, and
 * throws if it is called a second time.
 */
package com.teltavik.fkxs.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.ui.view.viewpager.ViewPager;

/**
 * Binds the views of BookInfoActivity by id and routes the five toolbar and bottom-bar clicks to
 * getEvent; unbind releases them.
 */
public class BookInfoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, which is how a second unbind is detected.
     */
    private BookInfoActivity target;

    /**
     * These views hold click listeners; they are kept only so that unbind can detach them.
     */
    private View view7f090041;
    private View view7f090042;
    private View view7f090043;
    private View view7f090044;
    private View view7f090045;

    @UiThread
    public BookInfoActivity_ViewBinding(BookInfoActivity target) {
        // Searches the whole window, so the content view must be set first or the required lookups
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookInfoActivity_ViewBinding(final BookInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.activity_book_info_toolbar_title, "field 'toolBarTitle'", TextView.class);
        // The start-read layout is both a field and a click source, so it is found once, cast for
        // the field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.activity_Book_info_start_read_layout, "field 'bottomStartReadTv' and method 'getEvent'");
        target.bottomStartReadTv = Utils.castView(view, R.id.activity_Book_info_start_read_layout, "field 'bottomStartReadTv'", FrameLayout.class);
        view7f090041 = view;
        // The debouncing listener ignores a repeat click that arrives before it re-enables, so a
        // fast double tap reaches getEvent only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getEvent(p0);
            }
        });
        target.layout = Utils.findRequiredViewAsType(source, R.id.activity_book_info_layout, "field 'layout'", RelativeLayout.class);
        target.toolBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_book_info_toolbar_layout, "field 'toolBarLayout'", RelativeLayout.class);
        target.topViewpager = Utils.findRequiredViewAsType(source, R.id.activity_book_info_top_viewpager, "field 'topViewpager'", ViewPager.class);
        target.bottomViewpager = Utils.findRequiredViewAsType(source, R.id.activity_book_info_bottom_viewpager, "field 'bottomViewpager'", ViewPager.class);
        target.scrollViewChildLayout = Utils.findRequiredViewAsType(source, R.id.activity_book_info_scrollview_child_layout, "field 'scrollViewChildLayout'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.activity_book_info_scrollview, "field 'scrollView'", NestedScrollView.class);
        // The toolbar back, down and share layouts and the add-shelf layout have no field of their
        // own. They are kept only as click sources, and all go to the same getEvent, which must
        // tell them apart by the view passed in.
        view = Utils.findRequiredView(source, R.id.activity_book_info_toolbar_back_layout, "method 'getEvent'");
        view7f090042 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_book_info_toolbar_down_layout, "method 'getEvent'");
        view7f090043 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_book_info_toolbar_share_layout, "method 'getEvent'");
        view7f090044 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_Book_info_add_shelf_layout, "method 'getEvent'");
        view7f090045 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getEvent(p0);
            }
        });
        // listFilteringNull builds the list in argument order and leaves out nulls. Required
        // lookups throw instead of returning null, so the list always holds all four icons: back,
        // down, share, then add-shelf.
        target.imageViewList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.activity_book_info_toolbar_back_img, "field 'imageViewList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_book_info_toolbar_down_img, "field 'imageViewList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_book_info_toolbar_share_img, "field 'imageViewList'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_Book_info_add_shelf_img, "field 'imageViewList'", ImageView.class));
        // The order is add-shelf text first, then start-read text.
        target.textViewList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.activity_Book_info_add_shelf_tv, "field 'textViewList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_Book_info_start_read, "field 'textViewList'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes any later unbind fail with
        // IllegalStateException instead of touching the views again.
        BookInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolBarTitle = null;
        target.bottomStartReadTv = null;
        target.layout = null;
        target.toolBarLayout = null;
        target.topViewpager = null;
        target.bottomViewpager = null;
        target.scrollViewChildLayout = null;
        target.scrollView = null;
        target.imageViewList = null;
        target.textViewList = null;

        // Removing each listener drops the anonymous class's hold on the activity; the field
        // itself is cleared right after.
        view7f090041.setOnClickListener(null);
        view7f090041 = null;
        view7f090042.setOnClickListener(null);
        view7f090042 = null;
        view7f090043.setOnClickListener(null);
        view7f090043 = null;
        view7f090044.setOnClickListener(null);
        view7f090044 = null;
        view7f090045.setOnClickListener(null);
        view7f090045 = null;
    }
}
