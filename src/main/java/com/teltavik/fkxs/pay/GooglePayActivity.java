/*
 * Abstract base for pay screens that holds one BillingClient shared by buying, restoring and the
 * steps after verification. Subclasses call initPlay first, since buy, queryPurchaseHistoryAsync
 * and the consume or acknowledge step all use billingClient. New and restored purchases meet in
 * onPurchasesUpdated, so both pass through the same verify step, and nothing is consumed until the
 * server accepts it.
 */
package com.teltavik.fkxs.pay;

import android.view.View;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.teltavik.fkxs.base.BaseActivity;
import com.teltavik.fkxs.eventbus.RefreshMine;
import com.teltavik.fkxs.model.PayBeen;
import com.teltavik.fkxs.net.HttpUtils;
import com.teltavik.fkxs.net.ReaderParams;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

/**
 * Google Play purchases for the pay screens. A bought item reaches onPurchasesUpdated, is verified
 * with the server (/pay/google-verify), then consumed (a subscription acknowledged), and
 * RefreshMine(2) is posted. Without a store the client answers unavailable and nothing is bought.
 */
public abstract class GooglePayActivity extends BaseActivity implements View.OnClickListener, PurchasesUpdatedListener {
    /**
     * Null until initPlay runs, and every purchase call dereferences it.
     */
    public BillingClient billingClient;

    @Override
    public void initData() {
    }

    public void initPlay() {
        // This activity is the purchase listener, so every finished billing flow lands in
        // onPurchasesUpdated; the builder needs pending purchases enabled before it will build.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            // The setup result is not inspected here; a query made before the connection is ready
            // returns a non-OK code and stops at the check in buy.
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void payGood(PayBeen.ItemsBean itemsBean) {
        // The one-time item type; after verification the item is consumed so it can be bought
        // again.
        buy(itemsBean.goods_id, BillingClient.ProductType.INAPP);
    }

    public void payVipGood(PayBeen.ItemsBean itemsBean) {
        // The subscription type; after verification it is acknowledged instead of consumed.
        buy(itemsBean.goods_id, BillingClient.ProductType.SUBS);
    }

    private void buy(String goods_id, String type) {
        // Queries exactly one product, the goods_id given by the server.
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(
                QueryProductDetailsParams.Product.newBuilder().setProductId(goods_id).setProductType(type).build())).build();
        billingClient.queryProductDetailsAsync(params, (result, list) -> {
            // An unknown id, a wrong type or a failed query ends here silently, and no billing
            // screen opens.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || list.isEmpty()) {
                return;
            }
            // Only one product was asked for, so the first entry is that product.
            ProductDetails details = list.get(0);
            BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
            // A subscription is bought through its first offer.
            if (details.getSubscriptionOfferDetails() != null) {
                // One-time items have no offer list, so they skip this and need no token.
                builder.setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken());
            }
            // Opens the store's purchase screen on this activity; the result comes back through
            // onPurchasesUpdated.
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(builder.build())).build());
        });
    }

    /**
     * Restore: the purchases the store still holds go through verification again.
     */
    public void queryPurchaseHistoryAsync(boolean b) {
        // Both one-time items and subscriptions are queried, and each reply goes straight to
        // onPurchasesUpdated as if it had just been bought.
        for (String type : new String[]{BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS}) {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(), this::onPurchasesUpdated);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Cancels and errors come back non-OK and are dropped.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || list == null) {
            return;
        }
        for (Purchase purchase : list) {
            // Pending purchases are skipped here and are verified once a later update reports them
            // as purchased.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                verify(purchase);
            }
        }
    }

    private void verify(Purchase purchase) {
        ReaderParams params = new ReaderParams(activity);
        // Only the first product id of the purchase is sent, along with its token.
        params.putExtraParams("goods_id", purchase.getProducts().get(0));
        params.putExtraParams("purchase_token", purchase.getPurchaseToken());
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/pay/google-verify", params.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String s) {
                // An auto-renewing purchase is treated as a subscription; one already
                // acknowledged, as on a restore, is left as it is.
                if (purchase.isAutoRenewing()) {
                    if (!purchase.isAcknowledged()) {
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(), r -> {
                        });
                    }
                } else {
                    // Consuming removes the item from what the store lists as owned, so a later
                    // restore no longer sees it.
                    billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (r, t) -> {
                    });
                }
                // Posted right after the consume or acknowledge starts, without waiting for its
                // result.
                EventBus.getDefault().post(new RefreshMine(2));
            }

            @Override
            public void onErrorResponse(String msg) {
            }
        });
    }
}
