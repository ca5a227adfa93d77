/*
 * Binds a section like its parent, then shows home_item_more2_tv with getPlatename2() and makes
 * its click report a null object with MORE2_ID as position. super.setData must come first, since
 * the parent hides that button on every bind.
 */
package com.dalsalor.guardian.mvp.ui.holder;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.model.entity.HomeEntity;

/** Games of two platforms: a second "more" button opens the second one (MORE2_ID). */
public class HomeMultiPlatformHolder extends HomeSectionHolder {

    public HomeMultiPlatformHolder(Context context, BaseViewHolder helper) {
        super(context, helper);
    }

    @Override
    public void setData(HomeEntity entity) {
        super.setData(entity);
        helper.setText(R.id.home_item_more2_tv, entity.getData().getPlatename2()).setGone(R.id.home_item_more2_tv, true);
        onClickReport(R.id.home_item_more2_tv, null, MORE2_ID);
    }
}
