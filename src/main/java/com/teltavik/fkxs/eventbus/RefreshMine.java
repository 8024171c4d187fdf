/*
 * Event with an int type; GooglePayActivity posts type 2 after verification.
 */
package com.teltavik.fkxs.eventbus;

public class RefreshMine {
    public int type;

    public RefreshMine(int type) {
        this.type = type;
    }
}
