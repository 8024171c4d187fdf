/*
 * Builds each row's TextView in code, with no layout file. Binding shows a tag as its tab text
 * prefixed with '#'. The click listener is reattached at every bind and reports the bound
 * position, with 0 as the second argument.
 */
package com.teltavik.fkxs.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.model.BaseBookTag;
import com.teltavik.fkxs.ui.utils.ImageUtil;
import com.teltavik.fkxs.ui.view.screcyclerview.SCOnItemClickListener;

import java.util.List;

/**
 * The book's tags in a row; a tap hands the tag to the listener.
 */
public class BookInfoTagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FragmentActivity activity;
    /**
     * Kept by reference; getItemCount and every bind read its current contents.
     */
    private final List<BaseBookTag> list;
    private final SCOnItemClickListener<BaseBookTag> listener;

    public BookInfoTagsAdapter(FragmentActivity activity, List<BaseBookTag> list, SCOnItemClickListener<BaseBookTag> listener) {
        this.activity = activity;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(activity);
        int pad = ImageUtil.dp2px(activity, 8);
        // Vertical padding is half the horizontal. If pad comes to 21 pixels, the sides get 21 and
        // top and bottom get 10, because integer division rounds down.
        textView.setPadding(pad, pad / 2, pad, pad / 2);
        textView.setTextColor(ContextCompat.getColor(activity, R.color.main_color));
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseBookTag tag = list.get(position);
        ((TextView) holder.itemView).setText("#" + tag.tab);
        // The listener must be non-null; a tap passes the bound position, 0 and the tag object
        // itself.
        holder.itemView.setOnClickListener(v -> listener.OnItemClickListener(position, 0, tag));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
