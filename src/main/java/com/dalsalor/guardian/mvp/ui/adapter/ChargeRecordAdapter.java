/*
 * Reuses the record row binding of icon and name for the charge list; its entry type extends the
 * download entry.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;

import com.dalsalor.guardian.mvp.model.entity.SearchGameRecordResult;

import java.util.List;

/** The games the user recently recharged. */
public class ChargeRecordAdapter extends RecordAdapter<SearchGameRecordResult.DataBean.ChargelistBean> {

    public ChargeRecordAdapter(Context context, int layoutResId, List<SearchGameRecordResult.DataBean.ChargelistBean> data) {
        super(context, layoutResId, data);
    }
}
