package com.dalsalor.common.db.dao;

import android.database.Cursor;

import com.dalsalor.common.db.entity.Notice;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class NoticeDao extends LongKeyDao<Notice> {
    public static final String TABLENAME = "NOTICE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public NoticeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.Id);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Notice newEntity() {
        return new Notice();
    }

    @Override
    protected void readEntity(Cursor cursor, Notice entity, int offset) {
        entity.setId(nullableLong(cursor, offset));
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Notice entity) {
        bind(stmt, 1, entity.getId());
    }

    @Override
    protected Long getKey(Notice entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected void setKey(Notice entity, Long key) {
        entity.setId(key);
    }
}
