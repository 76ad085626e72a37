package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import com.google.android.gms.internal.cast.h0_2;
import prefs.AppPrefs;
import store.Preferences;
import app.util2.AppUtils;

import java.util.Set;

/**
 * The four shared instances hold no state of their own. Every method reads and writes
 * AppPrefs.preferences.
 */
public final class LocalPreferenceStore implements MarkerInterfaceFour, MarkerInterfaceThree {
    public static final LocalPreferenceStore instanceFirst = new LocalPreferenceStore();
    public static final LocalPreferenceStore instanceSecond = new LocalPreferenceStore();
    public static final LocalPreferenceStore instanceThird = new LocalPreferenceStore();
    public static final LocalPreferenceStore instanceFourth = new LocalPreferenceStore();

    public void saveUnreadConversations(int id, Set conversationIds) {
        Intrinsics.checkNotNullParameter(conversationIds, "conversationIds");
        // Non-positive ids are ignored, and nothing is written or removed.
        if (id <= 0) {
            return;
        }
        // An empty set removes the key rather than storing an empty array. For id 42 the key is
        // "unread_conversations_42".
        if (conversationIds.isEmpty()) {
            String key = "unread_conversations_" + id;
            SharedPreferences preferences = AppPrefs.preferences;
            preferences.edit().remove(key).apply();
            return;
        }
        // Every element must be an Integer, otherwise toArray throws ArrayStoreException.
        Object[] ids = conversationIds.toArray(new Integer[0]);
        String key = "unread_conversations_" + id;
        String json = new com.google.gson.f_2().a().f(ids);
        SharedPreferences preferences = AppPrefs.preferences;
        h0_2.o(preferences, key, json);
    }

    public void saveLastLoginMethod(int method) {
        String value = AppUtils.toJson(method);
        SharedPreferences preferences = AppPrefs.preferences;
        h0_2.o(preferences, "last_login_method", value);
    }

    public void removeAccessToken(String token) {
        if (cy.b0_2.D(token)) {
            token = null;
        }
        // The stored token is removed only when Preferences.matches accepts it for this token. A
        // blank or null token changes nothing.
        if (token == null || !Preferences.matches("access_token", token)) {
            return;
        }
        SharedPreferences preferences = AppPrefs.preferences;
        preferences.edit().remove("access_token").apply();
    }
}
