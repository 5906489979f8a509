/*
 * Maps Cache objects to rows of the CACHE table, which has two columns. The md5 string is the
 * primary key and the url is stored beside it. greenDAO calls the bind and read methods, which
 * must match the column order that createTable declares.
 */
package com.galrivio.video.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galrivio.video.greendao.model.Cache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CACHE", keyed by the MD5 of the URL.
 */
public class CacheDao extends AbstractDao<Cache, String> {

    public static final String TABLENAME = "CACHE";

    /**
     * Properties of entity Cache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used by the read offsets; the statement bind
         * index is one higher. The true marks MD5 as the primary key.
         */
        public final static Property Md5 = new Property(0, String.class, "md5", true, "MD5");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
    }

    public CacheDao(DaoConfig config) {
        super(config);
    }

    public CacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MD5 is declared NOT NULL, so inserting a Cache whose md5 is null fails at the database.
        db.execSQL("CREATE TABLE " + constraint + "\"CACHE\" (" +
                "\"MD5\" TEXT PRIMARY KEY NOT NULL ," + // 0: md5
                "\"URL\" TEXT);"); // 1: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Cache entity) {
        // A compiled statement is reused across entities. Clearing it first makes a null field go
        // in as NULL, not as the value left from the previous entity.
        stmt.clearBindings();

        String md5 = entity.getMd5();
        if (md5 != null) {
            // SQLite bind indexes start at 1, so ordinal 0 binds at 1.
            stmt.bindString(1, md5);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Cache entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0, read relative to offset. This lets the entity's columns sit after
        // other columns in a joined cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public Cache readEntity(Cursor cursor, int offset) {
        Cache entity = new Cache();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Cache entity, int offset) {
        entity.setMd5(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(Cache entity, long rowId) {
        // The key is the caller's md5 string, so the SQLite rowid from the insert is not used.
        return entity.getMd5();
    }

    @Override
    public String getKey(Cache entity) {
        if (entity != null) {
            return entity.getMd5();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Cache entity) {
        // An entity with no md5 is treated as not yet stored.
        return entity.getMd5() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
