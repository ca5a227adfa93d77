/*
 * Keeps PluginMessage objects in PLUGIN_MESSAGE, a table of row ids alone. Everything but the
 * table name and the entity factory comes from IdEntityDao, including writing the inserted row id
 * back into the message.
 */
package com.dalsalor.common.db.dao;

import com.dalsalor.common.db.entity.PluginMessage;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class PluginMessageDao extends IdEntityDao<PluginMessage> {
    public static final String TABLENAME = "PLUGIN_MESSAGE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public PluginMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The one Long key property gives "_id" INTEGER PRIMARY KEY with no NOT NULL.
        createTable(db, ifNotExists, TABLENAME, Properties.Id);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected PluginMessage newEntity() {
        return new PluginMessage();
    }
}
