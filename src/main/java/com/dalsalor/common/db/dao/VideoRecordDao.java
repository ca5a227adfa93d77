/*
 * Stores VideoRecord objects in VIDEO_RECORD, a table of row ids alone. IdEntityDao handles
 * reading, binding and writing the inserted row id back, so this class only names the table and
 * makes instances.
 */
package com.dalsalor.common.db.dao;

import com.dalsalor.common.db.entity.VideoRecord;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class VideoRecordDao extends IdEntityDao<VideoRecord> {
    public static final String TABLENAME = "VIDEO_RECORD";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public VideoRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this runs CREATE TABLE IF NOT EXISTS "VIDEO_RECORD" ("_id" INTEGER
        // PRIMARY KEY);
        createTable(db, ifNotExists, TABLENAME, Properties.Id);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected VideoRecord newEntity() {
        return new VideoRecord();
    }
}
