package com.dalsalor.common.db.dao;

import android.database.Cursor;

import com.dalsalor.common.db.entity.PlatformInfo;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PlatformInfoDao extends LongKeyDao<PlatformInfo> {
    public static final String TABLENAME = "PLATFORM_INFO";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public PlatformInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.Id);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected PlatformInfo newEntity() {
        return new PlatformInfo();
    }

    @Override
    protected void readEntity(Cursor cursor, PlatformInfo entity, int offset) {
        entity.setId(nullableLong(cursor, offset));
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, PlatformInfo entity) {
        bind(stmt, 1, entity.getId());
    }

    @Override
    protected Long getKey(PlatformInfo entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected void setKey(PlatformInfo entity, Long key) {
        entity.setId(key);
    }
}
