package ua.renlalix.ap24.beta.apcore.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The older screens' store of the client's data: values kept for the session in memory and the
 * stored ones in the "data_store" preferences. Logout clears both.
 */
public final class DataStore {

    private static DataStore instance;

    private final SharedPreferences prefs;
    private final Map<String, Object> session = new HashMap<>();

    private DataStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("data_store", Context.MODE_PRIVATE);
    }

    public static synchronized DataStore getInstance(Context context) {
        if (instance == null) instance = new DataStore(context);
        return instance;
    }

    public void put(String key, Object value) {
        session.put(key, value);
    }

    public Object get(String key) {
        return session.get(key);
    }

    public void save(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String load(String key) {
        return prefs.getString(key, null);
    }

    /** Drops the session values. */
    public void clear() {
        session.clear();
    }

    /** Drops the session values and the stored ones. */
    public void clearAll() {
        session.clear();
        prefs.edit().clear().apply();
    }
}
