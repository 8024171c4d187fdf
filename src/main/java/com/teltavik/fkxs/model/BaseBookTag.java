package com.teltavik.fkxs.model;

/**
 * A tag of the book that opens the books of that tag.
 */
public class BaseBookTag {
    private int tag_id;
    public String tab;

    public int getTag_id() {
        return tag_id;
    }
}
