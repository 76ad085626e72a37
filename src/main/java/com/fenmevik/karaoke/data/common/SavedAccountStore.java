/*
 * Reads the saved-account list, stored as JSON under the "saved_accounts" secure preference, and
 * parses it with Gson against a list type built once at class load. A missing value, a parse
 * failure of any kind, or JSON that parses to null all yield an empty list, so callers never
 * receive null.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.collections.CollectionsKt;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenmevik.karaoke.data.model.SavedAccount;
import java.lang.reflect.Type;
import java.util.List;
import prefs.SecurePreferences;

public final class SavedAccountStore {

    public static final SavedAccountStore INSTANCE = new SavedAccountStore();
    public static final Type savedAccountsType = new SavedAccountListType().getType();

    public final List<SavedAccount> loadSavedAccounts() {
        String string = SecurePreferences.getString("saved_accounts");
        List<SavedAccount> empty = CollectionsKt.emptyList();
        if (string == null) {
            return empty;
        }
        List<SavedAccount> list;
        try {
            Gson gson = new GsonBuilder().create();
            Type type = savedAccountsType;
            list = gson.fromJson(string, type);
        } catch (Throwable e) {
            // A failed parse falls back to the empty list.
            list = null;
        }
        return list == null ? empty : list;
    }
}
