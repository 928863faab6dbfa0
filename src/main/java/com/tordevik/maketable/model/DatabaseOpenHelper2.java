/*
 * Open helper for the generated master that passes its arguments through unchanged and replaces
 * the upgrade step with one that leaves tables and rows as they are.
 */
package com.tordevik.maketable.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.TableDaoMaster;

public class DatabaseOpenHelper2 extends TableDaoMaster.OpenHelper {


    public DatabaseOpenHelper2(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 升级时不做处理，保留现有数据
    }
}
