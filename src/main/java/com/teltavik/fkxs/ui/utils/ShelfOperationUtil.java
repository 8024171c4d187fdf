package com.teltavik.fkxs.ui.utils;

import android.app.Activity;

import com.teltavik.fkxs.net.HttpUtils;
import com.teltavik.fkxs.net.ReaderParams;

public class ShelfOperationUtil {

    /**
     * Tells the server that the books with these ids (comma separated) are on the user's shelf.
     * The caller has already kept them locally and told the user.
     */
    public static void addBeanIntoShelf(Activity activity, int productType, String ids, boolean isAdd, boolean isToast, HttpUtils.ResponseListener listener) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("book_id", ids);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/book/add-shelf", params.generateParamsJson(), listener);
    }
}
