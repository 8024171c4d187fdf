/*
 * Holds the gold items and also defines the ViewHolder that the channel, VIP and banner pay lists
 * reuse for the item_recharge row. A tap from a signed-in user moves the single choose flag to
 * that card, records oldPosition and redraws the list. onRecharge is then called for every tap,
 * signed in or not.
 */
package com.teltavik.fkxs.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.fkxs.R;
import com.teltavik.fkxs.model.PayBeen;
import com.teltavik.fkxs.ui.utils.ColorsUtil;
import com.teltavik.fkxs.ui.utils.ImageUtil;
import com.teltavik.fkxs.utils.UserUtils;

import java.util.List;

/**
 * The gold items of the pay center as cards; the chosen one is drawn from ItemsBean.choose.
 */
public class RechargeGoldAdapter extends RecyclerView.Adapter<RechargeGoldAdapter.ViewHolder> {
    private final List<PayBeen.ItemsBean> list;
    private final Activity activity;
    /**
     * Index of the last card chosen here; starts at 0 and changes only on a signed-in tap.
     */
    public int oldPosition;
    /**
     * Needs setting before the first tap; the click handler calls it without a null check.
     */
    private onRechargeClick onRechargeClick;

    public interface onRechargeClick {
        void onRecharge(int position);
    }

    public RechargeGoldAdapter(List<PayBeen.ItemsBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    public void setOnRechargeClick(onRechargeClick onRechargeClick) {
        this.onRechargeClick = onRechargeClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_recharge, parent, false);
        // Fixes the card width at 104dp, overriding the layout's own width. getLayoutParams is
        // non-null here because inflate was given the parent.
        view.getLayoutParams().width = ImageUtil.dp2px(activity, 104);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PayBeen.ItemsBean item = list.get(position);
        holder.bind(activity, item.title, item.fat_price, item.choose);
        holder.itemView.setOnClickListener(v -> {
            // As the screen asks, the selection moves only for a signed-in user.
            if (UserUtils.isLogin(activity)) {
                for (PayBeen.ItemsBean bean : list) {
                    // Compares by identity, so exactly one item ends up chosen even if two are
                    // equal by value. With three items and a tap on the second, the flags become
                    // false, true, false.
                    bean.choose = bean == item;
                }
                oldPosition = position;
                // A full refresh, since both the old and the new chosen card need redrawing.
                notifyDataSetChanged();
            }
            // Also runs for signed-out users, with the selection left unchanged, so the handler
            // sees every tap.
            onRechargeClick.onRecharge(position);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The row of every pay list: a title and a price (or mark), filled when chosen.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views from item_recharge; any layout bound to this holder needs both ids.
         */
        TextView title, price;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_recharge_title);
            price = view.findViewById(R.id.item_recharge_price);
        }

        /**
         * Callers decide choose: the gold and VIP lists pass the item's flag, the channel list its
         * channel's flag, and the banner always true.
         */
        void bind(Activity activity, String titleText, String priceText, boolean choose) {
            title.setText(titleText);
            price.setText(priceText);
            title.setTextColor(choose ? Color.WHITE : ColorsUtil.getFontWhiteOrBlackColor(activity));
            price.setTextColor(choose ? Color.WHITE : ContextCompat.getColor(activity, R.color.main_color));
            // Chosen cards get the main-color background with white text. Unchosen cards get the
            // translucent gray background, the theme font color for the title and the main color
            // for the price.
            itemView.setBackgroundColor(ContextCompat.getColor(activity, choose ? R.color.main_color : R.color.gray_9_alpha_20));
        }
    }
}
