/*
 * Shared base for the DAOs. Static helpers build and drop a table from its Property list, and bind
 * or read values that may be null. The final bindValues routes greenDAO's SQLiteStatement binding
 * into each subclass's DatabaseStatement binding. Subclasses supply newEntity and the
 * three-argument readEntity, which the two-argument readEntity calls in that order, plus the key
 * methods.
 */
package com.dalsalor.common.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * What the DAOs share: the table's SQL from its properties (the first one the key), and binding
 * and reading of nullable columns.
 */
public abstract class EntityDao<T, K> extends AbstractDao<T, K> {

    protected EntityDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Example: table PLATFORM with ID, NAME and ICON and ifNotExists true gives CREATE TABLE IF
     * NOT EXISTS "PLATFORM" ("ID" TEXT PRIMARY KEY,"NAME" TEXT,"ICON" TEXT);
     */
    protected static void createTable(Database db, boolean ifNotExists, String table, Property... properties) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "")
                .append('"').append(table).append("\" (");
        for (int i = 0; i < properties.length; i++) {
            Property property = properties[i];
            sql.append(i == 0 ? "" : ",").append('"').append(property.columnName).append("\" ");
            // Only String maps to TEXT; every other type, boxed Long included, maps to INTEGER. A
            // primary key gets no NOT NULL, even when it is primitive, because the else-if skips
            // it.
            boolean text = property.type == String.class;
            sql.append(text ? "TEXT" : "INTEGER");
            if (property.primaryKey) {
                sql.append(" PRIMARY KEY");
            } else if (property.type.isPrimitive()) {
                sql.append(" NOT NULL");
            }
        }
        db.execSQL(sql.append(");").toString());
    }

    protected static void dropTable(Database db, boolean ifExists, String table) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + table + "\"");
    }

    /**
     * A null value binds nothing and leaves whatever the statement already holds at that index.
     */
    protected static void bind(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    protected static void bind(DatabaseStatement stmt, int index, Long value) {
        if (value != null) {
            stmt.bindLong(index, value);
        }
    }

    protected static String string(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    protected static Long nullableLong(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getLong(index);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        // Clearing first makes an index skipped for a null value read as NULL, not as the previous
        // entity's value.
        stmt.clearBindings();
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        T entity = newEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    protected abstract T newEntity();
}
