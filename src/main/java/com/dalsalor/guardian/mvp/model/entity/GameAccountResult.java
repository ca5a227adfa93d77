/*
 * Carries a game account handed out by the server, with the account, password and remark inside
 * data. ApiPresenter.loadGameAccount passes the whole result on only when the code is 0.
 */
package com.dalsalor.guardian.mvp.model.entity;

/** A game account handed to the user. */
public class GameAccountResult extends BaseResult {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String account;
        private String password;
        private String remark;

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }

        public String getRemark() {
            return remark;
        }
    }
}
