/*
 * Groups one book with its comments, labelled book sections and one advert.
 */
package com.teltavik.fkxs.model;

import java.util.List;

/**
 * The reply of /book/info.
 */
public class InfoBookItem {
    public InfoBook book;
    public List<Comment> comment;
    public List<BaseLabelBean> label;
    public BaseAd advert;
}
