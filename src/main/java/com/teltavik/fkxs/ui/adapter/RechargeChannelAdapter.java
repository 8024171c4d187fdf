/*
 * Reuses RechargeGoldAdapter's item_recharge row and holder for pay channels. The adapter only
 * reports taps; selection lives in each channel's choose flag.
 */
package com.teltavik.fkxs.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.model.PayBeen;

import java.util.List;

/**
 * The pay channels; the chosen one carries a check mark.
 */
public class RechargeChannelAdapter extends RecyclerView.Adapter<RechargeGoldAdapter.ViewHolder> {
    private final List<PayBeen.ItemsBean.PalChannelBean> list;
    private final Activity activity;
    /**
     * Must be set through setOnRechargeClick before any row is tapped; the click handler calls it
     * with no null check.
     */
    private onRechargeClick onRechargeClick;

    public interface onRechargeClick {
        void onRecharge(int position);
    }

    public RechargeChannelAdapter(List<PayBeen.ItemsBean.PalChannelBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    public void setOnRechargeClick(onRechargeClick onRechargeClick) {
        this.onRechargeClick = onRechargeClick;
    }

    @NonNull
    @Override
    public RechargeGoldAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RechargeGoldAdapter.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_recharge, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeGoldAdapter.ViewHolder holder, int position) {
        PayBeen.ItemsBean.PalChannelBean channel = list.get(position);
        // A chosen channel gets the check mark in the price slot and the filled style; an unchosen
        // one gets empty text and the plain style.
        holder.bind(activity, channel.title, channel.choose ? "✓" : "", channel.choose);
        // Unlike the gold list, this adapter never changes choose itself, so the handler must
        // update the flags and notify for the mark to move.
        holder.itemView.setOnClickListener(v -> onRechargeClick.onRecharge(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
