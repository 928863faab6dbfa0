/*
 * Ties four entity DAOs to one greenDAO database at schema version 2. The constructor registers
 * each DAO class, and these registrations become the config map handed to every new session. Table
 * creation runs through one static method that the open helper calls, and that method can also be
 * called directly.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tordevik.maketable.greendao.MyModel2Dao;
import com.tordevik.maketable.greendao.MyModelDao;
import com.tordevik.maketable.greendao.SortTableDao;
import com.tordevik.maketable.greendao.TableModelDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class TableDaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 2;

    /**
     * The ifNotExists flag decides whether each table's create statement tolerates an existing
     * table, so false fails on a database that already holds them.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MyModelDao.createTable(db, ifNotExists);
        MyModel2Dao.createTable(db, ifNotExists);
        SortTableDao.createTable(db, ifNotExists);
        TableModelDao.createTable(db, ifNotExists);
    }

    /**
     * Passes SCHEMA_VERSION to the helper, so opening an older database file goes through the
     * helper's upgrade path.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Uses plain creation because onCreate runs only for a fresh database with no tables
            // yet.
            TableDaoMaster.createAllTables(db, false);
        }
    }

    public TableDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public TableDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MyModelDao.class);
        registerDaoClass(MyModel2Dao.class);
        registerDaoClass(SortTableDao.class);
        registerDaoClass(TableModelDao.class);
    }

    @Override
    public TableDaoSession newSession() {
        // Defaults to a session-scoped identity cache, so loading the same key twice within one
        // session can return the same entity object.
        return new TableDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public TableDaoSession newSession(IdentityScopeType type) {
        return new TableDaoSession(db, type, daoConfigMap);
    }

}
