/*
 * Maps Platform objects to the PLATFORM table with three TEXT columns, the first of which is the
 * text primary key "ID". Column offsets when reading, and binding indexes minus one, follow the
 * ordinals in Properties. Because the key is a string, StringKeyDao takes it from the entity after
 * an insert instead of using the row id. The id must therefore be set before inserting.
 */
package com.dalsalor.common.db.dao;

import android.database.Cursor;

import com.dalsalor.common.db.entity.Platform;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PlatformDao extends StringKeyDao<Platform> {
    public static final String TABLENAME = "PLATFORM";

    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
    }

    public PlatformDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.Id, Properties.Name, Properties.Icon);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected Platform newEntity() {
        return new Platform();
    }

    @Override
    protected void readEntity(Cursor cursor, Platform entity, int offset) {
        entity.setId(string(cursor, offset));
        entity.setName(string(cursor, offset + 1));
        entity.setIcon(string(cursor, offset + 2));
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Platform entity) {
        // Null values are left unbound, and since EntityDao clears the bindings first they are
        // stored as NULL.
        bind(stmt, 1, entity.getId());
        bind(stmt, 2, entity.getName());
        bind(stmt, 3, entity.getIcon());
    }

    @Override
    protected String getKey(Platform entity) {
        return entity == null ? null : entity.getId();
    }
}
