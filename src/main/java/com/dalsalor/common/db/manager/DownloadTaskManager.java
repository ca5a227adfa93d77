/*
 * Manager for DownloadTask rows keyed by Long, through the shared session's DownloadTaskDao.
 */
package com.dalsalor.common.db.manager;

import com.dalsalor.common.db.entity.DownloadTask;

public class DownloadTaskManager extends BaseManager<DownloadTask, Long> {

    public DownloadTaskManager() {
        super(session().getDownloadTaskDao());
    }
}
