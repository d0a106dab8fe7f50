/*
 * Wraps one private SharedPreferences file, named by PREF_NAME, behind a lazily created singleton
 * so every caller reads and writes the same values. Getters return the given default when a key is
 * absent. Setters commit through apply, which updates memory at once and writes to disk in the
 * background. Only the Context passed on the first getInstance call is used.
 */
package mycc.cic.bupaconnect.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store: one SharedPreferences file shared by every screen through
 * getInstance.
 */
public class LocalStorage {
    private static final String PREF_NAME = "LocalStorage";
    private static LocalStorage instance;
    private final SharedPreferences sharedPreferences;

    private LocalStorage(Context context) {
        // The application context is kept rather than the caller's, so the singleton does not hold
        // an activity alive.
        sharedPreferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized keeps two simultaneous first calls from building two instances.
     */
    public static synchronized LocalStorage getInstance(Context context) {
        if (instance == null) {
            instance = new LocalStorage(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public float getFloat(String key, float defValue) {
        return sharedPreferences.getFloat(key, defValue);
    }

    public void putFloat(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
    }

    /**
     * Removes every stored value, the login included.
     */
    public void clearLocalStorage() {
        sharedPreferences.edit().clear().apply();
    }
}
