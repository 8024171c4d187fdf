/*
 * True only for one or more ASCII digits; null, empty, signs or points give false.
 */
package com.teltavik.fkxs.utils;

public class RegularUtlis {

    public static boolean isNumber(String text) {
        return text != null && text.matches("\\d+");
    }
}
