/*
 * Persists SortTable objects in the SORT_TABLE SQLite table through greenDAO's AbstractDao, which
 * calls these hooks around its own statements and cursors. The id and name columns map directly.
 * The list field is kept in one TEXT column through a single Sort_Converter instance:
 * convertToDatabaseValue runs when binding and convertToEntityProperty when reading. Property
 * ordinals 0 to 2 fix the column order used in the DDL and in cursor offsets, and the statement
 * indices are each ordinal plus one.
 */
package com.tordevik.maketable.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.tordevik.maketable.model.SortTable;
import com.tordevik.maketable.model.Sort_Converter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import database.TableDaoSession;

/** 
 * DAO for table "SORT_TABLE". The TableModel list is stored as JSON text through Sort_Converter.
*/
public class SortTableDao extends AbstractDao<SortTable, Long> {

    public static final String TABLENAME = "SORT_TABLE";

    public static class Properties {
        /**
         * Each Property gives ordinal, type, field name, key flag and column name. TableModelList
         * is declared as String because its column holds the converted text, not the list itself.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property TableModelList = new Property(2, String.class, "tableModelList", false, "TABLE_MODEL_LIST");
    }

    /**
     * One converter shared by every binding and reading call of this DAO instance.
     */
    private final Sort_Converter tableModelListConverter = new Sort_Converter();

    public SortTableDao(DaoConfig config, TableDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when asked, so a call on a database that already has the
        // table succeeds quietly instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SORT_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TABLE_MODEL_LIST\" TEXT);"); // 2: tableModelList
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SortTable entity) {
        // Cleared first because statements are reused. Any null field is skipped and stays SQL
        // NULL, rather than carrying over the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // A null list is never handed to the converter, so the TABLE_MODEL_LIST column stays NULL.
        // An empty list is passed to the converter like any other.
        List tableModelList = entity.getTableModelList();
        if (tableModelList != null) {
            stmt.bindString(3, tableModelListConverter.convertToDatabaseValue(tableModelList));
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SortTable entity) {
        // Same steps for the platform SQLiteStatement type; indices 1 to 3 must stay in step with
        // the DatabaseStatement overload.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        List tableModelList = entity.getTableModelList();
        if (tableModelList != null) {
            stmt.bindString(3, tableModelListConverter.convertToDatabaseValue(tableModelList));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor row; a NULL _id yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SortTable readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+2 in Property order. The list column is converted back
        // only when it is not NULL, so a NULL column gives a null list without calling the
        // converter.
        return new SortTable(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : tableModelListConverter.convertToEntityProperty(cursor.getString(offset + 2)) // tableModelList
        );
    }
     
    /**
     * Fills an existing instance in place, using the same column order and null rules as the
     * constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, SortTable entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTableModelList(cursor.isNull(offset + 2) ? null : tableModelListConverter.convertToEntityProperty(cursor.getString(offset + 2)));
     }
    
    @Override
    public final Long updateKeyAfterInsert(SortTable entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, because _id is the INTEGER
        // PRIMARY KEY and so SQLite's rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SortTable entity) {
        // A null entity yields a null key here, whereas hasKey needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SortTable entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
