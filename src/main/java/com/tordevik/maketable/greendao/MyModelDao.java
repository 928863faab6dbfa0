/*
 * Maps MyModel objects to rows of the MY_MODEL SQLite table for greenDAO's AbstractDao, which owns
 * the statements and cursors and calls these hooks. createTable issues the table's DDL. The two
 * bindValues overloads copy an entity's fields into an insert or update statement. readKey and
 * both readEntity forms turn a cursor row back into a key or an entity, and updateKeyAfterInsert
 * writes the new row id into the entity. The Properties ordinals 0 to 2 are the shared contract:
 * they fix the column order in the DDL and the cursor offsets, and, plus one, the statement
 * parameter indices.
 */
package com.tordevik.maketable.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tordevik.maketable.model.MyModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import database.TableDaoSession;

/** 
 * DAO for table "MY_MODEL".
*/
public class MyModelDao extends AbstractDao<MyModel, Long> {

    public static final String TABLENAME = "MY_MODEL";

    /**
     * Each Property gives its ordinal, Java type, field name, primary-key flag and column name.
     * Only Id is the key, and it is stored in the _id column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Table = new Property(2, String.class, "table", false, "TABLE");
    }


    public MyModelDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "MY_MODEL" ...,
        // so running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Names are double-quoted because TABLE is an SQL keyword and would not parse as a bare
        // column name. Declaring _id as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so an
        // insert without an id gets one assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TABLE\" TEXT);"); // 2: table
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MyModel entity) {
        // Statements are reused between entities, so bindings are cleared first. A null field is
        // then skipped and binds as SQL NULL instead of keeping the previous entity's value.
        // Parameter indices are 1-based, one more than each Property ordinal.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String table = entity.getTable();
        if (table != null) {
            stmt.bindString(3, table);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MyModel entity) {
        // Same binding for the platform SQLiteStatement type; indices 1 to 3 must stay in step
        // with the other overload.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        String table = entity.getTable();
        if (table != null) {
            stmt.bindString(3, table);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; a NULL _id gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MyModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset+0 to offset+2 in Property order, and each NULL
        // column becomes null.
        return new MyModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // table
        );
    }
     
    /**
     * Refills an existing instance in place, with the same column order and null handling as the
     * constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, MyModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTable(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    public final Long updateKeyAfterInsert(MyModel entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Since _id aliases the rowid, it becomes
        // the entity's key from here on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MyModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyModel entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity.
        return entity.getId() != null;
    }

    /**
     * Returning true marks the entity type as mutable for AbstractDao, which matches the setters
     * used by readEntity and updateKeyAfterInsert.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
