package com.teltavik.fkxs.utils;

import android.content.SharedPreferences;

import com.google.gson.JsonObject;
import com.teltavik.fkxs.base.BWNApplication;
import com.teltavik.fkxs.model.Book;
import com.teltavik.fkxs.net.HttpUtils;

/**
 * Local storage of records by book_id. ObjectBox has no native library on every platform this
 * runs on, so each record is kept as JSON in the preferences named after its class.
 */
public class ObjectBoxUtils {

    private static SharedPreferences box(Class<?> c) {
        return BWNApplication.applicationContext.getSharedPreferences("box_" + c.getSimpleName(), 0);
    }

    public static <T> void addData(T t, Class<T> c) {
        JsonObject json = HttpUtils.getGson().toJsonTree(t).getAsJsonObject();
        box(c).edit().putString(json.get("book_id").getAsString(), json.toString()).apply();
    }

    public static Book getBook(long bookId) {
        String json = box(Book.class).getString(String.valueOf(bookId), null);
        return json == null ? null : HttpUtils.getGson().fromJson(json, Book.class);
    }
}
