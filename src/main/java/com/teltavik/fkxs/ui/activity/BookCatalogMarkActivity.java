/*
 * Lists a book's chapters and opens the reader at the tapped one. The Book comes from the
 * serializable intent extra "book". initData posts its book_id to /book/catalog. initInfo parses a
 * JSON array of chapters, keeps it in chapters and shows only their titles. Rows and chapters
 * share positions, so a tap at row n opens chapter n.
 */
package com.teltavik.fkxs.ui.activity;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BaseActivity;
import com.teltavik.fkxs.model.Book;
import com.teltavik.fkxs.net.HttpUtils;
import com.teltavik.fkxs.net.ReaderParams;
import com.teltavik.fkxs.ui.read.manager.ChapterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapters of the book; a tap opens the reader at that chapter.
 */
public class BookCatalogMarkActivity extends BaseActivity {
    private Book book;
    /**
     * Parsed chapters in server order; a row position is an index into this list.
     */
    private List<ChapterManager.Chapter> chapters;
    private ListView listView;

    @Override
    public int initContentView() {
        USE_PUBLIC_BAR = true;
        return R.layout.activity_book_catalog;
    }

    @Override
    public void initView() {
        book = (Book) formIntent.getSerializableExtra("book");
        public_sns_topbar_title.setText(book.name);
        listView = findViewById(R.id.activity_book_catalog_list);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Moves the book to the tapped chapter before openBook, so the reader receives a book
            // already pointing at it.
            book.current_chapter_id = chapters.get(position).chapter_id;
            ChapterManager.getInstance().openBook(activity, book);
        });
    }

    @Override
    public void initData() {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("book_id", String.valueOf(book.book_id));
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/book/catalog", params.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String json) {
        chapters = gson.fromJson(json, new TypeToken<List<ChapterManager.Chapter>>() {
        }.getType());
        // Titles are added in the same order as chapters, which keeps row positions aligned with
        // the lookup in the click handler.
        List<String> titles = new ArrayList<>();
        for (ChapterManager.Chapter chapter : chapters) {
            titles.add(chapter.title);
        }
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    public void onThemeChanged() {
        audioProgressLayoutChangeTheme(activity);
    }
}
