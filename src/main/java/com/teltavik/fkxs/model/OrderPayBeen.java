package com.teltavik.fkxs.model;

/**
 * A new order (/pay/create-order); url is the payment page where the server gives one.
 */
public class OrderPayBeen {
    private String orderId;
    private String orderName;
    private String url;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getUrl() {
        return url;
    }
}
