/*
 * Gson-mapped answer holding one community post in full: author, account and post type, content,
 * game, images, counts, time and reward. It also carries the solved state and the user's thumb-up
 * and follow state. Most flags are strings and are compared as text.
 */
package com.dalsalor.guardian.mvp.model.entity;

import java.util.List;

/** A community post in full. */
public class ForumDetailResult extends BaseResult {
    private Detail data;

    public Detail getData() {
        return data;
    }

    public static class Detail {
        private String appuserid;
        private String nickname;
        private String user_icon;
        private String vip_level;
        /** 1 and 2 official accounts, 3 a user. */
        private int type;
        /** "0" a post, else a reward question. */
        private String article_type;
        private String content;
        private String gamename;
        private String gameicon;
        /**
         * Null when the key is missing, so check before iterating.
         */
        private List<String> imglist;
        /**
         * Ints read 0 when their key is missing.
         */
        private int thumbs;
        private int review;
        /** Seconds. */
        private long create_time;
        /** The reward. */
        private String money;
        /** "0" unsolved, "1" solved, "2" closed. */
        private String isaccept;
        /** "1" thumbed up by the user. */
        private String isThumds;
        /** "1" followed, "0" not, empty: no follow button. */
        private String isfollow;

        public String getAppuserid() {
            return appuserid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUser_icon() {
            return user_icon;
        }

        public String getVip_level() {
            return vip_level;
        }

        public int getType() {
            return type;
        }

        public String getArticle_type() {
            return article_type;
        }

        public String getContent() {
            return content;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public List<String> getImglist() {
            return imglist;
        }

        public int getThumbs() {
            return thumbs;
        }

        public int getReview() {
            return review;
        }

        /**
         * Seconds, per the field's note; multiply by 1000 before any millisecond API, so 90
         * becomes 90000.
         */
        public long getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }

        /**
         * A String, so compare with equals, as in "1".equals(getIsaccept()), which also copes with
         * null.
         */
        public String getIsaccept() {
            return isaccept;
        }

        public String getIsThumds() {
            return isThumds;
        }

        /**
         * Three states, so check the empty string as well as "1" and "0"; a missing key gives
         * null.
         */
        public String getIsfollow() {
            return isfollow;
        }
    }
}
