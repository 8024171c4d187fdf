/*
 * Receives taps and long presses on an item with its position, way and data.
 */
package com.teltavik.fkxs.ui.view.screcyclerview;

public interface SCOnItemClickListener<T> {
    void OnItemClickListener(int position, int way, T data);

    void OnItemLongClickListener(int position, int way, T data);
}
