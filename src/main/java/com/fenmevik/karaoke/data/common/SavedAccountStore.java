package com.fenmevik.karaoke.data.common;

import collections.EmptyList;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenmevik.karaoke.data.model.SavedAccount;
import app.support.CompatUtils;
import core.FailureResult;
import core.Result;
import java.lang.reflect.Type;
import java.util.List;
import prefs.SecurePreferences;
import reflect.TypeToken;

/**
 * Holds the saved account list as JSON in the "saved_accounts" secure preference.
 */
public final class SavedAccountStore {

    public static final SavedAccountStore INSTANCE = new SavedAccountStore();
    public static final Type savedAccountsType = new SavedAccountsToken().type;

    /**
     * Never returns null. A missing preference, a parse failure or a null parse result all give
     * EmptyList.
     */
    public final List<SavedAccount> loadSavedAccounts() {
        String string = SecurePreferences.getString("saved_accounts");
        List<SavedAccount> empty = EmptyList.INSTANCE;
        if (string == null) {
            return empty;
        }
        Object result;
        try {
            int marker = Result.marker;
            Gson gson = new GsonBuilder().create();
            Type type = savedAccountsType;
            result = (List) gson.b(string, new TypeToken<>(type));
        } catch (Throwable e) {
            int marker = Result.marker;
            result = CompatUtils.createFailure(e);
        }
        // A failed parse falls back to the empty list.
        List<SavedAccount> list = (List<SavedAccount>) (result instanceof FailureResult ? null : result);
        return list == null ? empty : list;
    }
}
