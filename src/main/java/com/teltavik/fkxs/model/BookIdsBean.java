/*
 * A book id plus an optional cover URL, passed between screens as a Parcelable.
 */
package com.teltavik.fkxs.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the details pagers: equal to another when the book_id is.
 */
public class BookIdsBean implements Parcelable {
    private long book_id;
    private String cover;

    public BookIdsBean(long book_id, String cover) {
        this.book_id = book_id;
        this.cover = cover;
    }

    public BookIdsBean(long book_id) {
        // The cover starts as null and can be filled in later with setCover.
        this(book_id, null);
    }

    public long getBook_id() {
        return book_id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BookIdsBean && ((BookIdsBean) o).book_id == book_id;
    }

    @Override
    public int hashCode() {
        // Hashes only book_id, so equal objects hash alike and a HashSet keeps one entry per book
        // whatever its cover.
        return Long.hashCode(book_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(book_id);
        dest.writeString(cover);
    }

    public static final Creator<BookIdsBean> CREATOR = new Creator<BookIdsBean>() {
        @Override
        public BookIdsBean createFromParcel(Parcel in) {
            // Reads the fields in the same order writeToParcel wrote them, the long first and then
            // the string; swapping either side would misread the data.
            return new BookIdsBean(in.readLong(), in.readString());
        }

        @Override
        public BookIdsBean[] newArray(int size) {
            return new BookIdsBean[size];
        }
    };
}
