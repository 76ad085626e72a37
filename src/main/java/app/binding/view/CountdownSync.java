/*
 * Immutable value that pairs a countdown target time with one clock sync: the server time and the
 * device's elapsed-realtime reading taken at that sync. equals, hashCode and toString all cover
 * the three fields, so two syncs match only when every field is equal.
 */
package app.binding.view;

import app.util2.AppUtils;

public final class CountdownSync {
    public final long openAtMs;
    public final long serverNowMsAtSync;
    public final long elapsedRealtimeMsAtSync;

    public CountdownSync(long openAtMs, long serverNowMsAtSync, long elapsedRealtimeMsAtSync) {
        this.openAtMs = openAtMs;
        this.serverNowMsAtSync = serverNowMsAtSync;
        this.elapsedRealtimeMsAtSync = elapsedRealtimeMsAtSync;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountdownSync)) {
            return false;
        }
        CountdownSync lixiCountdownBase = (CountdownSync) other;
        if (this.openAtMs != lixiCountdownBase.openAtMs) {
            return false;
        }
        if (this.serverNowMsAtSync != lixiCountdownBase.serverNowMsAtSync) {
            return false;
        }
        return this.elapsedRealtimeMsAtSync == lixiCountdownBase.elapsedRealtimeMsAtSync;
    }

    @Override
    public final int hashCode() {
        // Combines the three hashes as (open * 31 + server) * 31 + elapsed, so the same values in
        // other fields give a different hash.
        return Long.hashCode(this.elapsedRealtimeMsAtSync) + (Long.hashCode(this.openAtMs) * 31 + Long.hashCode(this.serverNowMsAtSync)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LixiCountdownBase(openAtMs=");
        sb.append(this.openAtMs);
        sb.append(", serverNowMsAtSync=");
        sb.append(this.serverNowMsAtSync);
        sb.append(", elapsedRealtimeMsAtSync=");
        // Appends the last field and the closing parenthesis in one call.
        return AppUtils.appendLongAndChar(sb, this.elapsedRealtimeMsAtSync, ')');
    }
}
