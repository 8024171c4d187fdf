/*
 * getItem builds a fragment for each book and records it in a list, and destroyItem drops it
 * again, so the list tracks the fragments the pager currently holds. addShelf and onThemeChanged
 * reach only those fragments; pages never created or already destroyed are skipped.
 */
package com.teltavik.fkxs.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.teltavik.fkxs.base.BaseFragment;
import com.teltavik.fkxs.model.Book;
import com.teltavik.fkxs.model.BookIdsBean;
import com.teltavik.fkxs.ui.fragment.BookInfoContentFragment;
import com.teltavik.fkxs.ui.view.viewpager.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pager of book details, one BookInfoContentFragment per BookIdsBean. The fragments share the
 * reply cache (apiData) and the parsed books (longBookHashMap), both keyed by book id.
 */
public class TestBottomAdapter extends FragmentStatePagerAdapter {
    public Map<Long, Book> longBookHashMap = new HashMap<>();
    public Map<Long, String> apiData = new HashMap<>();
    /**
     * Live fragments in creation order. The add in getItem and the remove in destroyItem must stay
     * paired, or destroyed fragments keep receiving calls.
     */
    private final List<BookInfoContentFragment> fragments = new ArrayList<>();
    private final ViewPager viewPager;
    private final FragmentActivity activity;
    private final List<BookIdsBean> mBookIds;
    private final BaseFragment.OnNativeListCallback onNativeListCallback;

    public TestBottomAdapter(ViewPager viewPager, FragmentActivity activity, List<BookIdsBean> mBookIds, BaseFragment.OnNativeListCallback onNativeListCallback) {
        // With this behavior only the current page reaches the resumed state; neighbouring pages
        // stop at started.
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.viewPager = viewPager;
        this.activity = activity;
        this.mBookIds = mBookIds;
        this.onNativeListCallback = onNativeListCallback;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Every fragment gets the same two map instances, so what one page stores under a book id
        // is visible to every other page.
        BookInfoContentFragment fragment = new BookInfoContentFragment(activity, mBookIds.get(position), apiData, longBookHashMap, viewPager, onNativeListCallback);
        fragments.add(fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // object is the instance getItem returned, so removing it by reference drops exactly that
        // fragment.
        fragments.remove(object);
    }

    @Override
    public int getCount() {
        return mBookIds.size();
    }

    /**
     * Sends the id to every live fragment; what each one does with it is up to
     * BookInfoContentFragment.
     */
    public void addShelf(long bookId) {
        for (BookInfoContentFragment fragment : fragments) {
            fragment.addShelf(bookId);
        }
    }

    public void onThemeChanged(boolean isDarkMode) {
        for (BookInfoContentFragment fragment : fragments) {
            // Skips fragments whose view is not created yet or already gone, so the restyle only
            // runs where there is a view.
            if (fragment.getView() != null) {
                fragment.onThemeChanged(isDarkMode);
            }
        }
    }
}
