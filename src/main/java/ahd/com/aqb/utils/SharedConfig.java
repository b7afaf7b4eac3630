/*
 * Wraps one SharedPreferences file in a process-wide singleton with boolean reads and writes by
 * key. The first getInstance call fixes the context, and it keeps the application context, so no
 * activity is held for the life of the process.
 */
package ahd.com.aqb.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One-time flags of the app (first-show popups), kept in the "config" preferences.
 */
public class SharedConfig {

    private static SharedConfig instance;
    private SharedPreferences preferences;

    private SharedConfig(Context context) {
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static synchronized SharedConfig getInstance(Context context) {
        if (instance == null) {
            // Later calls ignore their context argument and return this same instance.
            instance = new SharedConfig(context.getApplicationContext());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * Returns true when the value was written.
     */
    public boolean putBoolean(String key, boolean value) {
        // commit blocks until the value is on disk.
        return preferences.edit().putBoolean(key, value).commit();
    }
}
