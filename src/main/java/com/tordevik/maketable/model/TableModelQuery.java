/*
 * Loads all rows through the session's sort-table DAO; DatabaseManager.init must have run first.
 */
package com.tordevik.maketable.model;

import android.content.Context;

import java.util.List;

public abstract class TableModelQuery {
    public static List loadAllTableModels(Context context) {
        return DatabaseManager.getInstance().getDaoSession().getSortTableDao().loadAll();
    }
}
