package com.teltavik.fkxs.ui.read.manager;

import android.app.Activity;
import android.content.Intent;

import com.teltavik.fkxs.model.Book;
import com.teltavik.fkxs.ui.activity.ReadActivity;

public class ChapterManager {
    private static final ChapterManager instance = new ChapterManager();

    /**
     * A chapter as the server gives it (catalog, chapter text, download).
     */
    public static class Chapter {
        public long chapter_id;
        public int display_order;
        public String title;
        public String content;
        public long next_chapter_id;
    }

    public static ChapterManager getInstance() {
        return instance;
    }

    /**
     * Opens the reader at book.current_chapter_id (0: the first chapter); the book counts as read.
     */
    public void openBook(Activity activity, Book book) {
        book.is_read = 1;
        activity.startActivity(new Intent(activity, ReadActivity.class).putExtra("book", book));
    }
}
