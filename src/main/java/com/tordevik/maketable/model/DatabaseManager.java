/*
 * Process-wide holder of a single greenDAO session over the person.db database. init must run
 * before getDaoSession, which returns null until then. Later init calls are ignored, so the
 * Context from the first call is the one used.
 */
package com.tordevik.maketable.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.TableDaoMaster;
import database.TableDaoSession;

public class DatabaseManager {
    private final static String DB_NAME = "person.db";
    private static DatabaseManager instance;
    private DatabaseOpenHelper2 mHelp;
    private TableDaoSession mDaoSession;


    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    public TableDaoSession getDaoSession() {
        return mDaoSession;
    }

    public void init(Context context) {
        if (mHelp == null) {
            mHelp = new DatabaseOpenHelper2(context, DB_NAME, null);
            // Opening the database writable here creates or upgrades it through the helper before
            // the session is built on top of it.
            SQLiteDatabase db = mHelp.getWritableDatabase();
            TableDaoMaster mDaoMaster = new TableDaoMaster(db);
            mDaoSession = mDaoMaster.newSession();
        }
    }
}
