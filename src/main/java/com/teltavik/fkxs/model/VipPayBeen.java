/*
 * Gson model whose plans reuse PayBeen.ItemsBean, so the VIP screen and
 * GooglePayActivity.payVipGood read the same goods_id and price fields.
 */
package com.teltavik.fkxs.model;

import java.util.List;

/**
 * The VIP page (/pay/baoyue-video): the user's VIP state, the plans and the exclusive link.
 */
public class VipPayBeen {
    private UserBean user;
    private List<PayBeen.ItemsBean> list;
    private String url;

    public UserBean getUser() {
        return user;
    }

    public List<PayBeen.ItemsBean> getList() {
        return list;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Profile and membership details; baoyue_status is an int flag and expiry_date a string, as
     * sent by the server.
     */
    public static class UserBean {
        private String nickname;
        private String avatar;
        private int baoyue_status;
        private String vip_desc;
        private String expiry_date;
        /**
         * These two fields are public and have no getters, unlike the rest of this class.
         */
        public String vip_library;
        public String vip_library_desc;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getBaoyue_status() {
            return baoyue_status;
        }

        public String getVip_desc() {
            return vip_desc;
        }

        public String getExpiry_date() {
            return expiry_date;
        }
    }
}
