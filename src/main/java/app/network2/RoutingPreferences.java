/*
 * Persists routing state in a KeyValueStore: a per-domain failure counter read from a prefixed
 * key, and the active base URL, which is either written or removed. Both methods cast the store to
 * SharedPreferencesKeyValueStore, so the store passed in must be that type for them to work.
 */
package app.network2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RoutingPreferences {
    public static final Companion Companion = new Companion(null);
    public final KeyValueStore store;
    public final Gson gson;


    public RoutingPreferences(KeyValueStore keyValueStore, Gson gson) {
        Intrinsics.checkNotNullParameter(keyValueStore, "keyValueStore");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.store = keyValueStore;
        this.gson = gson;
    }

    /**
     * The key is the prefix followed by the domain. For example, the domain cdn1 reads
     * network_routing.domain_fail_count.cdn1. An absent key yields 0.
     */
    public final int getDomainFailCount(String domain) {
        String key = "network_routing.domain_fail_count.".concat(domain);

        Integer num;
        SharedPreferencesKeyValueStore store = (SharedPreferencesKeyValueStore)this.store;
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sp = store.preferences;
        // contains is checked first so that an absent key maps to null, which the code below then
        // turns into 0.
        if (sp.contains(key)) {
            num = sp.getInt(key, 0);
        } else {
            num = null;
        }
        if (num != null) return num;
        return 0;
    }

    public final void setActiveBaseUrl(String activeBaseUrl) {
        KeyValueStore keyValueStore = this.store;
        // Null, or a blank value, removes the key instead of storing it.
        if (activeBaseUrl != null && !StringsKt.isBlank(activeBaseUrl)) {
            SharedPreferencesKeyValueStore store = (SharedPreferencesKeyValueStore)keyValueStore;
            SharedPreferences.Editor editor = store.preferences.edit();
            editor.putString("network_routing.active_base_url", activeBaseUrl);
            // SharedPreferences.apply writes to disk asynchronously; the new value is visible to
            // readers of the same preferences at once.
            editor.apply();
        } else {
            SharedPreferencesKeyValueStore store = (SharedPreferencesKeyValueStore)keyValueStore;
            store.remove("network_routing.active_base_url");
        }
    }


    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

}
