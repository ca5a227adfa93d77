/*
 * Maps UserDataBean objects to the USER_DATA_BEAN table, whose nine columns are all TEXT, with
 * "ID" as the text primary key. The ordinals in Properties fix each column's offset when reading
 * and, plus one, its binding index. So the lists in createTable, readEntity and bindValues must
 * keep the same order. With a string key, StringKeyDao returns the entity's own id after an
 * insert, so this class has no setKey and the caller must set the id.
 */
package com.dalsalor.common.db.dao;

import android.database.Cursor;

import com.dalsalor.common.db.entity.UserDataBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserDataBeanDao extends StringKeyDao<UserDataBean> {
    public static final String TABLENAME = "USER_DATA_BEAN";

    public static class Properties {
        /**
         * Every property is a String, so createTable makes no column NOT NULL; only ID gets
         * PRIMARY KEY.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Token = new Property(3, String.class, "token", false, "TOKEN");
        public final static Property Paypwd = new Property(4, String.class, "paypwd", false, "PAYPWD");
        public final static Property Subcid = new Property(5, String.class, "subcid", false, "SUBCID");
        public final static Property Balance = new Property(6, String.class, "balance", false, "BALANCE");
        public final static Property Icon = new Property(7, String.class, "icon", false, "ICON");
        public final static Property Vip_name = new Property(8, String.class, "vip_name", false, "VIP_NAME");
    }

    public UserDataBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        createTable(db, ifNotExists, TABLENAME, Properties.Id, Properties.Phone, Properties.Nickname,
                Properties.Token, Properties.Paypwd, Properties.Subcid, Properties.Balance, Properties.Icon,
                Properties.Vip_name);
    }

    public static void dropTable(Database db, boolean ifExists) {
        dropTable(db, ifExists, TABLENAME);
    }

    @Override
    protected UserDataBean newEntity() {
        return new UserDataBean();
    }

    @Override
    protected void readEntity(Cursor cursor, UserDataBean entity, int offset) {
        // Every column goes through the null-checked string reader, so a NULL column reads back as
        // null.
        entity.setId(string(cursor, offset));
        entity.setPhone(string(cursor, offset + 1));
        entity.setNickname(string(cursor, offset + 2));
        entity.setToken(string(cursor, offset + 3));
        entity.setPaypwd(string(cursor, offset + 4));
        entity.setSubcid(string(cursor, offset + 5));
        entity.setBalance(string(cursor, offset + 6));
        entity.setIcon(string(cursor, offset + 7));
        entity.setVip_name(string(cursor, offset + 8));
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, UserDataBean entity) {
        // Any null field, the id included, is left unbound; EntityDao clears the bindings first,
        // so it is stored as NULL.
        bind(stmt, 1, entity.getId());
        bind(stmt, 2, entity.getPhone());
        bind(stmt, 3, entity.getNickname());
        bind(stmt, 4, entity.getToken());
        bind(stmt, 5, entity.getPaypwd());
        bind(stmt, 6, entity.getSubcid());
        bind(stmt, 7, entity.getBalance());
        bind(stmt, 8, entity.getIcon());
        bind(stmt, 9, entity.getVip_name());
    }

    @Override
    protected String getKey(UserDataBean entity) {
        // Gives null for a null entity or a missing id, which hasKey reads as no key.
        return entity == null ? null : entity.getId();
    }
}
