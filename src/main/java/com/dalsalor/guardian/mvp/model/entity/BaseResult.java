package com.dalsalor.guardian.mvp.model.entity;

/** What every server answer carries: code 0 for success, else msg says why. */
public class BaseResult {
    /**
     * Gson fills both from the JSON and nothing else sets them. A missing code reads 0, the same
     * as success.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
