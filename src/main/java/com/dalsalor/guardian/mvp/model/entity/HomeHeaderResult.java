/*
 * Models the home header, where data carries the banner list and the linkimg list of promotion
 * images. Each banner opens either its url or a game chosen by classifygameid, and each link image
 * opens an entry chosen by linkkey.
 */
package com.dalsalor.guardian.mvp.model.entity;

import java.util.List;

/** The home header: its banners and the two promotion images. */
public class HomeHeaderResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BannerBean> banner;
        private List<LinkimgBean> linkimg;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<LinkimgBean> getLinkimg() {
            return linkimg;
        }

        public static class BannerBean {
            private String img;
            /**
             * Read only when classifygameid is 0.
             */
            private String url;
            private String gamename;
            /** 0 opens url in the web page, else the game. */
            private int classifygameid;

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }

            public String getGamename() {
                return gamename;
            }

            public int getClassifygameid() {
                return classifygameid;
            }
        }

        public static class LinkimgBean {
            private String img;
            /** The entry it opens (HomeFragment.openEntry). */
            private int linkkey;

            public String getImg() {
                return img;
            }

            public int getLinkkey() {
                return linkkey;
            }
        }
    }
}
