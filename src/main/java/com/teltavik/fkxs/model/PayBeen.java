/*
 * A Gson-filled reply model. ItemsBean is reused by VipPayBeen for the VIP plans, and
 * GooglePayActivity buys an item through its goods_id.
 */
package com.teltavik.fkxs.model;

import java.util.List;

/**
 * The pay center (/pay/center): balance, gold items, instructions and bundle cards.
 */
public class PayBeen {
    public UnitTagBean unit_tag;
    public String goldRemain;
    public List<ItemsBean> items;
    public List<String> about;
    public List<ItemsBean> bundle_items;

    public UnitTagBean getUnit_tag() {
        return unit_tag;
    }

    public static class UnitTagBean {
        public String currencyUnit;

        public String getCurrencyUnit() {
            return currencyUnit;
        }
    }

    public static class ItemsBean {
        public String goods_id;
        public String title;
        public String fat_price;
        /**
         * Selection state kept on the item itself, for whichever screen shows the list.
         */
        public boolean choose;
        public List<PalChannelBean> pal_channel;

        /**
         * The price is kept as the string the server sends; it is shown as given, not computed.
         */
        public String getFat_price() {
            return fat_price;
        }

        /**
         * The payment channels offered for one item, each with its own channel id, gateway and
         * selection flag.
         */
        public static class PalChannelBean {
            public int channel_id;
            public String title;
            public String gateway;
            public boolean choose;

            public int getChannel_id() {
                return channel_id;
            }

            public String getGateway() {
                return gateway;
            }
        }
    }
}
