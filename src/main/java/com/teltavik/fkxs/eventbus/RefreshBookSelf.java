/*
 * Event carrying one Book together with an int type for subscribers.
 */
package com.teltavik.fkxs.eventbus;

import com.teltavik.fkxs.model.Book;

public class RefreshBookSelf {
    public Book book;
    public int type;

    public RefreshBookSelf(Book book, int type) {
        this.book = book;
        this.type = type;
    }
}
