/*
 * Each item is one vertical LinearLayout, rebuilt from scratch on bind: a bold label row followed
 * by one row per book in that label's list. The row helper both creates and appends each TextView,
 * so the order of calls fixes the order on screen.
 */
package com.teltavik.fkxs.ui.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.fkxs.model.BaseLabelBean;
import com.teltavik.fkxs.model.InfoBook;
import com.teltavik.fkxs.ui.activity.BookInfoActivity;
import com.teltavik.fkxs.ui.utils.ColorsUtil;
import com.teltavik.fkxs.ui.utils.ImageUtil;

import java.util.List;

/**
 * Sections of books, each under its label; a tap on a book opens its details.
 */
public class PublicMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<BaseLabelBean> list;
    private final FragmentActivity activity;

    public PublicMainAdapter(List<BaseLabelBean> list, int productType, FragmentActivity activity, boolean isMain) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout starts empty; all of its children are added in onBindViewHolder.
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        return new RecyclerView.ViewHolder(layout) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LinearLayout layout = (LinearLayout) holder.itemView;
        // Recycled holders still carry the previous section's rows; clearing first keeps rows from
        // piling up across binds.
        layout.removeAllViews();
        BaseLabelBean label = list.get(position);
        TextView title = row(layout, label.label);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        // An empty list leaves only the label row. Each book row opens BookInfoActivity with that
        // book's id under the 'book_id' extra.
        for (InfoBook book : label.getList()) {
            row(layout, book.name + " · " + book.author).setOnClickListener(v ->
                    activity.startActivity(new Intent(activity, BookInfoActivity.class).putExtra("book_id", book.book_id)));
        }
    }

    /**
     * Creates the row, gives it 8dp vertical padding and the current font color, and appends it to
     * layout. It returns the row so the caller can add a bold face or a click listener.
     */
    private TextView row(LinearLayout layout, String text) {
        TextView textView = new TextView(activity);
        int pad = ImageUtil.dp2px(activity, 8);
        textView.setPadding(0, pad, 0, pad);
        textView.setText(text);
        textView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
        layout.addView(textView);
        return textView;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
