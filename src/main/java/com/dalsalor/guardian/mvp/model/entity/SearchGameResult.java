/*
 * Models a page of search hits, where data wraps a second data list reached as
 * getData().getData(). Each GameInfo tells whether it is a game or goods, and for goods whether it
 * is a product or a private server. Its ispay and show_bt fields are named like those of a
 * more-games entry.
 */
package com.dalsalor.guardian.mvp.model.entity;

import java.util.List;

/** A page of games whose name matches a search. */
public class SearchGameResult extends BaseResult {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * This is null if the answer omits it, so check it before iterating.
         */
        private List<GameInfo> data;

        public List<GameInfo> getData() {
            return data;
        }

        public static class GameInfo {
            private String gameid;
            private String gamename;
            private String gameicon;
            private String platformid;
            /** "2" a game, else goods. */
            private String type;
            /** "1" a product, else a private server. */
            private String goodstype;
            private int ispay;
            private String show_bt;

            public String getGameid() {
                return gameid;
            }

            public String getGamename() {
                return gamename;
            }

            public String getGameicon() {
                return gameicon;
            }

            public String getPlatformid() {
                return platformid;
            }

            public String getType() {
                return type;
            }

            public String getGoodstype() {
                return goodstype;
            }

            public int getIspay() {
                return ispay;
            }

            public String getShow_bt() {
                return show_bt;
            }
        }
    }
}
