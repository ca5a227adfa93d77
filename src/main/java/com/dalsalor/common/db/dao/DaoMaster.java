/*
 * Defines the greenDAO schema at version 30 and ties nine entity DAOs to one database.
 * createAllTables and dropAllTables call each DAO's static table method in the same fixed order,
 * and the constructor registers the same DAO classes, so every session from newSession shares the
 * config map built here. The OpenHelper subclasses create the tables on first open. DevOpenHelper
 * handles an upgrade by dropping every table and recreating it, which discards all stored rows.
 */
package com.dalsalor.common.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 30): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same number goes to the open helpers and to AbstractDaoMaster; raising it makes an
     * existing database with a lower stored version run onUpgrade on next open.
     */
    public static final int SCHEMA_VERSION = 30;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO appears in three lists (create, drop, register); a DAO added to only some of
        // them ends up with a missing table or an unregistered DAO.
        DownloadTaskDao.createTable(db, ifNotExists);
        NoticeDao.createTable(db, ifNotExists);
        PlatformDao.createTable(db, ifNotExists);
        PlatformInfoDao.createTable(db, ifNotExists);
        PluginMessageDao.createTable(db, ifNotExists);
        SearchRecordDao.createTable(db, ifNotExists);
        SubPackageDao.createTable(db, ifNotExists);
        UserDataBeanDao.createTable(db, ifNotExists);
        VideoRecordDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DownloadTaskDao.dropTable(db, ifExists);
        NoticeDao.dropTable(db, ifExists);
        PlatformDao.dropTable(db, ifExists);
        PlatformInfoDao.dropTable(db, ifExists);
        PluginMessageDao.dropTable(db, ifExists);
        SearchRecordDao.dropTable(db, ifExists);
        SubPackageDao.dropTable(db, ifExists);
        UserDataBeanDao.dropTable(db, ifExists);
        VideoRecordDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Because this goes through DevOpenHelper, any schema version bump wipes all data before
        // the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw SQLiteDatabase so both constructors reach the same registration code.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // The superclass keeps db and the version; each registerDaoClass adds one entry to
        // daoConfigMap, which newSession later hands to DaoSession.
        super(db, SCHEMA_VERSION);
        registerDaoClass(DownloadTaskDao.class);
        registerDaoClass(NoticeDao.class);
        registerDaoClass(PlatformDao.class);
        registerDaoClass(PlatformInfoDao.class);
        registerDaoClass(PluginMessageDao.class);
        registerDaoClass(SearchRecordDao.class);
        registerDaoClass(SubPackageDao.class);
        registerDaoClass(UserDataBeanDao.class);
        registerDaoClass(VideoRecordDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key within this session, so loading the same row
        // twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }
        
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // With false, tables are created without IF NOT EXISTS, so this expects a database
            // that has no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that a missing table does not abort the drop; onCreate then
            // rebuilds every table empty at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
