/*
 * Shows one chapter at a time for the Book passed in the intent. initData requests /chapter/text
 * with the book's book_id and current_chapter_id. initInfo shows the title and content, remembers
 * the next chapter id, writes the reading progress back into the book and saves it through
 * ObjectBoxUtils. The next button copies the remembered id into the book and reloads, so each tap
 * moves forward one chapter.
 */
package com.teltavik.fkxs.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.base.BaseActivity;
import com.teltavik.fkxs.model.Book;
import com.teltavik.fkxs.net.HttpUtils;
import com.teltavik.fkxs.net.ReaderParams;
import com.teltavik.fkxs.ui.read.manager.ChapterManager;
import com.teltavik.fkxs.ui.utils.ColorsUtil;
import com.teltavik.fkxs.utils.ObjectBoxUtils;

/**
 * The reader: shows the text of the book's current chapter (the first when none is kept) and
 * keeps the chapter reached in the local record of the book; "next" goes on to the next chapter.
 */
public class ReadActivity extends BaseActivity {
    private Book book;
    private TextView content, next;
    /**
     * Next chapter id from the last reply; 0 means there is none.
     */
    private long nextChapterId;

    @Override
    public int initContentView() {
        USE_PUBLIC_BAR = true;
        return R.layout.activity_read;
    }

    @Override
    public void initView() {
        book = (Book) formIntent.getSerializableExtra("book");
        public_sns_topbar_title.setText(book.name);
        content = findViewById(R.id.activity_read_content);
        next = findViewById(R.id.activity_read_next);
        next.setOnClickListener(v -> {
            // Reuses initData, so the next chapter goes through the same reply handling and
            // progress saving.
            book.current_chapter_id = nextChapterId;
            initData();
        });
    }

    @Override
    public void initData() {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("book_id", String.valueOf(book.book_id));
        params.putExtraParams("chapter_id", String.valueOf(book.current_chapter_id));
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/chapter/text", params.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String json) {
        ChapterManager.Chapter chapter = gson.fromJson(json, ChapterManager.Chapter.class);
        content.setText(chapter.title + "\n\n" + chapter.content);
        nextChapterId = chapter.next_chapter_id;
        // A next id of 0 hides the button, so the last chapter offers no further step.
        next.setVisibility(nextChapterId == 0 ? View.GONE : View.VISIBLE);
        book.is_read = 1;
        // Taking the id from the reply keeps the saved progress on the chapter actually shown.
        book.current_chapter_id = chapter.chapter_id;
        book.current_chapter_displayOrder = chapter.display_order;
        ObjectBoxUtils.addData(book, Book.class);
    }

    @Override
    public void onThemeChanged() {
        audioProgressLayoutChangeTheme(activity);
        content.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
    }
}
