package com.teltavik.fkxs.ui.view;

/**
 * Price text with its currency sign.
 */
public class SizeAnmotionTextview {
    public static String set$(String price) {
        return "$" + price;
    }
}
