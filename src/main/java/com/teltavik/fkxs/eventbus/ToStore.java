/*
 * Event carrying a single product type value to its subscribers.
 */
package com.teltavik.fkxs.eventbus;

public class ToStore {
    public int productType;

    public ToStore(int productType) {
        this.productType = productType;
    }
}
