/*
 * Binds a section like its parent, then shows the image of the first advert only and makes a click
 * on it report that advert bean. super.setData must run first, because it hides home_item_ad_img
 * on every bind and would undo this.
 */
package com.dalsalor.guardian.mvp.ui.holder;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.model.entity.HomeDataResult;
import com.dalsalor.guardian.mvp.model.entity.HomeEntity;
import com.dalsalor.guardian.mvp.ui.adapter.GameRows;

import java.util.List;

/** A section's games under its advert; a click on the advert reports it with AD_LINK_ID. */
public class HomeAdvertiseListHolder extends HomeSectionHolder {

    public HomeAdvertiseListHolder(Context context, BaseViewHolder helper) {
        super(context, helper);
    }

    @Override
    public void setData(HomeEntity entity) {
        super.setData(entity);
        List<HomeDataResult.DataBean.AdvertiseImgBean> adverts = entity.getData().getAdvertiseimg();
        // A null or empty advert list leaves the image hidden, as the parent left it.
        if (adverts != null && !adverts.isEmpty()) {
            helper.setGone(R.id.home_item_ad_img, true);
            GameRows.showIcon(context, adverts.get(0).getImg(), helper.getView(R.id.home_item_ad_img));
            onClickReport(R.id.home_item_ad_img, adverts.get(0), AD_LINK_ID);
        }
    }
}
