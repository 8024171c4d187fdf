package com.teltavik.fkxs.ui.link;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class LinkJumpManager {

    /**
     * The query of a link as a map, e.g. fkxs://book?book_id=1 gives {book_id=1}.
     */
    public static Map<String, String> setUrlToMap(String url) {
        Map<String, String> map = new HashMap<>();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }
}
