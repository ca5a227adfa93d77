/*
 * Maps SubPackage objects to the SUB_PACKAGE table: an INTEGER row-id key "_id", ten nullable TEXT
 * columns and one INTEGER NOT NULL download time. Each property's ordinal is its offset from the
 * reading start and one less than its binding index. createTable, readEntity and bindValues list
 * the properties in that order, so a new column has to be added to all three at the next ordinal.
 * After an insert, LongKeyDao writes the new row id back through setKey.
 */
package com.dalsalor.common.db.dao;

import android.database.Cursor;

import com.dalsalor.common.db.entity.SubPackage;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class SubPackageDao extends LongKeyDao<SubPackage> {
    public static final String TABLENAME = "SUB_PACKAGE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        public final static Property Pfgameid = new Property(2, String.class, "pfgameid", false, "PFGAMEID");
        public final static Property Platformid = new Property(3, String.class, "platformid", false, "PLATFORMID");
        public final static Property Channel = new Property(4, String.class, "channel", false, "CHANNEL");
        public final static Property Download_url = new Property(5, String.class, "download_url", false, "DOWNLOAD_URL");
        public final static Property Pfgamename = new Property(6, String.class, "pfgamename", false, "PFGAMENAME");
        public final static Property Platformname = new Property(7, String.class, "platformname", false, "PLATFORMNAME");
        public final static Property Extra = new Property(8, String.class, "extra", false, "EXTRA");
        public final static Property Icon = new Property(9, String.class, "icon", false, "ICON");
        public final static Property GameId = new Property(10, String.class, "gameId", false, "GAME_ID");
        /**
         * Download_time is the only primitive, so it alone gets NOT NULL: "DOWNLOAD_TIME" INTEGER
         * NOT NULL.
         */
        public final static Property Download_time = new Property(11, long.class, "download_time", false, "DOWNLOAD_TIME");
    }

    public SubPackageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.Id, Properties.Userid, Properties.Pfgameid,
                Properties.Platformid, Properties.Channel, Properties.Download_url, Properties.Pfgamename,
                Properties.Platformname, Properties.Extra, Properties.Icon, Properties.GameId,
                Properties.Download_time);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected SubPackage newEntity() {
        return new SubPackage();
    }

    @Override
    protected void readEntity(Cursor cursor, SubPackage entity, int offset) {
        // The id and text columns are read with a null check. Offset + 11 is read with getLong
        // directly, which its NOT NULL column allows.
        entity.setId(nullableLong(cursor, offset));
        entity.setUserid(string(cursor, offset + 1));
        entity.setPfgameid(string(cursor, offset + 2));
        entity.setPlatformid(string(cursor, offset + 3));
        entity.setChannel(string(cursor, offset + 4));
        entity.setDownload_url(string(cursor, offset + 5));
        entity.setPfgamename(string(cursor, offset + 6));
        entity.setPlatformname(string(cursor, offset + 7));
        entity.setExtra(string(cursor, offset + 8));
        entity.setIcon(string(cursor, offset + 9));
        entity.setGameId(string(cursor, offset + 10));
        entity.setDownload_time(cursor.getLong(offset + 11));
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, SubPackage entity) {
        // A null id is left unbound, so SQLite picks the row id. Null texts stay unbound too, and
        // because EntityDao clears the bindings first they are stored as NULL.
        bind(stmt, 1, entity.getId());
        bind(stmt, 2, entity.getUserid());
        bind(stmt, 3, entity.getPfgameid());
        bind(stmt, 4, entity.getPlatformid());
        bind(stmt, 5, entity.getChannel());
        bind(stmt, 6, entity.getDownload_url());
        bind(stmt, 7, entity.getPfgamename());
        bind(stmt, 8, entity.getPlatformname());
        bind(stmt, 9, entity.getExtra());
        bind(stmt, 10, entity.getIcon());
        bind(stmt, 11, entity.getGameId());
        stmt.bindLong(12, entity.getDownload_time());
    }

    @Override
    protected Long getKey(SubPackage entity) {
        // A null entity or an unsaved package gives null, and hasKey then reports no key.
        return entity == null ? null : entity.getId();
    }

    @Override
    protected void setKey(SubPackage entity, Long key) {
        // LongKeyDao calls this after an insert, with the new row id.
        entity.setId(key);
    }
}
