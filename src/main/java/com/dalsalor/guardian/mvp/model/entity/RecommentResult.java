/*
 * Models a page of recommended items, with total counting all pages and list holding only this
 * page. Each Game is either a game or goods, decided by type, and goods are further split by
 * goodstype. Its ids, name and icon identify and show what the entry opens.
 */
package com.dalsalor.guardian.mvp.model.entity;

import java.util.List;

/** A page of recommended games and how many there are in all. */
public class RecommentResult extends BaseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Comparing the number of items loaded so far with total tells whether another page
         * exists.
         */
        private int total;
        private List<Game> list;

        public int getTotal() {
            return total;
        }

        public List<Game> getList() {
            return list;
        }

        public static class Game {
            /** "2" a game, else goods. */
            private String type;
            /** "1" a product, else a private server. */
            private String goodstype;
            private String gameid;
            private String gameicon;
            private String gamename;
            private String platformid;
            private String brief;

            public String getType() {
                return type;
            }

            public String getGoodstype() {
                return goodstype;
            }

            public String getGameid() {
                return gameid;
            }

            public String getGameicon() {
                return gameicon;
            }

            public String getGamename() {
                return gamename;
            }

            public String getPlatformid() {
                return platformid;
            }

            public String getBrief() {
                return brief;
            }
        }
    }
}
