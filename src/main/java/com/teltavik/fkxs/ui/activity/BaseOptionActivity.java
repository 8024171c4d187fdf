/*
 * A screen that lists books under one label, built on BaseActivity: initContentView turns on the
 * shared top bar, initView binds a PublicMainAdapter to the list, initData asks for the books of a
 * tag, and initInfo puts the single returned label into the list and the bar title.
 */
package com.teltavik.fkxs.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BaseActivity;
import com.teltavik.fkxs.model.BaseLabelBean;
import com.teltavik.fkxs.net.HttpUtils;
import com.teltavik.fkxs.net.ReaderParams;
import com.teltavik.fkxs.ui.adapter.PublicMainAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of books chosen by OPTION; 20: the books of the tag TAGID. A tap opens a book's details.
 */
public class BaseOptionActivity extends BaseActivity {
    /**
     * The backing list is shared with the adapter by reference, so it is changed in place and the
     * adapter is then notified.
     */
    private final List<BaseLabelBean> list = new ArrayList<>();
    private PublicMainAdapter adapter;

    @Override
    public int initContentView() {
        // Set here because BaseActivity reads this flag right after initContentView returns.
        USE_PUBLIC_BAR = true;
        return R.layout.activity_book_list;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.activity_book_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PublicMainAdapter(list, 0, activity, false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Any other OPTION sends no request, so the list stays empty.
        if (formIntent.getIntExtra("OPTION", 0) == 20) {
            ReaderParams params = new ReaderParams(activity);
            // A missing TAGID is sent as 0.
            params.putExtraParams("tag_id", formIntent.getIntExtra("TAGID", 0));
            HttpUtils.getInstance().sendRequestRequestParams(activity, "/book/tag-books", params.generateParamsJson(), responseListener);
        }
    }

    @Override
    public void initInfo(String json) {
        BaseLabelBean label = gson.fromJson(json, BaseLabelBean.class);
        // The server's label replaces the title that came from the intent extra.
        public_sns_topbar_title.setText(label.label);
        // Clearing first keeps exactly one section after each reply.
        list.clear();
        list.add(label);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onThemeChanged() {
        audioProgressLayoutChangeTheme(activity);
    }
}
