/*
 * Uses the same row and holder as RechargeGoldAdapter, but each card spans the given width minus
 * margins. Every tap moves the choose flag, with no login check, before calling onRecharge.
 */
package com.teltavik.fkxs.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.model.PayBeen;
import com.teltavik.fkxs.ui.utils.ImageUtil;

import java.util.List;

/**
 * The VIP plans, one row each, 20dp in from both screen edges; a tap chooses the plan.
 */
public class RechargeVipAdapter extends RecyclerView.Adapter<RechargeGoldAdapter.ViewHolder> {
    private final List<PayBeen.ItemsBean> list;
    private final Activity activity;
    /**
     * Width in pixels supplied by the caller, used as the full space available to each card.
     */
    private final int width;
    private onRechargeClick onRechargeClick;

    public interface onRechargeClick {
        void onRecharge(int position);
    }

    public RechargeVipAdapter(List<PayBeen.ItemsBean> list, Activity activity, int width) {
        this.list = list;
        this.activity = activity;
        this.width = width;
    }

    public void setOnRechargeClick(onRechargeClick onRechargeClick) {
        this.onRechargeClick = onRechargeClick;
    }

    @NonNull
    @Override
    public RechargeGoldAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_recharge, parent, false);
        // Takes 40dp off, 20dp per side. If dp2px turns 40dp into 120 pixels, a width of 1080
        // leaves a card 960 pixels wide.
        view.getLayoutParams().width = width - ImageUtil.dp2px(activity, 40);
        return new RechargeGoldAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeGoldAdapter.ViewHolder holder, int position) {
        PayBeen.ItemsBean item = list.get(position);
        holder.bind(activity, item.title, item.fat_price, item.choose);
        holder.itemView.setOnClickListener(v -> {
            for (PayBeen.ItemsBean bean : list) {
                // The identity comparison leaves exactly one chosen plan, and the full refresh
                // redraws the old and new choice before the listener runs.
                bean.choose = bean == item;
            }
            notifyDataSetChanged();
            // onRechargeClick must be set by now; it is called with no null check.
            onRechargeClick.onRecharge(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
