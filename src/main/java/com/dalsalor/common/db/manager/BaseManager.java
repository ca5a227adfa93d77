/*
 * Gives each entity kind the same load, insert, replace, delete and query calls over a greenDAO
 * dao handed in by the subclass. Subclasses fetch that dao from session() inside their super call,
 * so the first manager built opens the shared session.
 */
package com.dalsalor.common.db.manager;

import com.dalsalor.common.db.dao.DaoMaster;
import com.dalsalor.common.db.dao.DaoSession;
import com.dalsalor.common.utils.AppParamsUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Reads and writes one entity kind. All managers share one DaoSession, opened on first use through
 * DaoMaster on the application context that AppParamsUtils holds.
 */
public abstract class BaseManager<T, K> {
    public static final String DB_NAME = "guardian.db";
    private static DaoSession daoSession;

    protected final AbstractDao<T, K> dao;

    protected BaseManager(AbstractDao<T, K> dao) {
        this.dao = dao;
    }

    /**
     * Synchronized so that two threads building managers at once still open the database only
     * once, using whatever AppParamsUtils returns at that first call.
     */
    protected static synchronized DaoSession session() {
        if (daoSession == null) {
            daoSession = DaoMaster.newDevSession(AppParamsUtils.getApplication(), DB_NAME);
        }
        return daoSession;
    }

    public List<T> loadAll() {
        return dao.loadAll();
    }

    public long insert(T entity) {
        return dao.insert(entity);
    }

    /**
     * Writes a new row, or overwrites the row with the same key, and returns the row id.
     */
    public long insertOrReplace(T entity) {
        return dao.insertOrReplace(entity);
    }

    public void delete(T entity) {
        dao.delete(entity);
    }

    public QueryBuilder<T> getQueryBuilder() {
        return dao.queryBuilder();
    }
}
