package app.network2;

import android.content.SharedPreferences;

import hv.m;

public final class SharedPreferencesKeyValueStore implements KeyValueStore {
    public final SharedPreferences sharedPreferences;


    public SharedPreferencesKeyValueStore(SharedPreferences sharedPreferences) {
        m.g(sharedPreferences, "sharedPreferences");
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Uses apply: the in-memory removal is immediate, the disk write is asynchronous, and no
     * result is returned.
     */
    public final void remove(String key) {
        m.g(key, "key");
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }
}
