/*
 * Event pairing a product type with a nested RefreshBookSelf event, which holds a book and its
 * type.
 */
package com.teltavik.fkxs.eventbus;

public class RefreshShelf {
    public int productType;
    public RefreshBookSelf refreshBookSelf;

    public RefreshShelf(int productType, RefreshBookSelf refreshBookSelf) {
        this.productType = productType;
        this.refreshBookSelf = refreshBookSelf;
    }
}
