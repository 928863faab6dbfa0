/*
 * Maps TableModel objects to rows of the TABLE_MODEL SQLite table through greenDAO's AbstractDao,
 * keyed by a nullable Long id. One column order is repeated in several places and must match in
 * all of them: Properties ordinals, the CREATE TABLE column list, bind indexes (ordinal plus one)
 * and cursor positions (offset plus ordinal). Adding or reordering a column therefore means
 * changing every method here together. Writes go through bindValues and reads through readKey and
 * the two readEntity methods. After an insert, updateKeyAfterInsert copies the new row id back
 * into the entity.
 */
package com.tordevik.maketable.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tordevik.maketable.model.TableModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import database.TableDaoSession;

/** 
 * DAO for table "TABLE_MODEL".
*/
public class TableModelDao extends AbstractDao<com.tordevik.maketable.model.TableModel, Long> {

    public static final String TABLENAME = "TABLE_MODEL";

    /**
     * Properties of entity TableModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column position, and it must match the order
         * in createTable and the indexes used when binding and reading.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tabname = new Property(1, String.class, "tabname", false, "TABNAME");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ImageId = new Property(3, int.class, "imageId", false, "IMAGE_ID");
        public final static Property Download = new Property(4, boolean.class, "download", false, "DOWNLOAD");
        public final static Property Favorite = new Property(5, boolean.class, "favorite", false, "FAVORITE");
        public final static Property NeedVip = new Property(6, boolean.class, "needVip", false, "NEED_VIP");
    }


    public TableModelDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, calling this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three flags are stored as INTEGER NOT NULL holding 1 or 0. The id is INTEGER PRIMARY
        // KEY, so an insert with no bound id gets a row id chosen by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TABNAME\" TEXT," + // 1: tabname
                "\"NAME\" TEXT," + // 2: name
                "\"IMAGE_ID\" INTEGER NOT NULL ," + // 3: imageId
                "\"DOWNLOAD\" INTEGER NOT NULL ," + // 4: download
                "\"FAVORITE\" INTEGER NOT NULL ," + // 5: favorite
                "\"NEED_VIP\" INTEGER NOT NULL );"); // 6: needVip
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, com.tordevik.maketable.model.TableModel entity) {
        // Null fields below are skipped rather than bound, so clearing first is what makes them
        // NULL; a reused statement would otherwise keep the previous entity's values in those
        // slots.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, so column ordinal 0 binds at index 1. A null id
            // leaves the slot NULL, which lets SQLite assign the key.
            stmt.bindLong(1, id);
        }
 
        String tabname = entity.getTabname();
        if (tabname != null) {
            stmt.bindString(2, tabname);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getImageId());
        // true is written as 1 and false as 0, which readEntity turns back into a boolean with a
        // != 0 test.
        stmt.bindLong(5, entity.isDownload() ? 1L: 0L);
        stmt.bindLong(6, entity.isFavorite() ? 1L: 0L);
        stmt.bindLong(7, entity.isNeedVip() ? 1L: 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, com.tordevik.maketable.model.TableModel entity) {
        // Same binding as the overload above, but for a plain Android SQLiteStatement instead of
        // greenDAO's Database wrapper, so the two must be kept in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String tabname = entity.getTabname();
        if (tabname != null) {
            stmt.bindString(2, tabname);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getImageId());
        stmt.bindLong(5, entity.isDownload() ? 1L: 0L);
        stmt.bindLong(6, entity.isFavorite() ? 1L: 0L);
        stmt.bindLong(7, entity.isNeedVip() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key sits at offset
        // + 0.
        boolean isNull = cursor.isNull(offset + 0);
        return isNull ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public com.tordevik.maketable.model.TableModel readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first because getLong cannot express SQL NULL;
        // a NULL tabname or name comes back as null.
        boolean cur0 = cursor.isNull(offset + 0);
        Long id;
        if(cur0){
            id = null;
        }else {
            id = cursor.getLong(offset + 0);
        }
        boolean cur1 = cursor.isNull(offset + 1);
        String tabname;
        if(cur1){
            tabname = null;
        }else {
            tabname = cursor.getString(offset + 1);
        }
        boolean cur2 = cursor.isNull(offset + 2);
        String name;
        if(cur2){
            name = null;
        }else {
            name = cursor.getString(offset + 2);
        }
        // NOT NULL columns are read directly, and any non-zero stored flag reads as true.
        int imageId = cursor.getInt(offset + 3);
        boolean download = cursor.getShort(offset + 4) != 0;
        boolean favorite = cursor.getShort(offset + 5) != 0;
        boolean needVip = cursor.getShort(offset + 6) != 0;
        // Arguments follow the column order, which must also be TableModel's constructor parameter
        // order.
        com.tordevik.maketable.model.TableModel entity = new com.tordevik.maketable.model.TableModel(
            id,
            tabname,
            name,
            imageId,
            download,
            favorite,
            needVip
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, com.tordevik.maketable.model.TableModel entity, int offset) {
        // Refills an existing entity in place from the same columns, overwriting every field.
        boolean cur0 = cursor.isNull(offset + 0);
        entity.setId(cur0 ? null : cursor.getLong(offset + 0));
        boolean cur1 = cursor.isNull(offset + 1);
        entity.setTabname(cur1 ? null : cursor.getString(offset + 1));
        boolean cur2 = cursor.isNull(offset + 2);
        entity.setName(cur2 ? null : cursor.getString(offset + 2));
        entity.setImageId(cursor.getInt(offset + 3));
        entity.setDownload(cursor.getShort(offset + 4) != 0);
        entity.setFavorite(cursor.getShort(offset + 5) != 0);
        entity.setNeedVip(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(com.tordevik.maketable.model.TableModel entity, long rowId) {
        // Example: an entity with a null id is inserted and SQLite returns row id 7, so the
        // entity's id becomes 7 and 7 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(com.tordevik.maketable.model.TableModel entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(com.tordevik.maketable.model.TableModel entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
