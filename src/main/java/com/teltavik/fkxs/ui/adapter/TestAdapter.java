/*
 * Supplies ViewPager pages that each show one book cover from mBookIds, one page per entry.
 * instantiateItem inflates each page fresh, adds it to the container and returns the view itself
 * as the page key. isViewFromObject compares that key by identity, and destroyItem removes it. The
 * cover view of the last inflated page is kept in a field so that setBookInfoCover can load a new
 * image into it later.
 */
package com.teltavik.fkxs.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.model.BookIdsBean;
import com.teltavik.fkxs.ui.utils.ColorsUtil;
import com.teltavik.fkxs.ui.utils.ImageUtil;
import com.teltavik.fkxs.ui.utils.MyGlide;
import com.teltavik.fkxs.ui.view.RoundImageView;
import com.teltavik.fkxs.utils.ScreenSizeUtils;

import java.util.List;

public class TestAdapter extends PagerAdapter {
    private final Activity activity;
    private final List<BookIdsBean> mBookIds;

    public TestAdapter(Activity activity, List<BookIdsBean> mBookIds) {
        this.activity = activity;
        this.mBookIds = mBookIds;
    }

    @Override
    public int getCount() {
        return mBookIds.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Holds the cover view of the most recently instantiated page, not necessarily the page on
     * screen; each instantiateItem call overwrites it.
     */
    private RoundImageView itemBookInfoImgCover;

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int px80 = ImageUtil.dp2px(activity, 80);
        // Each page is as wide as the screen, with 80 dp left and right margins.
        LinearLayout.LayoutParams coverLp = new LinearLayout.LayoutParams(ScreenSizeUtils.getInstance(activity).getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        coverLp.leftMargin = px80;
        coverLp.rightMargin = px80;

        View view = LayoutInflater.from(activity).inflate(R.layout.item_book_info_top_img, null);
        view.setLayoutParams(coverLp);
        itemBookInfoImgCover = view.findViewById(R.id.item_book_info_img_cover);
        // A null or empty cover URL shows the default cover resource instead of loading through
        // MyGlide.
        if (TextUtils.isEmpty(mBookIds.get(position).getCover())) {
            itemBookInfoImgCover.setImageResource(ColorsUtil.getDefaultCover(activity));
        } else {
            MyGlide.GlideImageNoSize(activity, mBookIds.get(position).getCover(), itemBookInfoImgCover);
        }
        if (view.getParent() != null) {
            ((LinearLayout) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    public void setBookInfoCover(String bookInfoCover) {
        // Does nothing before the first page is instantiated; after that, it loads into whichever
        // cover view the field last pointed at.
        if (itemBookInfoImgCover != null) {
            MyGlide.GlideImageNoSize(activity, bookInfoCover, itemBookInfoImgCover);

        }
    }
}
