/*
 * Base ListView adapter over a list owned by the caller: getView inflates the subclass row layout
 * only when no recycled view is given, then hands the row to getOwnView.
 */
package com.teltavik.fkxs.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Activity activity;
    /**
     * Held by reference, so after changing it the caller must call notifyDataSetChanged.
     */
    protected List<T> list;
    protected long ClickTime;

    public BaseListAdapter(Activity activity, List<T> list) {
        this.activity = activity;
        this.list = list;
    }

    public abstract View getOwnView(int position, T item, View convertView, ViewGroup parent);

    public abstract int getViewByRes();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(getViewByRes(), parent, false);
        }
        // A recycled view still shows its old row, so getOwnView must set every field.
        return getOwnView(position, list.get(position), convertView, parent);
    }
}
