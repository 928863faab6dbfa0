/*
 * Persists a list of strings in the private "data" preferences file as a Status_size count plus
 * one Status_i entry per index, which are read back in the same order.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public abstract class StatusPrefs {

    public static List loadStatusList(Context context) {

        List mStatusList = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences("data",
                Context.MODE_PRIVATE);
        int size = prefs.getInt("Status_size", 0);
        for (int i = 0; i < size; i++) {
            // A missing entry below the stored size comes back as null.
            mStatusList.add(prefs.getString("Status_" + i, null));
        }
        return mStatusList;
    }

    public static boolean saveStatusList(Context context, List mStatusList) {

        SharedPreferences.Editor editor = context.getSharedPreferences("data",
                Context.MODE_PRIVATE).edit();
        editor.putInt("Status_size", mStatusList.size());

        // Entries beyond the new size are left in place but never read, since loading stops at
        // Status_size.
        for (int i = 0; i < mStatusList.size(); i++) {
            editor.remove("Status_" + i);
            editor.putString("Status_" + i, (String) mStatusList.get(i));
        }
        return editor.commit();
    }

}
