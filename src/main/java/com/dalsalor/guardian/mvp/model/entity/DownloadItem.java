package com.dalsalor.guardian.mvp.model.entity;

import com.dalsalor.common.db.entity.DownloadTask;
import com.dalsalor.common.db.entity.SubPackage;
import com.dalsalor.common.download.IDownloadListener;

/** A row of the download manager: a download task (type 0) or a sub-package being built (type 1). */
public class DownloadItem {
    public DownloadTask downloadTask;
    public SubPackage subPackage;
    public IDownloadListener listener;

    public int itemType() {
        // Any row with a download task is type 0, even if subPackage is also set. With both null
        // it is type 1.
        return downloadTask != null ? 0 : 1;
    }
}
