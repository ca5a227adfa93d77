/*
 * Wraps the user's VIP level inside data as a name string rather than a number, so callers compare
 * or show the name itself.
 */
package com.dalsalor.guardian.mvp.model.entity;

/** The user's VIP level. */
public class GetVipResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** "VIP0" to "VIP6". */
        private String vip_name;

        public String getVip_name() {
            return vip_name;
        }
    }
}
