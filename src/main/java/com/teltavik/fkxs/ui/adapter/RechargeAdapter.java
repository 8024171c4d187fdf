/*
 * Plugs PayBeen items into a banner by reusing RechargeGoldAdapter's row and holder.
 * onCreateHolder inflates item_recharge at full size, and onBindView fills it through
 * ViewHolder.bind.
 */
package com.teltavik.fkxs.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.model.PayBeen;
import com.teltavik.fkxs.ui.view.screcyclerview.SCOnItemClickListener;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * The bundle cards of the pay center's banner; a tap hands (0, position, item) to the listener.
 */
public class RechargeAdapter extends BannerAdapter<PayBeen.ItemsBean, RechargeGoldAdapter.ViewHolder> {
    private final Activity activity;
    private final SCOnItemClickListener<PayBeen.ItemsBean> listener;

    public RechargeAdapter(Activity activity, List<PayBeen.ItemsBean> list, SCOnItemClickListener<PayBeen.ItemsBean> listener) {
        super(list);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public RechargeGoldAdapter.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_recharge, parent, false);
        // ViewPager2 pages must fill the pager.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RechargeGoldAdapter.ViewHolder(view);
    }

    @Override
    public void onBindView(RechargeGoldAdapter.ViewHolder holder, PayBeen.ItemsBean data, int position, int size) {
        // Passes true for choose, so every banner card draws in the selected style (white text on
        // the main color), whatever the item's own choose flag.
        holder.bind(activity, data.title, data.fat_price, true);
        // The position the banner passes to onBindView is reported as the second argument; the
        // first is always 0.
        holder.itemView.setOnClickListener(v -> listener.OnItemClickListener(0, position, data));
    }
}
