/*
 * Stores string values in the "prefs" SharedPreferences file; apply makes each value readable at
 * once and saves it in the background.
 */
package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    private final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public void setValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
