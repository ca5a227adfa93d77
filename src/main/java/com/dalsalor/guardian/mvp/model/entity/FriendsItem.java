package com.dalsalor.guardian.mvp.model.entity;

/** A tapped community post, handed to the screen that opens it. */
public class FriendsItem {
    /**
     * Holds the caller's bean itself, not a copy, so later changes to it show here.
     */
    private final FriendsResult.DataBeanX.DataBean resultList;

    public FriendsItem(FriendsResult.DataBeanX.DataBean resultList) {
        this.resultList = resultList;
    }

    public FriendsResult.DataBeanX.DataBean getResultList() {
        return resultList;
    }
}
