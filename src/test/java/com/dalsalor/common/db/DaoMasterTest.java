/*
 * Robolectric tests of the greenDAO database. They check the tables a new DevOpenHelper creates, a
 * save and reload through DownloadTaskManager, and what the helper does when it opens a file with
 * an older schema version. Each test starts from TestEnv.reset, so the static database session and
 * app context point at the current test's Application.
 */
package com.dalsalor.common.db;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalsalor.common.TestEnv;
import com.dalsalor.common.db.dao.DaoMaster;
import com.dalsalor.common.db.dao.DownloadTaskDao;
import com.dalsalor.common.db.entity.DownloadTask;
import com.dalsalor.common.db.manager.DownloadTaskManager;

import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DaoMasterTest {
    private Application app;

    @Before
    public void setUp() {
        app = TestEnv.reset();
    }

    @Test
    public void freshDatabaseHasAllNineTables() {
        // A new file name gives a database with no earlier schema, so opening it creates every
        // table.
        Database db = new DaoMaster.DevOpenHelper(app, "fresh.db").getWritableDb();
        List<String> tables = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        // containsAll lets the list hold extra tables that SQLite or Android add. The list itself
        // is the failure message.
        assertTrue(tables.toString(), tables.containsAll(Arrays.asList("DOWNLOAD_TASK", "NOTICE", "PLATFORM",
                "PLATFORM_INFO", "PLUGIN_MESSAGE", "SEARCH_RECORD", "SUB_PACKAGE", "USER_DATA_BEAN", "VIDEO_RECORD")));
    }

    @Test
    public void downloadTaskRoundTripsThroughTheManager() {
        DownloadTask task = new DownloadTask();
        task.setId(42L);
        task.setUrl("http://host/game.apk");
        task.setPath("/sdcard/game.apk");
        task.setStatus(7);
        task.setTotal(2048);
        task.setShowInstalled(true);
        // Both saves use id 42, so the second replaces the first instead of adding a row. The
        // reads below expect one row with status 2.
        new DownloadTaskManager().insertOrReplace(task);
        task.setStatus(2);
        new DownloadTaskManager().insertOrReplace(task);

        List<DownloadTask> found = new DownloadTaskManager().getQueryBuilder()
                .where(DownloadTaskDao.Properties.Path.eq("/sdcard/game.apk")).list();
        assertEquals(1, found.size());
        DownloadTask read = new DownloadTaskManager().getQueryBuilder()
                .where(DownloadTaskDao.Properties.Id.eq(42L)).unique();
        assertEquals("http://host/game.apk", read.getUrl());
        assertEquals(2, read.getStatus());
        assertEquals(2048, read.getTotal());
        assertTrue(read.getShowInstalled());
    }

    @Test
    public void devHelperUpgradeDropsTheRows() {
        Database db = new DaoMaster.DevOpenHelper(app, "old.db").getWritableDb();
        db.execSQL("INSERT INTO DOWNLOAD_TASK (_id, CREATE_TIME, STATUS, OFFSET, TOTAL, PROGRESS, SHOW_INSTALLED) VALUES (1, 0, 2, 0, 0, 0, 0)");
        // Lowering user_version by one makes the next open see an older schema and run the
        // upgrade.
        db.execSQL("PRAGMA user_version = " + (DaoMaster.SCHEMA_VERSION - 1));
        ((SQLiteDatabase) db.getRawDatabase()).close();

        // The first connection is closed so this helper opens the file anew. DevOpenHelper's
        // upgrade drops and recreates the tables, so the inserted row is gone.
        Database upgraded = new DaoMaster.DevOpenHelper(app, "old.db").getWritableDb();
        Cursor cursor = upgraded.rawQuery("SELECT COUNT(*) FROM DOWNLOAD_TASK", null);
        cursor.moveToFirst();
        assertEquals(0, cursor.getInt(0));
        cursor.close();
    }
}
