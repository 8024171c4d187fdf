package com.teltavik.fkxs.model;

import java.util.List;

/**
 * A section of books under a title (recommendations, the books of a tag).
 */
public class BaseLabelBean {
    public String label;
    private List<InfoBook> list;

    public List<InfoBook> getList() {
        return list;
    }
}
