package com.dalsalor.guardian.mvp.model.entity;

/** The server's answer for a sub-package: data is its download url, empty while it is built. */
public class SubPackageResult extends BaseResult {
    /**
     * Filled only from the response; there is no setter, so app code never changes it.
     */
    private String data;

    public String getData() {
        return data;
    }
}
