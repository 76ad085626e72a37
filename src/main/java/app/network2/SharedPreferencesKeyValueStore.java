/*
 * Implements KeyValueStore over an Android SharedPreferences instance that callers read directly,
 * and provides removal of a single key.
 */
package app.network2;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferencesKeyValueStore implements KeyValueStore {
    public final SharedPreferences preferences;


    public SharedPreferencesKeyValueStore(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.preferences = sharedPreferences;
    }

    public final void remove(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.remove(key);
        // apply persists to disk asynchronously, while the removal is visible in memory at once.
        editor.apply();
    }
}
