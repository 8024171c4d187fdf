/*
 * Event naming the product type and the id whose comments subscribers reload.
 */
package com.teltavik.fkxs.eventbus;

public class CommentRefresh {
    public int productType;
    public long id;

    public CommentRefresh(int productType, long id) {
        this.productType = productType;
        this.id = id;
    }
}
