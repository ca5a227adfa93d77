/*
 * Holds one page of replies under a post as the server returns it, with data wrapping a total
 * count and the page's Comment list. FriendsDetailPresenter.getReplyList reads both: it reports an
 * error when data is missing, handles an empty list by whether the page is the first, and
 * otherwise hands the list on with the count.
 */
package com.dalsalor.guardian.mvp.model.entity;

import java.util.List;

/** A page of a post's replies and how many there are. */
public class FriendsReplyListResult extends BaseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The server's total reply count. It is passed to the view with every page, including an
         * empty first page.
         */
        private int count;
        /**
         * This is null if the answer omits it, and may be empty. A later page with no entries ends
         * the list instead of being shown.
         */
        private List<Comment> list;

        public int getCount() {
            return count;
        }

        public List<Comment> getList() {
            return list;
        }

        public static class Comment {
            private String id;
            private String appuserid;
            private String nickname;
            private String user_icon;
            private String content;
            /**
             * Thumbs is a string here, while FriendsResult keeps a post's thumbs as an int, so
             * parse it before any arithmetic.
             */
            private String thumbs;
            /** Seconds. */
            private long create_time;
            /** "1" when the user follows its author. */
            private String isfollow;
            /** "1" when it is the adopted answer. */
            private String isaccept;

            public String getId() {
                return id;
            }

            public String getAppuserid() {
                return appuserid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUser_icon() {
                return user_icon;
            }

            public String getContent() {
                return content;
            }

            public String getThumbs() {
                return thumbs;
            }

            public long getCreate_time() {
                return create_time;
            }

            public String getIsfollow() {
                return isfollow;
            }

            public String getIsaccept() {
                return isaccept;
            }
        }
    }
}
