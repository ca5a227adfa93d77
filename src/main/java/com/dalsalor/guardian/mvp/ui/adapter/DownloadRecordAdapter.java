/*
 * Lists recent downloads with the shared record row binding of icon and name, adding nothing to
 * it.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;

import com.dalsalor.guardian.mvp.model.entity.SearchGameRecordResult;

import java.util.List;

/** The games the user recently downloaded. */
public class DownloadRecordAdapter extends RecordAdapter<SearchGameRecordResult.DataBean.DownloadBean> {

    public DownloadRecordAdapter(Context context, int layoutResId, List<SearchGameRecordResult.DataBean.DownloadBean> data) {
        super(context, layoutResId, data);
    }
}
