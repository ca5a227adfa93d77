package com.dalsalor.guardian.mvp.model.entity;

/** An answer whose data is one value, such as a balance, a score or a flag. */
public class TextResult extends BaseResult {
    /**
     * Kept as text whatever the value holds; callers compare it as text, as in
     * "1".equals(getData()).
     */
    private String data;

    public String getData() {
        return data;
    }
}
