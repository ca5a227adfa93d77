/*
 * Models the search screen's history, with chargelist holding recent recharges and download
 * holding recent downloads. ChargelistBean extends DownloadBean, so a recharge has every download
 * field plus its type, goodstype and goodsid. Code written against DownloadBean can therefore read
 * entries from both lists.
 */
package com.dalsalor.guardian.mvp.model.entity;

import java.util.List;

/** The user's recent recharges and downloads, shown on the search screen. */
public class SearchGameRecordResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Either list is null if the answer omits it, so check each one on its own.
         */
        private List<ChargelistBean> chargelist;
        private List<DownloadBean> download;

        public List<ChargelistBean> getChargelist() {
            return chargelist;
        }

        public List<DownloadBean> getDownload() {
            return download;
        }

        public static class DownloadBean {
            private String classifygameid;
            private String gameicon;
            private String pfgamename;
            private String platformid;

            public String getClassifygameid() {
                return classifygameid;
            }

            public String getGameicon() {
                return gameicon;
            }

            public String getPfgamename() {
                return pfgamename;
            }

            public String getPlatformid() {
                return platformid;
            }
        }

        public static class ChargelistBean extends DownloadBean {
            /** "2" a game, else goods. */
            private String type;
            /**
             * goodstype and goodsid describe the goods when type is not "2".
             */
            private String goodstype;
            private String goodsid;

            public String getType() {
                return type;
            }

            public String getGoodstype() {
                return goodstype;
            }

            public String getGoodsid() {
                return goodsid;
            }
        }
    }
}
