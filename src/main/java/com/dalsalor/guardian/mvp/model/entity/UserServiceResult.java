/*
 * Carries the customer-service contact, a phone number and a qq contact as strings inside data.
 * ApiPresenter.loadUserService hands the DataBean on as received.
 */
package com.dalsalor.guardian.mvp.model.entity;

/** How to reach the app's customer service. */
public class UserServiceResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String phone;
        private String qq;

        public String getPhone() {
            return phone;
        }

        public String getQq() {
            return qq;
        }
    }
}
