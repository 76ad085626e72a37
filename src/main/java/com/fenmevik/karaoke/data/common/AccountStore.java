/*
 * Keeps a small list of saved accounts in memory and in SecurePreferences under the key
 * saved_accounts. loadAccounts fills the static cachedAccounts on first use from
 * SavedAccountStore, dropping entries without a positive user id or a non-blank token.
 * storeAccount and removeAccount change that same cached list in place and then pass it to
 * saveAccounts, which rewrites the stored JSON. getAccounts, removeAccount and storeAccount hold
 * lock while they work; loadAccounts and saveAccounts take no lock and rely on their callers for
 * it. Each load, store and remove logs the resulting user ids through logger.
 */
package com.fenmevik.karaoke.data.common;

import com.fenmevik.karaoke.data.model.SavedAccount;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import logging.Logger2;
import prefs.SecurePreferences;
import app.sing.ValueSupplier;
import app.util2.AppUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class AccountStore {
    /**
     * Null until the first load. After that it is the one mutable list that load, store and remove
     * share, so a change made in place is seen by later calls even before it is written.
     */
    public static List cachedAccounts;
    public static final Object lock = new Object();
    public static final SavedAccountStore storage;
    /**
     * Its result, read as a Number, becomes the lastActiveAt stamp of each account that
     * storeAccount writes.
     */
    public static final Function0 clock;
    public static final Logger2 logger;

    static {
        storage = SavedAccountStore.INSTANCE;
        clock = new ValueSupplier(11);
        logger = new Logger2(1);
    }

    /**
     * Returns the cached accounts ordered by LastActiveComparator. The list comes from sortedWith
     * and is not the cached list itself.
     */
    public static final List getAccounts() {
        List loadAccounts;
        synchronized (lock) {
            loadAccounts = CollectionsKt.sortedWith((Iterable) loadAccounts(), new LastActiveComparator());
        }
        return loadAccounts;
    }

    /**
     * Returns the cache when it is set; otherwise it reads, filters and caches the list.
     */
    public static final List loadAccounts() {
        List<SavedAccount> list2 = cachedAccounts;
        if (list2 != null) {
            return list2;
        }
        Object result;
        Throwable exceptionOrNull = null;
        try {
            result = storage.loadSavedAccounts();
        } catch (Throwable th) {
            result = null;
            exceptionOrNull = th;
        }
        Logger2 logger = AccountStore.logger;
        if (exceptionOrNull != null) {
            logger.log("[AccountStore] could not read the account list: " + exceptionOrNull);
        }
        // A failed read becomes an empty list, and that empty list is cached as well. Later calls
        // then return it without trying the read again, until saveAccounts replaces the cache.
        if (exceptionOrNull != null) {
            result = CollectionsKt.emptyList();
        }
        Iterable iterable = (Iterable) result;
        // Accounts without a user id or an access token are not kept.
        ArrayList arrayList2 = new ArrayList();
        // Example: stored ids 7 (token "a"), 0 (token "b") and 9 (a blank token) leave only 7, and
        // the log reads "loaded 1: [7]".
        for (Object obj : iterable) {
            SavedAccount savedAccount = (SavedAccount) obj;
            if (savedAccount.getUserId() > 0 && !StringsKt.isBlank(savedAccount.getAccessToken())) {
                arrayList2.add(obj);
            }
        }
        // The filtered entries are copied into an ArrayList so that removeAll, remove and add in
        // the other methods can change it.
        ArrayList mutableList = new ArrayList(arrayList2);
        cachedAccounts = mutableList;
        StringBuilder builder = new StringBuilder("[AccountStore] loaded ").append(mutableList.size()).append(": ");
        Iterable iterable2 = mutableList;
        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
        Iterator iterator = ((ArrayList) iterable2).iterator();
        while (iterator.hasNext()) {
            arrayList3.add(Integer.valueOf(((SavedAccount) iterator.next()).getUserId()));
        }
        builder.append(arrayList3);
        logger.log(builder.toString());
        return mutableList;
    }

    /**
     * Drops the entries matched by AccountFilterLambda(userId, 1). When nothing matches, nothing
     * is written or logged.
     */
    public static final void removeAccount(final int userId) {
        synchronized (lock) {
            List loadAccounts = loadAccounts();
            if (CollectionsKt.removeAll(loadAccounts, new AccountFilterLambda(userId, 1))) {
                saveAccounts(loadAccounts);
                Logger2 logger = AccountStore.logger;
                StringBuilder builder = new StringBuilder().append("[AccountStore] removed ").append(userId).append(", list now ");
                Iterable iterable = (Iterable) loadAccounts;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(Integer.valueOf(((SavedAccount) it.next()).getUserId()));
                }
                builder.append(arrayList);
                logger.log(builder.toString());
            }
        }
    }

    /**
     * The cache is replaced before the write, so memory holds the new list even if the write
     * fails. A failure is only logged and never thrown. Callers are expected to hold lock.
     */
    public static final void saveAccounts(List list) {
        cachedAccounts = list;
        Throwable exceptionOrNull = null;
        try {
            // An empty list deletes the key instead of storing an empty JSON array.
            if (list.isEmpty()) {
                SecurePreferences.remove("saved_accounts");
            } else {
                String json = AppUtils.createGson().toJson(list, SavedAccountStore.savedAccountsType);
                Intrinsics.checkNotNull(json);
                // A false result from putString is turned into an exception, so it reaches the
                // same log line as any Gson error.
                if (!SecurePreferences.putString("saved_accounts", json)) {
                    throw new IllegalStateException("the account list could not be stored");
                }
            }
        } catch (Throwable th) {
            exceptionOrNull = th;
        }
        if (exceptionOrNull != null) {
            logger.log("[AccountStore] could not write the account list: " + exceptionOrNull);
        }
    }

    /**
     * Ids of zero or below are ignored, which matches the filter in loadAccounts that would drop
     * them on the next read.
     */
    public static final void storeAccount(final int userId, final String fullName, String avatarUrl, Integer loginMethod, String email, String accessToken) {
        if (userId <= 0) {
            return;
        }
        synchronized (lock) {
            List loadAccounts = loadAccounts();

            Iterator iterator = ((Iterable) loadAccounts).iterator();
            Object found;
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
                if (((SavedAccount) found).getUserId() == userId) {
                    break;
                }
            }
            SavedAccount existing = (SavedAccount) found;

            // A new account needs a non-blank token; an existing one can be refreshed without one.
            if (existing == null && (accessToken == null || StringsKt.isBlank(accessToken))) {
                logger.log("[AccountStore] no token for a new account " + userId + ", not storing it");
                return;
            }
            // Blank or null arguments fall back to the stored values. Example: an existing entry
            // with email a@x, login method 2 and token t1, updated with email "", loginMethod null
            // and token null, keeps a@x, 2 and t1 but gets a new lastActiveAt. fullName and
            // avatarUrl are taken as passed, with no fallback.
            String email2 = email != null && !StringsKt.isBlank(email) ? email : null;
            if (email2 == null) {
                email2 = existing != null ? existing.getEmail() : null;
            }
            int logType;
            if (loginMethod != null) {
                logType = loginMethod;
            } else {
                Integer existingMethod = existing != null ? existing.getLoginMethod() : null;
                logType = existingMethod != null ? existingMethod.intValue() : 0;
            }
            String token = accessToken != null && !StringsKt.isBlank(accessToken) ? accessToken : null;
            if (token == null) {
                if (existing == null) {
                    return;
                }
                token = existing.getAccessToken();
            }
            SavedAccount created = new SavedAccount(userId, fullName, avatarUrl, email2, logType, token, ((Number) clock.invoke()).longValue());
            // The old entry for this id is removed, so the rebuilt one replaces it instead of
            // sitting beside it.
            CollectionsKt.removeAll(loadAccounts, new AccountFilterLambda(userId, 0));
            // At most five accounts are kept; the least recently active ones make room.
            while (loadAccounts.size() >= 5) {
                // Finds the entry with the smallest lastActiveAt. On a tie, the first entry in
                // list order wins, because only a strictly smaller value replaces the current
                // pick. With stamps 10, 20, 30, 40 and 50 and a new id, the entry at 10 is
                // evicted, and after the add the list holds five again.
                Iterator iterator2 = ((Iterable) loadAccounts).iterator();
                Object minBy = !iterator2.hasNext() ? null : iterator2.next();
                if (iterator2.hasNext()) {
                    long lastActiveAt = ((SavedAccount) minBy).getLastActiveAt();
                    do {
                        Object next = iterator2.next();
                        long lastActiveAt2 = ((SavedAccount) next).getLastActiveAt();
                        if (lastActiveAt > lastActiveAt2) {
                            minBy = next;
                            lastActiveAt = lastActiveAt2;
                        }
                    } while (iterator2.hasNext());
                }
                SavedAccount oldest = (SavedAccount) minBy;
                if (oldest == null) {
                    break;
                }
                loadAccounts.remove(oldest);
            }
            loadAccounts.add(created);
            saveAccounts(loadAccounts);
            Logger2 logger2 = logger;
            StringBuilder builder = new StringBuilder().append("[AccountStore] stored ").append(userId).append(", list now ");
            Iterable iterable2 = (Iterable) loadAccounts;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            Iterator iterator3 = iterable2.iterator();
            while (iterator3.hasNext()) {
                arrayList.add(Integer.valueOf(((SavedAccount) iterator3.next()).getUserId()));
            }
            builder.append(arrayList);
            logger2.log(builder.toString());
        }
    }
}
