/*
 * Maps VersionInfo beans to the VERSION_INFO table. The long versionCode is the INTEGER PRIMARY
 * KEY, so it doubles as the SQLite rowid. Because the key is a primitive it is always bound and
 * read without a null check. After an insert, the rowid is written back into the bean.
 */
package com.galrivio.video.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galrivio.video.bean.VersionInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VERSION_INFO": the versions the user chose to ignore, keyed by versionCode.
 */
public class VersionInfoDao extends AbstractDao<VersionInfo, Long> {

    public static final String TABLENAME = "VERSION_INFO";

    /**
     * Properties of entity VersionInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This long key has no null state, so a bean that never had a code set is stored under key
         * 0.
         */
        public final static Property VersionCode = new Property(0, long.class, "versionCode", true, "VERSION_CODE");
        public final static Property Version = new Property(1, String.class, "version", false, "VERSION");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        public final static Property Md5 = new Property(4, String.class, "md5", false, "MD5");
        public final static Property Size = new Property(5, int.class, "size", false, "SIZE");
        public final static Property Describe = new Property(6, String.class, "describe", false, "DESCRIBE");
    }

    public VersionInfoDao(DaoConfig config) {
        super(config);
    }

    public VersionInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column serves as the table's rowid. Inserting a code that already
        // exists fails as a duplicate.
        db.execSQL("CREATE TABLE " + constraint + "\"VERSION_INFO\" (" +
                "\"VERSION_CODE\" INTEGER PRIMARY KEY NOT NULL ," + // 0: versionCode
                "\"VERSION\" TEXT," + // 1: version
                "\"NAME\" TEXT," + // 2: name
                "\"URL\" TEXT," + // 3: url
                "\"MD5\" TEXT," + // 4: md5
                "\"SIZE\" INTEGER NOT NULL ," + // 5: size
                "\"DESCRIBE\" TEXT);"); // 6: describe
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERSION_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VersionInfo entity) {
        stmt.clearBindings();
        // The code is always bound, so the row takes the caller's value rather than a rowid chosen
        // by SQLite.
        stmt.bindLong(1, entity.getVersionCode());

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(2, version);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(5, md5);
        }
        // The int size is bound as a long, since SQLite integers are 64-bit.
        stmt.bindLong(6, entity.getSize());

        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(7, describe);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VersionInfo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // This column is NOT NULL, so it is read without the null check used for string keys.
        return cursor.getLong(offset + 0);
    }

    @Override
    public VersionInfo readEntity(Cursor cursor, int offset) {
        VersionInfo entity = new VersionInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VersionInfo entity, int offset) {
        entity.setVersionCode(cursor.getLong(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMd5(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Reads SIZE back as an int, matching the bean's int field.
        entity.setSize(cursor.getInt(offset + 5));
        entity.setDescribe(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(VersionInfo entity, long rowId) {
        // The rowid equals the bound versionCode. For example, inserting code 42 returns rowId 42,
        // and the field stays 42.
        entity.setVersionCode(rowId);
        return rowId;
    }

    @Override
    public Long getKey(VersionInfo entity) {
        if (entity != null) {
            // The primitive is boxed into a Long, so it is never null for a non-null entity.
            return entity.getVersionCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VersionInfo entity) {
        // Callers cannot use hasKey for this entity: it throws on any input, because a primitive
        // long key has no unset state.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
