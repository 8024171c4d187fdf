/*
 * The constructor finds each required view under source by resource id, casts it to the type of
 * the fragment field and stores it on the fragment. Six of those views get a click listener that
 * calls the fragment's handler. unbind undoes the work: it nulls every field, removes the six
 * listeners and drops its own references. It must run once, after the constructor; a second call
 * throws IllegalStateException because target is already null. If an id is missing from source,
 * the lookup fails with an exception whose message uses the quoted field or method description.
 */
package com.teltavik.fkxs.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.ui.view.AutoTextView;
import com.teltavik.fkxs.ui.view.LineBreakLayout;

/**
 * Binds the views of BookInfoContentFragment by id and routes its six clicks to
 * onBookInfoContentClick; unbind releases them.
 */
public class BookInfoContentFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled; it is set to null in unbind, and that null is how a repeated
     * unbind is detected.
     */
    private BookInfoContentFragment target;

    /**
     * view7f0900b1 through view7f0900b6 hold the six clickable views so unbind can remove their
     * listeners after the fragment's fields are gone; for the last three, which have no fragment
     * field, this is the only reference.
     */
    private View view7f0900b1;
    private View view7f0900b2;
    private View view7f0900b3;
    private View view7f0900b4;
    private View view7f0900b5;
    private View view7f0900b6;

    /**
     * Runs on the main thread because it reads and changes views; source must be the inflated root
     * that holds every id used below.
     */
    @UiThread
    public BookInfoContentFragment_ViewBinding(final BookInfoContentFragment target, View source) {
        this.target = target;

        // One local is reused for each clickable lookup, so the same instance goes to the typed
        // field, the saved reference and the listener.
        View view;
        target.bookAdLayout = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout, "field 'bookAdLayout'", FrameLayout.class);
        target.bookName = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_name, "field 'bookName'", TextView.class);
        target.bookAuthor = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_author, "field 'bookAuthor'", TextView.class);
        target.bookStatusLayout = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_tag_layout, "field 'bookStatusLayout'", LineBreakLayout.class);
        // The view is looked up untyped and then cast, so the plain View can be kept for the
        // listener while the field gets the ConstraintLayout type.
        view = Utils.findRequiredView(source, R.id.fragment_book_info_description_layout, "field 'bookDescriptionLayout' and method 'onBookInfoContentClick'");
        target.bookDescriptionLayout = Utils.castView(view, R.id.fragment_book_info_description_layout, "field 'bookDescriptionLayout'", ConstraintLayout.class);
        view7f0900b1 = view;
        // ButterKnife's debouncing listener filters rapid repeat taps, so a double tap does not
        // reach the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same handler with the tapped view, so the handler
                // must tell them apart by that view's id.
                target.onBookInfoContentClick(p0);
            }
        });
        target.bookDescription = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_description, "field 'bookDescription'", AutoTextView.class);
        view = Utils.findRequiredView(source, R.id.fragment_book_info_description_btn, "field 'bookDescriptionBtn' and method 'onBookInfoContentClick'");
        target.bookDescriptionBtn = Utils.castView(view, R.id.fragment_book_info_description_btn, "field 'bookDescriptionBtn'", ImageView.class);
        view7f0900b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookInfoContentClick(p0);
            }
        });
        target.bookCategoryImg = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_category_img, "field 'bookCategoryImg'", ImageView.class);
        target.bookCategoryTitle = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_category_title, "field 'bookCategoryTitle'", TextView.class);
        target.bookCommentTitle = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_comment_title, "field 'bookCommentTitle'", TextView.class);
        // This RecyclerView is bound again below as an entry of commentViewList, so both
        // references point to one view.
        target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_content_comment_recyclerview, "field 'commentRecyclerView'", RecyclerView.class);
        target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_content_recommend_recyclerview, "field 'recommendRecyclerView'", RecyclerView.class);
        target.fragmentBookInfoBookTagsLayout = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_tags_layout, "field 'fragmentBookInfoBookTagsLayout'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fragment_book_info_open_vip_layout, "field 'bookOpenVipLayout' and method 'onBookInfoContentClick'");
        target.bookOpenVipLayout = Utils.castView(view, R.id.fragment_book_info_open_vip_layout, "field 'bookOpenVipLayout'", LinearLayoutCompat.class);
        view7f0900b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookInfoContentClick(p0);
            }
        });
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_book_info_content_layout, "field 'contentLayout'", LinearLayout.class);
        // The next three views are bound only for clicks; the write-comment layout is also the
        // last entry of commentViewList.
        view = Utils.findRequiredView(source, R.id.fragment_book_info_book_comment_more_layout, "method 'onBookInfoContentClick'");
        view7f0900b4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookInfoContentClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_book_info_book_category_layout, "method 'onBookInfoContentClick'");
        view7f0900b5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookInfoContentClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_book_info_content_write_comment_layout, "method 'onBookInfoContentClick'");
        view7f0900b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBookInfoContentClick(p0);
            }
        });
        // listFilteringNull drops nulls, but every lookup here is required and so not null. The
        // lists therefore hold 2, 3, 3 and 3 views in the order written, and the fragment can
        // index them by position.
        target.bookViewAndAddLayoutList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_views_layout, "field 'bookViewAndAddLayoutList'", LinearLayoutCompat.class),
                Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_adds_layout, "field 'bookViewAndAddLayoutList'", LinearLayoutCompat.class));
        target.bookViewAndAddTextList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_views, "field 'bookViewAndAddTextList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.fragment_book_info_book_adds, "field 'bookViewAndAddTextList'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.activity_Book_info_content_last_chapter_time, "field 'bookViewAndAddTextList'", TextView.class));
        target.bookLineList = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.fragment_book_info_book_category_top_line, "field 'bookLineList'"),
                Utils.findRequiredView(source, R.id.fragment_book_info_book_category_bottom_line, "field 'bookLineList'"),
                Utils.findRequiredView(source, R.id.fragment_book_info_content_recommend_line, "field 'bookLineList'"));
        target.commentViewList = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.fragment_book_info_book_comment, "field 'commentViewList'"),
                Utils.findRequiredView(source, R.id.fragment_book_info_content_comment_recyclerview, "field 'commentViewList'"),
                Utils.findRequiredView(source, R.id.fragment_book_info_content_write_comment_layout, "field 'commentViewList'"));
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and nulled before any other step, so a call made after
        // this one hits the guard.
        BookInfoContentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields means fragment code that runs after unbind sees null and not views
        // from a destroyed layout.
        target.bookAdLayout = null;
        target.bookName = null;
        target.bookAuthor = null;
        target.bookStatusLayout = null;
        target.bookDescriptionLayout = null;
        target.bookDescription = null;
        target.bookDescriptionBtn = null;
        target.bookCategoryImg = null;
        target.bookCategoryTitle = null;
        target.bookCommentTitle = null;
        target.commentRecyclerView = null;
        target.recommendRecyclerView = null;
        target.fragmentBookInfoBookTagsLayout = null;
        target.bookOpenVipLayout = null;
        target.contentLayout = null;
        target.bookViewAndAddLayoutList = null;
        target.bookViewAndAddTextList = null;
        target.bookLineList = null;
        target.commentViewList = null;

        // Each listener's closure refers to the fragment; clearing the listeners removes that link
        // from the views back to the fragment.
        view7f0900b1.setOnClickListener(null);
        view7f0900b1 = null;
        view7f0900b2.setOnClickListener(null);
        view7f0900b2 = null;
        view7f0900b3.setOnClickListener(null);
        view7f0900b3 = null;
        view7f0900b4.setOnClickListener(null);
        view7f0900b4 = null;
        view7f0900b5.setOnClickListener(null);
        view7f0900b5 = null;
        view7f0900b6.setOnClickListener(null);
        view7f0900b6 = null;
    }
}
