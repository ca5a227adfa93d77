package com.dalsalor.common.db.dao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

/** A DAO whose key is a text id the entity carries itself. */
public abstract class StringKeyDao<T> extends EntityDao<T, String> {

    protected StringKeyDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        return string(cursor, offset);
    }

    /**
     * The text key is not the row id, so the row id is ignored and the entity's own id returned.
     */
    @Override
    protected String updateKeyAfterInsert(T entity, long rowId) {
        return getKey(entity);
    }
}
