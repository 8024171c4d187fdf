package com.teltavik.fkxs.model;

import java.io.Serializable;

/**
 * A book as the device keeps it (ObjectBoxUtils), with the shelf/read flags and the chapter reached.
 */
public class Book implements Serializable {
    public long book_id;
    public String name;
    public String author;
    public String description;
    public String language;
    public int total_chapter;
    public String update_time;
    public String cover;
    public int is_collect;
    public int is_read;
    public int current_chapter_displayOrder;
    public long current_chapter_id;

    public long getBook_id() {
        return book_id;
    }
}
