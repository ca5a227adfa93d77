/*
 * Handles a package-install broadcast. Each stored download task with the new package's name is
 * set to status 3 and saved back, and its file path is posted on the event bus under the
 * delete-after-install tag. If no task matches, nothing is written or posted.
 */
package com.dalsalor.guardian.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsalor.common.db.dao.DownloadTaskDao;
import com.dalsalor.common.db.entity.DownloadTask;
import com.dalsalor.common.db.manager.DownloadTaskManager;
import com.dalsalor.common.utils.EventBusTags;

import org.simple.eventbus.EventBus;

/** Marks the downloads of a newly installed package installed, and has their apk deleted. */
public class PackageAddedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's data is a package URI whose scheme-specific part is the bare package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        DownloadTaskManager manager = new DownloadTaskManager();
        for (DownloadTask task : manager.getQueryBuilder().where(DownloadTaskDao.Properties.PackageName.eq(packageName)).list()) {
            task.setStatus(3);
            manager.insertOrReplace(task);
            EventBus.getDefault().post(task.getPath(), EventBusTags.DELETE_AFTER_INSTALL);
        }
    }
}
