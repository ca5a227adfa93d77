/*
 * Base DAO for entities whose only column is the row id. Reading fills the id from the column at
 * offset, and binding puts it at index 1. LongKeyDao writes the row id of an insert back into the
 * entity.
 */
package com.dalsalor.common.db.dao;

import android.database.Cursor;

import com.dalsalor.common.db.entity.IdEntity;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** The DAO of an entity that holds only its row id. */
public abstract class IdEntityDao<T extends IdEntity> extends LongKeyDao<T> {

    protected IdEntityDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        entity.setId(nullableLong(cursor, offset));
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, T entity) {
        // A null id stays unbound, so SQLite assigns the row id.
        bind(stmt, 1, entity.getId());
    }

    @Override
    protected Long getKey(T entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected void setKey(T entity, Long key) {
        entity.setId(key);
    }
}
