/*
 * The text of one tag, filled from JSON by Gson and read through getTab.
 */
package com.teltavik.fkxs.model;

public class BaseTag {
    private String tab;

    public String getTab() {
        return tab;
    }
}
