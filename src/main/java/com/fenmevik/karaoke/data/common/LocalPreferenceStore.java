/*
 * Writes and clears a few values in the shared AppPrefs preferences: unread conversation ids
 * stored under a per-id key, the last login method, and the access token. The class keeps no state
 * of its own, and four separate instances are exposed as static fields. Each write uses
 * SharedPreferences.apply, so it is committed asynchronously.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import prefs.AppPrefs;
import app.util2.AppUtils;

import java.util.Set;

public final class LocalPreferenceStore implements ChannelStateStore, RealtimeConfig {
    public static final LocalPreferenceStore instanceFirst = new LocalPreferenceStore();
    public static final LocalPreferenceStore instanceSecond = new LocalPreferenceStore();
    public static final LocalPreferenceStore instanceThird = new LocalPreferenceStore();
    public static final LocalPreferenceStore instanceFourth = new LocalPreferenceStore();

    public void saveUnreadConversations(int id, Set conversationIds) {
        Intrinsics.checkNotNullParameter(conversationIds, "conversationIds");
        // Zero or negative ids are ignored, so nothing is written or removed for them.
        if (id <= 0) {
            return;
        }
        // An empty set deletes the key rather than storing an empty array.
        if (conversationIds.isEmpty()) {
            String key = "unread_conversations_" + id;
            SharedPreferences preferences = AppPrefs.preferences;
            preferences.edit().remove(key).apply();
            return;
        }
        Object[] ids = conversationIds.toArray(new Integer[0]);
        String key = "unread_conversations_" + id;
        // The ids are stored as a JSON array in the set's iteration order. For example, id 12 with
        // {3, 7} writes "[3,7]" under "unread_conversations_12".
        String json = new com.google.gson.GsonBuilder().create().toJson(ids);
        SharedPreferences preferences = AppPrefs.preferences;
        preferences.edit().putString(key, json).apply();
    }

    public void saveLastLoginMethod(int method) {
        String value = AppUtils.toJson(method);
        SharedPreferences preferences = AppPrefs.preferences;
        preferences.edit().putString("last_login_method", value).apply();
    }

    public void removeAccessToken(String token) {
        // A blank token is treated as absent, and nothing is removed in that case.
        if (kotlin.text.StringsKt.isBlank(token)) {
            token = null;
        }
        // The stored token is removed only when AppPrefs.matches reports that it matches the
        // argument.
        if (token == null || !AppPrefs.matches("access_token", token)) {
            return;
        }
        SharedPreferences preferences = AppPrefs.preferences;
        preferences.edit().remove("access_token").apply();
    }
}
