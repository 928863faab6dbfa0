/*
 * Stores a list as one JSON string in its own private preferences file using Gson, and reads it
 * back.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

public abstract class TipBannerPrefs {
    private static final String PREFS_NAME = "TipBannerDataPrefsFile";
    private static final String KEY_LIST = "tipBannerClickData";

    public static List loadTipBannerClicks(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String jsonString = prefs.getString(KEY_LIST, "");

        // When nothing has been saved the result is null, not an empty list. Parsing into the raw
        // List.class gives Gson's default types, such as Double for numbers and maps for objects.
        if (!jsonString.isEmpty()) {
            Gson gson = new Gson();
            return gson.fromJson(jsonString, List.class);
        }

        return null;
    }

    public static void saveTipBannerClicks(Context context, List tipBannerClickData) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String jsonString = gson.toJson(tipBannerClickData);
        editor.putString(KEY_LIST, jsonString);
        // apply writes to disk asynchronously and returns no result.
        editor.apply();
    }
}
