package app.network2;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import cy.b0_2;
import hv.m;

public final class RoutingPreferences {
    public static final Companion Companion = new Companion(null);
    public final KeyValueStore keyValueStore;
    public final Gson gson;


    public RoutingPreferences(KeyValueStore keyValueStore, Gson gson) {
        m.g(keyValueStore, "keyValueStore");
        m.g(gson, "gson");
        this.keyValueStore = keyValueStore;
        this.gson = gson;
    }

    /**
     * The key is the fixed prefix plus domain. A null domain makes String.concat throw
     * NullPointerException.
     */
    public final int getDomainFailCount(String domain) {
        String key = "network_routing.domain_fail_count.".concat(domain);

        Integer num;
        // Works only with SharedPreferencesKeyValueStore; any other KeyValueStore throws
        // ClassCastException here.
        SharedPreferencesKeyValueStore store = (SharedPreferencesKeyValueStore)this.keyValueStore;
        m.g(key, "key");
        SharedPreferences sp = store.sharedPreferences;
        // contains is checked first, so a missing key and a stored 0 both return 0.
        if (sp.contains(key)) {
            num = sp.getInt(key, 0);
        } else {
            num = null;
        }
        if (num != null) return num;
        return 0;
    }

    public final void setActiveBaseUrl(String activeBaseUrl) {
        KeyValueStore keyValueStore = this.keyValueStore;
        // Null, or a value b0_2.D accepts, removes the key instead of storing it.
        if (activeBaseUrl != null && !b0_2.D(activeBaseUrl)) {
            SharedPreferencesKeyValueStore store = (SharedPreferencesKeyValueStore)keyValueStore;
            SharedPreferences.Editor editor = store.sharedPreferences.edit();
            editor.putString("network_routing.active_base_url", activeBaseUrl);
            // apply updates memory at once but writes to disk asynchronously and reports no
            // failure.
            editor.apply();
        } else {
            SharedPreferencesKeyValueStore store = (SharedPreferencesKeyValueStore)keyValueStore;
            store.remove("network_routing.active_base_url");
        }
    }


    public static final class Companion {
        public Companion(hv.f_2 defaultConstructorMarker) {
        }
    }

}
