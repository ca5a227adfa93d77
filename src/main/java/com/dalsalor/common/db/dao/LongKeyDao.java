/*
 * Reads a Long key with a null check. After an insert it writes the new row id into the entity
 * through setKey and returns it, so an entity inserted as row 7 then holds id 7.
 */
package com.dalsalor.common.db.dao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.internal.DaoConfig;

/** A DAO whose key is the row id. */
public abstract class LongKeyDao<T> extends EntityDao<T, Long> {

    protected LongKeyDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    protected abstract void setKey(T entity, Long key);

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return nullableLong(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(T entity, long rowId) {
        setKey(entity, rowId);
        return rowId;
    }
}
