/*
 * Stand-in for the book part of the app's API: details, lists of ids, shelf, catalog, chapter text,
 * downloads, comments and tags, computed from stubs/server/data/books.json and in-memory state.
 */
package com.teltavik.fkxs.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

public class BookApi {
    static final int PAGE_SIZE = 10;
    private final JsonObject data;

    public BookApi(ApiServer s) throws IOException {
        data = s.data("books.json").getAsJsonObject();
        s.route("/book/info", p -> {
            JsonObject b = book(p), r = new JsonObject(), info = b.deepCopy(), label = new JsonObject();
            JsonArray chapters = chapters(b), comments = b.getAsJsonArray("comments"), latest = new JsonArray(), list = new JsonArray();
            for (String k : new String[]{"tag", "book_tags"}) if (!info.has(k)) info.add(k, new JsonArray());
            info.addProperty("total_chapter", chapters.size());
            info.addProperty("last_chapter", chapters.size() == 0 ? "" : chapters.get(chapters.size() - 1).getAsJsonObject().get("title").getAsString());
            for (int i = 0; comments != null && i < Math.min(3, comments.size()); i++) latest.add(comments.get(i));
            for (JsonElement o : data.getAsJsonArray("books"))
                if (o != b && list.size() < 3) list.add(brief(o.getAsJsonObject()));
            label.addProperty("label", "You may also like");
            label.add("list", list);
            JsonArray labels = new JsonArray();
            labels.add(label);
            r.add("book", info);
            r.add("comment", latest);
            r.add("label", labels);
            r.add("advert", b.get("advert"));
            return r;
        });
        s.route("/book/book-info-list", p -> {
            JsonArray ids = new JsonArray();
            if (p.has("recommend_id")) {
                ids = data.getAsJsonObject("recommend").getAsJsonArray(p.get("recommend_id").getAsString());
            } else {
                for (JsonElement o : data.getAsJsonArray("books"))
                    if (p.has("cat") && o.getAsJsonObject().get("cat").getAsInt() == p.get("cat").getAsInt()) ids.add(o.getAsJsonObject().get("book_id"));
            }
            int page = p.has("page_num") ? p.get("page_num").getAsInt() : 1, total = (ids.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(ids.size(), page * PAGE_SIZE); i++) {
                JsonObject o = brief(find(ids.get(i).getAsLong())), e = new JsonObject();
                e.add("book_id", o.get("book_id"));
                e.add("cover", o.get("cover"));
                list.add(e);
            }
            JsonObject r = new JsonObject();
            r.addProperty("current_page", page);
            r.addProperty("total_page", total);
            r.addProperty("total_count", ids.size());
            r.addProperty("page_size", PAGE_SIZE);
            r.add("list", list);
            return r;
        });
        // The shelf is kept in the user as "shelf", an array of book ids.
        s.route("/book/add-shelf", p -> {
            JsonObject user = s.requireUser(p);
            JsonArray shelf = user.has("shelf") ? user.getAsJsonArray("shelf") : new JsonArray();
            for (String id : p.get("book_id").getAsString().split(",")) {
                JsonElement bookId = find(Long.parseLong(id)).get("book_id");
                if (!shelf.contains(bookId)) shelf.add(bookId);
            }
            user.add("shelf", shelf);
            return shelf;
        });
        s.route("/book/catalog", p -> {
            JsonArray r = new JsonArray();
            for (JsonElement c : chapters(book(p))) {
                JsonObject o = c.getAsJsonObject().deepCopy();
                o.remove("content");
                r.add(o);
            }
            return r;
        });
        s.route("/chapter/text", p -> {
            JsonArray chapters = chapters(book(p));
            long id = p.has("chapter_id") ? p.get("chapter_id").getAsLong() : 0;
            for (int i = 0; i < chapters.size(); i++) {
                JsonObject c = chapters.get(i).getAsJsonObject();
                if (id == 0 || c.get("chapter_id").getAsLong() == id) {
                    c.add("next_chapter_id", i + 1 < chapters.size() ? chapters.get(i + 1).getAsJsonObject().get("chapter_id") : null);
                    return c;
                }
            }
            throw new ApiServer.Fail("no chapter");
        });
        s.route("/book/down-option", p -> {
            int n = chapters(book(p)).size();
            JsonArray r = new JsonArray();
            r.add(option("Chapter 1", 1, 1));
            r.add(option("All " + n + " chapters", 1, n));
            return r;
        });
        s.route("/book/down", p -> {
            JsonArray r = new JsonArray();
            int start = p.get("start").getAsInt(), end = p.get("end").getAsInt();
            for (JsonElement c : chapters(book(p))) {
                int order = c.getAsJsonObject().get("display_order").getAsInt();
                if (order >= start && order <= end) r.add(c);
            }
            return r;
        });
        s.route("/comment/post", p -> {
            JsonObject b = book(p), user = s.user(p), c = new JsonObject();
            String content = p.has("content") ? p.get("content").getAsString().trim() : "";
            if (content.isEmpty()) throw new ApiServer.Fail("empty comment");
            if (!b.has("comments")) b.add("comments", new JsonArray());
            c.addProperty("nickname", user == null ? "Guest" : user.get("nickname").getAsString());
            c.addProperty("content", content);
            JsonArray comments = new JsonArray();
            comments.add(c);
            comments.addAll(b.getAsJsonArray("comments"));
            b.add("comments", comments);
            return c;
        });
        s.route("/comment/list", p -> {
            JsonArray c = book(p).getAsJsonArray("comments");
            return c == null ? new JsonArray() : c;
        });
        s.route("/book/tag-books", p -> {
            JsonObject r = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement o : data.getAsJsonArray("books"))
                if (o.getAsJsonObject().has("book_tags"))
                    for (JsonElement t : o.getAsJsonObject().getAsJsonArray("book_tags"))
                        if (t.getAsJsonObject().get("tag_id").getAsInt() == p.get("tag_id").getAsInt()) {
                            r.add("label", t.getAsJsonObject().get("tab"));
                            list.add(brief(o.getAsJsonObject()));
                        }
            r.add("list", list);
            return r;
        });
    }

    private JsonObject book(JsonObject p) throws ApiServer.Fail {
        return find(p.get("book_id").getAsLong());
    }

    private JsonObject find(long id) throws ApiServer.Fail {
        for (JsonElement o : data.getAsJsonArray("books"))
            if (o.getAsJsonObject().get("book_id").getAsLong() == id) return o.getAsJsonObject();
        throw new ApiServer.Fail("no such book");
    }

    private JsonObject brief(JsonObject b) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"book_id", "name", "author"}) o.add(k, b.get(k));
        o.addProperty("cover", b.has("cover") ? b.get("cover").getAsString() : "");
        return o;
    }

    /** The book's chapters, with chapter_id (book_id * 100 + order) and display_order from 1. */
    private JsonArray chapters(JsonObject b) {
        JsonArray r = new JsonArray();
        JsonArray cs = b.getAsJsonArray("chapters");
        for (int i = 0; cs != null && i < cs.size(); i++) {
            JsonObject c = cs.get(i).getAsJsonObject().deepCopy();
            c.addProperty("chapter_id", b.get("book_id").getAsLong() * 100 + i + 1);
            c.addProperty("display_order", i + 1);
            r.add(c);
        }
        return r;
    }

    private JsonObject option(String label, int start, int end) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("start", start);
        o.addProperty("end", end);
        return o;
    }
}
