/*
 * Stores one string under a key in the app's default shared preferences.
 */
package Video_related;

import android.content.Context;
import android.preference.PreferenceManager;

public class MyUtils {

    /**
     * apply() writes to disk in the background, and later reads through the same preferences
     * already see the new value.
     */
    public static void saveSharedData(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
