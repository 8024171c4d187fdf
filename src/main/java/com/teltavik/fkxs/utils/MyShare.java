/*
 * Builder-style sharer: setFlag and setId return the same object so calls chain, then Share
 * formats the id into the book link string and ShareAPP uses the app link, both sent as a
 * plain-text send intent inside a titled chooser.
 */
package com.teltavik.fkxs.utils;

import android.app.Activity;
import android.content.Intent;

import com.teltavik.fkxs.R;

/**
 * Shares a link through the system's share sheet: the book's (flag 0, id) or the app's.
 */
public class MyShare {
    private final Activity activity;
    private int flag;
    private long id;

    public MyShare(Activity activity) {
        this.activity = activity;
    }

    public MyShare setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public MyShare setId(long id) {
        this.id = id;
        return this;
    }

    public void Share() {
        // The id is 0 when setId was not called.
        send(activity.getString(R.string.share_book_url, id));
    }

    public void ShareAPP() {
        send(activity.getString(R.string.share_app_url));
    }

    private void send(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
    }
}
