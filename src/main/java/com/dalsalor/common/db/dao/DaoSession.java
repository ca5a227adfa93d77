/*
 * Builds the session's DAOs for download tasks, sub-packages and platforms, then registers each
 * one under its entity class. Each DAO gets its own copy of the config from the map, so its
 * identity scope belongs to this session alone. Callers reach the DAOs through the getters.
 */
package com.dalsalor.common.db.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** Holds one DAO of each kind that DaoMaster registers. */
public class DaoSession extends AbstractDaoSession {
    private final DownloadTaskDao downloadTaskDao;
    private final SubPackageDao subPackageDao;
    private final PlatformDao platformDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        downloadTaskDao = new DownloadTaskDao(config(daoConfigMap, DownloadTaskDao.class, type), this);
        subPackageDao = new SubPackageDao(config(daoConfigMap, SubPackageDao.class, type), this);
        platformDao = new PlatformDao(config(daoConfigMap, PlatformDao.class, type), this);
        // Registering maps each entity class to its DAO, so the session's generic calls that take
        // an entity reach the right DAO.
        registerDao(com.dalsalor.common.db.entity.DownloadTask.class, downloadTaskDao);
        registerDao(com.dalsalor.common.db.entity.SubPackage.class, subPackageDao);
        registerDao(com.dalsalor.common.db.entity.Platform.class, platformDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning leaves the map's config untouched. A DAO class missing from the map makes get
        // return null, and this line then throws.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public DownloadTaskDao getDownloadTaskDao() {
        return downloadTaskDao;
    }

    public SubPackageDao getSubPackageDao() {
        return subPackageDao;
    }

    public PlatformDao getPlatformDao() {
        return platformDao;
    }
}
