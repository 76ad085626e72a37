/*
 * Marker event carrying a required SavedAccount. Two events are equal exactly when their accounts
 * are equal, and the hash and string forms come from the account alone. Duplicate events for one
 * account therefore collapse in sets and comparisons.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import com.fenmevik.karaoke.data.model.SavedAccount;


public final class SessionExpiredEvent implements Marker {
    public final SavedAccount account;

    public SessionExpiredEvent(SavedAccount savedAccount) {
        Intrinsics.checkNotNullParameter(savedAccount, "account");
        this.account = savedAccount;
    }

    public final SavedAccount getAccount() {
        return this.account;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionExpiredEvent)) {
            return false;
        }
        return Intrinsics.areEqual(this.account, ((SessionExpiredEvent) obj).account);
    }

    @Override
    public final int hashCode() {
        return this.account.hashCode();
    }

    @Override
    public final String toString() {
        return "SessionExpired(account=" + this.account + ")";
    }
}
