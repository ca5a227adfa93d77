/*
 * Stores PlatformInfo objects in the PLATFORM_INFO table, a single row-id column. IdEntityDao does
 * the reading, binding and key work, so this class only names the table and creates the entity.
 */
package com.dalsalor.common.db.dao;

import com.dalsalor.common.db.entity.PlatformInfo;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class PlatformInfoDao extends IdEntityDao<PlatformInfo> {
    public static final String TABLENAME = "PLATFORM_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public PlatformInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true this runs CREATE TABLE IF NOT EXISTS "PLATFORM_INFO" ("_id"
        // INTEGER PRIMARY KEY);
        createTable(db, ifNotExists, TABLENAME, Properties.Id);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected PlatformInfo newEntity() {
        return new PlatformInfo();
    }
}
