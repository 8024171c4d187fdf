/*
 * Creates each row as a bare TextView in code and fills it at bind time with 'nickname: content'.
 * The text color is looked up again on every bind rather than once at creation.
 */
package com.teltavik.fkxs.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.fkxs.model.Comment;
import com.teltavik.fkxs.ui.utils.ColorsUtil;
import com.teltavik.fkxs.ui.utils.ImageUtil;
import com.teltavik.fkxs.ui.view.screcyclerview.SCOnItemClickListener;

import java.util.List;

/**
 * One row per comment: the writer's name and the text.
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FragmentActivity activity;
    /**
     * Read on every bind and count, so changes to it show after a notify call.
     */
    private final List<Comment> list;

    public CommentAdapter(FragmentActivity activity, List<Comment> list, SCOnItemClickListener<Comment> listener) {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(activity);
        int pad = ImageUtil.dp2px(activity, 8);
        // Only vertical padding, 8dp top and bottom; the row has no horizontal inset of its own.
        textView.setPadding(0, pad, 0, pad);
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Comment comment = list.get(position);
        TextView textView = (TextView) holder.itemView;
        textView.setText(comment.nickname + ": " + comment.content);
        // Set on bind rather than at creation, so each rebind uses whatever color ColorsUtil
        // returns at that moment.
        textView.setTextColor(ColorsUtil.getFontWhiteOrBlackColor(activity));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
