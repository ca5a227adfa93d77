package com.dalsalor.guardian.mvp.model.entity;

import com.dalsalor.common.db.entity.UserDataBean;

/** The server's answer to a login: the user. */
public class LoginResult extends BaseResult {
    /**
     * The parsed user; null when the answer has no data.
     */
    private UserDataBean data;

    public UserDataBean getData() {
        return data;
    }
}
