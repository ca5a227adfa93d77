/*
 * Describes one recently recharged game through the Order that produced it, so the same values can
 * be used to start that recharge again. Unlike the other entities here, GamesItem is not itself a
 * BaseResult: the nested Result is the server's answer and holds a list of GamesItem. Order
 * carries the platform, account, role, server and channel of the game, plus the goods and exchange
 * details that matter when the order was for goods.
 */
package com.dalsalor.guardian.mvp.model.entity;

import java.util.List;

/** A game the user recently recharged, with the order that can be repeated. */
public class GamesItem {
    /**
     * This is public and has no getter, unlike the private fields of the other entities. It is an
     * item's only data and is null if the entry omits it.
     */
    public Order order;

    /** The server's answer: the recent games. */
    public static class Result extends BaseResult {
        /**
         * This is null if the answer omits data, so check it before iterating.
         */
        private List<GamesItem> data;

        public List<GamesItem> getData() {
            return data;
        }
    }

    /** Type "2", "3" or "4" a game account order, "1" goods (goodstype "3" a game's goods). */
    public static class Order {
        private String type;
        private String gameid;
        private String platformid;
        private String gameicon;
        private String platformname;
        private String platformicon;
        private String pfgamename;
        private String input_account;
        private String account;
        private String rolename;
        private String server;
        private String channel;
        private String channelname;
        private String goodstype;
        private String goodsid;
        private String goodsname;
        private String goodsmoney;
        /**
         * Stock, exchange amounts, the ratio and the goods money are all strings. Parse them
         * before arithmetic, and expect a NumberFormatException on an empty or malformed value.
         */
        private String stock;
        private String exchange_unit;
        private String exchange_money;
        private String exchange_ratio;
        private String qq;
        private String user_remark;
        /**
         * The first-recharge and refill discounts are also strings, so they need the same parsing
         * before any calculation.
         */
        private String frist_discount;
        private String refill_discount;

        public String getType() {
            return type;
        }

        public String getGameid() {
            return gameid;
        }

        public String getPlatformid() {
            return platformid;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getPlatformname() {
            return platformname;
        }

        public String getPlatformicon() {
            return platformicon;
        }

        public String getPfgamename() {
            return pfgamename;
        }

        public String getInput_account() {
            return input_account;
        }

        public String getAccount() {
            return account;
        }

        public String getRolename() {
            return rolename;
        }

        public String getServer() {
            return server;
        }

        public String getChannel() {
            return channel;
        }

        public String getChannelname() {
            return channelname;
        }

        public String getGoodstype() {
            return goodstype;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodsmoney() {
            return goodsmoney;
        }

        public String getStock() {
            return stock;
        }

        public String getExchange_unit() {
            return exchange_unit;
        }

        public String getExchange_money() {
            return exchange_money;
        }

        public String getExchange_ratio() {
            return exchange_ratio;
        }

        public String getQq() {
            return qq;
        }

        public String getUser_remark() {
            return user_remark;
        }

        public String getFrist_discount() {
            return frist_discount;
        }

        public String getRefill_discount() {
            return refill_discount;
        }
    }
}
