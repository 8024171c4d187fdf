/*
 * Shows the comments of one book in a vertical list. The book id comes from the long extra
 * current_id and is 0 when the extra is absent. initData posts the id to /comment/list. initInfo
 * replaces the list contents with the parsed JSON array and refreshes the adapter.
 */
package com.teltavik.fkxs.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BaseActivity;
import com.teltavik.fkxs.model.Comment;
import com.teltavik.fkxs.net.HttpUtils;
import com.teltavik.fkxs.net.ReaderParams;
import com.teltavik.fkxs.ui.adapter.CommentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * All comments of the book current_id.
 */
public class CommentActivity extends BaseActivity {
    /**
     * This is the one list the adapter holds. It is final and filled in place, so the adapter
     * keeps seeing the same instance.
     */
    private final List<Comment> list = new ArrayList<>();
    private CommentAdapter adapter;

    @Override
    public int initContentView() {
        USE_PUBLIC_BAR = true;
        return R.layout.activity_book_list;
    }

    @Override
    public void initView() {
        public_sns_topbar_title.setText(R.string.book_comments);
        RecyclerView recyclerView = findViewById(R.id.activity_book_list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CommentAdapter(activity, list, null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("book_id", String.valueOf(formIntent.getLongExtra("current_id", 0)));
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/comment/list", params.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String json) {
        // Clearing first means a repeated load replaces the comments rather than appending
        // duplicates.
        list.clear();
        list.addAll(gson.fromJson(json, new TypeToken<List<Comment>>() {
        }.getType()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onThemeChanged() {
        audioProgressLayoutChangeTheme(activity);
    }
}
