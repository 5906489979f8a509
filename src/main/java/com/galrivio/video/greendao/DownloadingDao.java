/*
 * Maps Downloading objects to the 14-column DOWNLOADING table, keyed by the md5 string at column
 * 4. createTable, the Properties ordinals, bindValues and readEntity all use one column order.
 * Bind indexes are the ordinal plus one, and read offsets are the ordinal itself. Object fields
 * may be NULL, while primitive fields are NOT NULL and always written. Booleans are stored as 0 or
 * 1.
 */
package com.galrivio.video.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galrivio.video.greendao.model.Downloading;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOADING", keyed by md5, the MD5 of the download URL.
 */
public class DownloadingDao extends AbstractDao<Downloading, String> {

    public static final String TABLENAME = "DOWNLOADING";

    /**
     * Properties of entity Downloading.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Reading the ordinals shows the key sits in the middle. MD5 has ordinal 4, which is why
         * readKey uses offset + 4.
         */
        public final static Property Uid = new Property(0, String.class, "uid", false, "UID");
        public final static Property FileName = new Property(1, String.class, "fileName", false, "FILE_NAME");
        /**
         * These are long and NOT NULL, so a download whose size is unknown is stored as 0, not
         * NULL.
         */
        public final static Property Size = new Property(2, long.class, "size", false, "SIZE");
        public final static Property Downloaded = new Property(3, long.class, "downloaded", false, "DOWNLOADED");
        public final static Property Md5 = new Property(4, String.class, "md5", true, "MD5");
        public final static Property Path = new Property(5, String.class, "path", false, "PATH");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property ThumbUrl = new Property(7, String.class, "thumbUrl", false, "THUMB_URL");
        public final static Property ThumbPath = new Property(8, String.class, "thumbPath", false, "THUMB_PATH");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        /**
         * Boolean properties are held in INTEGER columns as 1 for true and 0 for false.
         */
        public final static Property Paused = new Property(10, boolean.class, "paused", false, "PAUSED");
        public final static Property IsWaiting = new Property(11, boolean.class, "isWaiting", false, "IS_WAITING");
        /**
         * The speed is a double in a REAL column.
         */
        public final static Property Speed = new Property(12, double.class, "speed", false, "SPEED");
        public final static Property TaskId = new Property(13, int.class, "taskId", false, "TASK_ID");
    }

    public DownloadingDao(DaoConfig config) {
        super(config);
    }

    public DownloadingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Adding or reordering a column here also requires changing the Properties ordinals, every
        // bind index and every read offset below.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOADING\" (" +
                "\"UID\" TEXT," + // 0: uid
                "\"FILE_NAME\" TEXT," + // 1: fileName
                "\"SIZE\" INTEGER NOT NULL ," + // 2: size
                "\"DOWNLOADED\" INTEGER NOT NULL ," + // 3: downloaded
                "\"MD5\" TEXT PRIMARY KEY NOT NULL ," + // 4: md5
                "\"PATH\" TEXT," + // 5: path
                "\"URL\" TEXT," + // 6: url
                "\"THUMB_URL\" TEXT," + // 7: thumbUrl
                "\"THUMB_PATH\" TEXT," + // 8: thumbPath
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"PAUSED\" INTEGER NOT NULL ," + // 10: paused
                "\"IS_WAITING\" INTEGER NOT NULL ," + // 11: isWaiting
                "\"SPEED\" REAL NOT NULL ," + // 12: speed
                "\"TASK_ID\" INTEGER NOT NULL );"); // 13: taskId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOADING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Downloading entity) {
        // The statement is reused, so stale bindings are cleared. A null string then goes in as
        // NULL rather than the last row's value.
        stmt.clearBindings();

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(1, uid);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(2, fileName);
        }
        // Primitive fields are bound without a null check. Index 3 holds size, which has ordinal
        // 2.
        stmt.bindLong(3, entity.getSize());
        stmt.bindLong(4, entity.getDownloaded());

        String md5 = entity.getMd5();
        if (md5 != null) {
            // The key binds at index 5 because its ordinal is 4. A null md5 would break the NOT
            // NULL key.
            stmt.bindString(5, md5);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(6, path);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }

        String thumbUrl = entity.getThumbUrl();
        if (thumbUrl != null) {
            stmt.bindString(8, thumbUrl);
        }

        String thumbPath = entity.getThumbPath();
        if (thumbPath != null) {
            stmt.bindString(9, thumbPath);
        }
        stmt.bindLong(10, entity.getType());
        // A true value is written as 1L and false as 0L. readEntity turns these back with != 0.
        stmt.bindLong(11, entity.getPaused() ? 1L : 0L);
        stmt.bindLong(12, entity.getIsWaiting() ? 1L : 0L);
        // Speed is the only REAL column, so it is the only one bound as a double.
        stmt.bindDouble(13, entity.getSpeed());
        // The last column, taskId, has ordinal 13 and binds at index 14.
        stmt.bindLong(14, entity.getTaskId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Downloading entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 4 relative to offset, not column 0 as in the other DAOs.
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    @Override
    public Downloading readEntity(Cursor cursor, int offset) {
        Downloading entity = new Downloading();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Downloading entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFileName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // No null check is needed, since SIZE and DOWNLOADED are NOT NULL.
        entity.setSize(cursor.getLong(offset + 2));
        entity.setDownloaded(cursor.getLong(offset + 3));
        entity.setMd5(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumbUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setThumbPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        // Any non-zero value reads as true. A stored 1 gives paused true and a 0 gives false.
        entity.setPaused(cursor.getShort(offset + 10) != 0);
        entity.setIsWaiting(cursor.getShort(offset + 11) != 0);
        entity.setSpeed(cursor.getDouble(offset + 12));
        entity.setTaskId(cursor.getInt(offset + 13));
    }

    @Override
    protected final String updateKeyAfterInsert(Downloading entity, long rowId) {
        // The key is the caller's md5, so the SQLite rowid is not used.
        return entity.getMd5();
    }

    @Override
    public String getKey(Downloading entity) {
        if (entity != null) {
            return entity.getMd5();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Downloading entity) {
        // An entity without an md5 counts as not yet stored.
        return entity.getMd5() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
