/*
 * Maps DownloadTask objects to the DOWNLOAD_TASK table, one column per property in Properties. A
 * property's ordinal is its column offset when reading, and one less than its statement index when
 * binding. So createTable, readEntity and bindValues must list the properties in the same order.
 * LongKeyDao writes the row id of an insert back into the task, and EntityDao supplies the table
 * SQL, the null-aware binding and the null-aware reading.
 */
package com.dalsalor.common.db.dao;

import android.database.Cursor;

import com.dalsalor.common.db.entity.DownloadTask;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownloadTaskDao extends LongKeyDao<DownloadTask> {
    public static final String TABLENAME = "DOWNLOAD_TASK";

    public static class Properties {
        /**
         * "_id" becomes an INTEGER primary key, and each String property becomes a nullable TEXT
         * column. The primitive long, int and boolean properties become INTEGER NOT NULL, for
         * example "CREATE_TIME" INTEGER NOT NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property Extra = new Property(4, String.class, "extra", false, "EXTRA");
        public final static Property GameId = new Property(5, String.class, "gameId", false, "GAME_ID");
        public final static Property IsGame = new Property(6, String.class, "isGame", false, "IS_GAME");
        public final static Property CreateTime = new Property(7, long.class, "createTime", false, "CREATE_TIME");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property Offset = new Property(9, long.class, "offset", false, "OFFSET");
        public final static Property Total = new Property(10, long.class, "total", false, "TOTAL");
        public final static Property Progress = new Property(11, int.class, "progress", false, "PROGRESS");
        public final static Property PackageName = new Property(12, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property ShowInstalled = new Property(13, boolean.class, "showInstalled", false, "SHOW_INSTALLED");
    }

    public DownloadTaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gets IF NOT EXISTS, so running it on an existing
        // table does nothing instead of failing.
        createTable(db, ifNotExists, TABLENAME, Properties.Id, Properties.Url, Properties.Path, Properties.Icon,
                Properties.Extra, Properties.GameId, Properties.IsGame, Properties.CreateTime, Properties.Status,
                Properties.Offset, Properties.Total, Properties.Progress, Properties.PackageName,
                Properties.ShowInstalled);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected DownloadTask newEntity() {
        return new DownloadTask();
    }

    @Override
    protected void readEntity(Cursor cursor, DownloadTask entity, int offset) {
        // The id is read with a null check. The primitive columns after it are read directly,
        // since their NOT NULL columns cannot hold null. The offset lets the task start at any
        // column of a wider cursor.
        entity.setId(nullableLong(cursor, offset));
        entity.setUrl(string(cursor, offset + 1));
        entity.setPath(string(cursor, offset + 2));
        entity.setIcon(string(cursor, offset + 3));
        entity.setExtra(string(cursor, offset + 4));
        entity.setGameId(string(cursor, offset + 5));
        entity.setIsGame(string(cursor, offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setOffset(cursor.getLong(offset + 9));
        entity.setTotal(cursor.getLong(offset + 10));
        entity.setProgress(cursor.getInt(offset + 11));
        entity.setPackageName(string(cursor, offset + 12));
        // The flag is stored as 1 or 0, and any non-zero value reads back as true.
        entity.setShowInstalled(cursor.getShort(offset + 13) != 0);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, DownloadTask entity) {
        // Indexes start at 1. A null id or string is left unbound, and the SQLiteStatement path in
        // EntityDao clears the bindings first. So those columns get NULL, and a null id lets
        // SQLite pick the row id.
        bind(stmt, 1, entity.getId());
        bind(stmt, 2, entity.getUrl());
        bind(stmt, 3, entity.getPath());
        bind(stmt, 4, entity.getIcon());
        bind(stmt, 5, entity.getExtra());
        bind(stmt, 6, entity.getGameId());
        bind(stmt, 7, entity.getIsGame());
        stmt.bindLong(8, entity.getCreateTime());
        // The int status and progress are widened to long for binding.
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getOffset());
        stmt.bindLong(11, entity.getTotal());
        stmt.bindLong(12, entity.getProgress());
        bind(stmt, 13, entity.getPackageName());
        stmt.bindLong(14, entity.getShowInstalled() ? 1L : 0L);
    }

    @Override
    protected Long getKey(DownloadTask entity) {
        // A null entity or an uninserted task gives a null key, and hasKey then reports no key.
        return entity == null ? null : entity.getId();
    }

    @Override
    protected void setKey(DownloadTask entity, Long key) {
        entity.setId(key);
    }
}
