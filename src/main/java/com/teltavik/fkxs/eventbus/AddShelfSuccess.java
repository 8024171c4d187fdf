/*
 * Event carrying the product type and id of an item just added to the shelf.
 */
package com.teltavik.fkxs.eventbus;

public class AddShelfSuccess {
    public int productType;
    public long productType_id;

    public AddShelfSuccess(int productType, long productType_id) {
        this.productType = productType;
        this.productType_id = productType_id;
    }
}
