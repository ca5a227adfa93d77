/*
 * Models a page of home-screen sections. Each DataBean is one section whose type selects its view,
 * and whose list and advertiseimg supply its games and adverts. A section names up to two plates
 * by key and name, and its style decides whether the more-games page shows the advert header.
 * HomeEntity pairs a section with its type.
 */
package com.dalsalor.guardian.mvp.model.entity;

import java.util.List;

/** A page of home sections. */
public class HomeDataResult extends BaseResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** The section's view type (HomeAdapter). */
        private int type;
        private String platekey;
        private String platename;
        /**
         * A second key and name pair, for sections that name two plates.
         */
        private String platekey2;
        private String platename2;
        /** The more-games style: 1 with the advert header, 2 without. */
        private int style;
        /**
         * Both lists are null if the answer omits them, so check each one before iterating.
         */
        private List<ListBean> list;
        private List<AdvertiseImgBean> advertiseimg;

        public int getType() {
            return type;
        }

        public String getPlatekey() {
            return platekey;
        }

        public String getPlatename() {
            return platename;
        }

        public String getPlatekey2() {
            return platekey2;
        }

        public String getPlatename2() {
            return platename2;
        }

        public int getStyle() {
            return style;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<AdvertiseImgBean> getAdvertiseimg() {
            return advertiseimg;
        }

        public static class ListBean {
            /**
             * This and the other game ids here are strings, as in MoreGameResult. HomeHeaderResult
             * banners keep classifygameid as an int, so convert before comparing the two.
             */
            private String classifygameid;
            private String gamename;
            private String gameicon;
            private String img;
            private String size;
            /**
             * A string, separate from the section's own int type one level up.
             */
            private String type;
            /**
             * ispay and show_discount are int flags, while the discount and rebate beside them are
             * strings.
             */
            private int ispay;
            private int show_discount;
            private String frist_discount;
            private String firstrebate;

            public String getClassifygameid() {
                return classifygameid;
            }

            public String getGamename() {
                return gamename;
            }

            public String getGameicon() {
                return gameicon;
            }

            public String getImg() {
                return img;
            }

            public String getSize() {
                return size;
            }

            public String getType() {
                return type;
            }

            public int getIspay() {
                return ispay;
            }

            public int getShow_discount() {
                return show_discount;
            }

            public String getFrist_discount() {
                return frist_discount;
            }

            public String getFirstrebate() {
                return firstrebate;
            }
        }

        /** An advert of a section: its image and where it links (HomeAdapter.jumpToPage). */
        public static class AdvertiseImgBean {
            private String img;
            /**
             * An int key that HomeAdapter.jumpToPage branches on. classifygameid names the game
             * when the advert leads to one.
             */
            private int linkkey;
            private String classifygameid;

            public String getImg() {
                return img;
            }

            public int getLinkkey() {
                return linkkey;
            }

            public String getClassifygameid() {
                return classifygameid;
            }
        }
    }
}
