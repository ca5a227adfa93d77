/*
 * Models one page of a home section's games. Data wraps the game list and the section's Advertise,
 * whose image serves as the header in style 1. MoreGameEntity pairs each DataBean with the
 * section's style to choose the row it is shown in.
 */
package com.dalsalor.guardian.mvp.model.entity;

import java.util.List;

/** A page of a home section's games, with the section's advert. */
public class MoreGameResult extends BaseResult {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;
        /**
         * This is null if the answer omits it, and only its image is read, so check it before
         * loading the header.
         */
        private Advertise advertise;

        public List<DataBean> getData() {
            return data;
        }

        public Advertise getAdvertise() {
            return advertise;
        }

        public static class DataBean {
            private String classifygameid;
            private String gamename;
            private String gameicon;
            private String brief;
            /** 1 the game can be recharged, 0 it has rebates. */
            private int ispay;
            /** "0" hides the rebate entry. */
            private String show_bt;

            public String getClassifygameid() {
                return classifygameid;
            }

            public String getGamename() {
                return gamename;
            }

            public String getGameicon() {
                return gameicon;
            }

            public String getBrief() {
                return brief;
            }

            public int getIspay() {
                return ispay;
            }

            public String getShow_bt() {
                return show_bt;
            }
        }

        public static class Advertise {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
