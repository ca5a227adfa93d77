/*
 * Stores SearchRecord objects in the SEARCH_RECORD table, whose only column is the row id.
 * IdEntityDao reads, binds and keys the entity, so this class only supplies the table name and new
 * instances.
 */
package com.dalsalor.common.db.dao;

import com.dalsalor.common.db.entity.SearchRecord;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class SearchRecordDao extends IdEntityDao<SearchRecord> {
    public static final String TABLENAME = "SEARCH_RECORD";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public SearchRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false this runs CREATE TABLE "SEARCH_RECORD" ("_id" INTEGER PRIMARY
        // KEY);
        createTable(db, ifNotExists, TABLENAME, Properties.Id);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected SearchRecord newEntity() {
        return new SearchRecord();
    }
}
