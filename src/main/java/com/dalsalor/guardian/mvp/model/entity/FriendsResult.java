/*
 * Models one page of community posts. The answer's data wraps a second data list, so a caller
 * reaches the posts with getData().getData(). Each DataBean carries a post's author, kind, text,
 * counts and creation time.
 */
package com.dalsalor.guardian.mvp.model.entity;

import java.util.List;

/** A page of community posts. */
public class FriendsResult extends BaseResult {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * This is null if the answer omits it, so check it before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String appuserid;
            /** "0" a post, "1" a guide, "2" a reward question. */
            private String article_type;
            private String nickname;
            private String content;
            /**
             * Thumbs and review are ints, so they can be counted up directly, unlike the string
             * thumbs of a reply in FriendsReplyListResult.
             */
            private int thumbs;
            private int review;
            /** Seconds. */
            private long create_time;

            public String getId() {
                return id;
            }

            public String getAppuserid() {
                return appuserid;
            }

            public String getArticle_type() {
                return article_type;
            }

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public int getThumbs() {
                return thumbs;
            }

            public int getReview() {
                return review;
            }

            public long getCreate_time() {
                return create_time;
            }
        }
    }
}
