package com.dalsalor.guardian.mvp.model.entity;

/** A game of the more-games list in the section's style (1 or 2), which decides its row. */
public class MoreGameEntity {
    private final int style;
    private final MoreGameResult.DataBeanX.DataBean dataBeanX;

    /**
     * Both are kept as passed, and style is not checked to be 1 or 2.
     */
    public MoreGameEntity(int style, MoreGameResult.DataBeanX.DataBean dataBeanX) {
        this.style = style;
        this.dataBeanX = dataBeanX;
    }

    public int getStyle() {
        return style;
    }

    public MoreGameResult.DataBeanX.DataBean getDataBeanX() {
        return dataBeanX;
    }
}
