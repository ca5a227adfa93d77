package com.dalsalor.guardian.mvp.model.entity;

/** A home section with the view type its data names. */
public class HomeEntity {
    private final int type;
    private final HomeDataResult.DataBean data;

    /**
     * Both are kept as given. The constructor does not check type against data.getType().
     */
    public HomeEntity(int type, HomeDataResult.DataBean data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public HomeDataResult.DataBean getData() {
        return data;
    }
}
