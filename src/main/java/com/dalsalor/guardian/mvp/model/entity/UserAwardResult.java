package com.dalsalor.guardian.mvp.model.entity;

import java.util.List;

/** Awards the user has won and not yet been shown. */
public class UserAwardResult extends BaseResult {
    /**
     * May be null or empty; both presenters that load awards pass it to their views without
     * checking it or the code.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /** 9: a code to copy; other types are shared as a post when confirmed. */
        private int type;
        private String money;
        private String clues;
        private String share_message;

        public int getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getClues() {
            return clues;
        }

        public String getShare_message() {
            return share_message;
        }
    }
}
