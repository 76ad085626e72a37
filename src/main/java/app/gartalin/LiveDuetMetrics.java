/*
 * Mutable set of counters for the duet playback controller. Each counter is a public long that
 * callers bump in place; QueueSnapshotHandler increments it once per snapshot and once per
 * ignored, refused or failed media start. The class also gives value equality, a hash and a
 * labelled string form over all eleven counters, so two snapshots of the metrics can be compared.
 */
package app.gartalin;

import app.util2.AppUtils;
import com.google.android.gms.internal.cast.h0_2;

public final class LiveDuetMetrics {
    /**
     * Counts SINGING snapshots that arrive with no matching bound media session; each such
     * snapshot also resets the controller session.
     */
    public long coldSingingSnapshotsIgnored;
    public long mediaEndedUnexpectedly;
    public long mediaReadyCommands;
    public long mediaStartAttempts;
    public long mediaStartFailures;
    public long mediaStartSuccesses;
    public long mediaStops;
    /**
     * Counts snapshots for a queue song other than the one the controller is currently bound to.
     */
    public long otherSongSnapshotsIgnored;
    public long playbackAbortCommands;
    /**
     * Counts roles refused because the room settings do not deliver a mix to that singer slot.
     */
    public long refusedUnservableMode;
    /**
     * Increased for every snapshot handed to the controller, including snapshots from other rooms
     * that are then ignored.
     */
    public long snapshotsEvaluated;

    public LiveDuetMetrics(long snapshotsEvaluated, long mediaStartAttempts, long mediaStartSuccesses, long mediaStartFailures, long mediaStops, long mediaEndedUnexpectedly, long coldSingingSnapshotsIgnored, long otherSongSnapshotsIgnored, long mediaReadyCommands, long playbackAbortCommands, long refusedUnservableMode) {
        this.snapshotsEvaluated = snapshotsEvaluated;
        this.mediaStartAttempts = mediaStartAttempts;
        this.mediaStartSuccesses = mediaStartSuccesses;
        this.mediaStartFailures = mediaStartFailures;
        this.mediaStops = mediaStops;
        this.mediaEndedUnexpectedly = mediaEndedUnexpectedly;
        this.coldSingingSnapshotsIgnored = coldSingingSnapshotsIgnored;
        this.otherSongSnapshotsIgnored = otherSongSnapshotsIgnored;
        this.mediaReadyCommands = mediaReadyCommands;
        this.playbackAbortCommands = playbackAbortCommands;
        this.refusedUnservableMode = refusedUnservableMode;
    }

    /**
     * Defaulting constructor: bit i of mask (1, 2, 4 … 1024) replaces the i-th counter argument
     * with 0. Example: mask 6 zeroes mediaStartAttempts and mediaStartSuccesses and keeps every
     * other argument. The marker is not read.
     */
    public LiveDuetMetrics(long snapshotsEvaluated, long mediaStartAttempts, long mediaStartSuccesses, long mediaStartFailures, long mediaStops, long mediaEndedUnexpectedly, long coldSingingSnapshotsIgnored, long otherSongSnapshotsIgnored, long mediaReadyCommands, long playbackAbortCommands, long refusedUnservableMode, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0L : snapshotsEvaluated, (mask & 2) != 0 ? 0L : mediaStartAttempts, (mask & 4) != 0 ? 0L : mediaStartSuccesses, (mask & 8) != 0 ? 0L : mediaStartFailures, (mask & 16) != 0 ? 0L : mediaStops, (mask & 32) != 0 ? 0L : mediaEndedUnexpectedly, (mask & 64) != 0 ? 0L : coldSingingSnapshotsIgnored, (mask & 128) != 0 ? 0L : otherSongSnapshotsIgnored, (mask & 256) != 0 ? 0L : mediaReadyCommands, (mask & 512) != 0 ? 0L : playbackAbortCommands, (mask & 1024) != 0 ? 0L : refusedUnservableMode);
    }

    public LiveDuetMetrics() {
        // Mask 2047 is binary 11111111111, which sets all eleven bits, so every counter starts at
        // zero whatever values are passed.
        this(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 2047, null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LiveDuetMetrics)) {
            return false;
        }
        LiveDuetMetrics liveDuetMetrics = (LiveDuetMetrics) other;
        // Equality compares every counter by value, so two fresh instances are equal and any
        // single differing count makes them unequal.
        return this.snapshotsEvaluated == liveDuetMetrics.snapshotsEvaluated && this.mediaStartAttempts == liveDuetMetrics.mediaStartAttempts && this.mediaStartSuccesses == liveDuetMetrics.mediaStartSuccesses && this.mediaStartFailures == liveDuetMetrics.mediaStartFailures && this.mediaStops == liveDuetMetrics.mediaStops && this.mediaEndedUnexpectedly == liveDuetMetrics.mediaEndedUnexpectedly && this.coldSingingSnapshotsIgnored == liveDuetMetrics.coldSingingSnapshotsIgnored && this.otherSongSnapshotsIgnored == liveDuetMetrics.otherSongSnapshotsIgnored && this.mediaReadyCommands == liveDuetMetrics.mediaReadyCommands && this.playbackAbortCommands == liveDuetMetrics.playbackAbortCommands && this.refusedUnservableMode == liveDuetMetrics.refusedUnservableMode;
    }

    public int hashCode() {
        // Folds the counters in declaration order with multiplier 31, starting from
        // snapshotsEvaluated. The last counter is added outside the chain, so a change to any
        // counter can change the result.
        int c = AppUtils.hashLong(AppUtils.hashLong(AppUtils.hashLong(AppUtils.hashLong(AppUtils.hashLong(AppUtils.hashLong(AppUtils.hashLong(AppUtils.hashLong(AppUtils.hashLong(Long.hashCode(this.snapshotsEvaluated) * 31, 31, this.mediaStartAttempts), 31, this.mediaStartSuccesses), 31, this.mediaStartFailures), 31, this.mediaStops), 31, this.mediaEndedUnexpectedly), 31, this.coldSingingSnapshotsIgnored), 31, this.otherSongSnapshotsIgnored), 31, this.mediaReadyCommands), 31, this.playbackAbortCommands);
        return Long.hashCode(this.refusedUnservableMode) + c;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("RoomGartaLinV2CoordinatorMetrics(snapshotsEvaluated=");
        sb.append(this.snapshotsEvaluated);
        sb.append(", mediaStartAttempts=");
        sb.append(this.mediaStartAttempts);
        sb.append(", mediaStartSuccesses=");
        sb.append(this.mediaStartSuccesses);
        sb.append(", mediaStartFailures=");
        sb.append(this.mediaStartFailures);
        sb.append(", mediaStops=");
        sb.append(this.mediaStops);
        sb.append(", mediaEndedUnexpectedly=");
        sb.append(this.mediaEndedUnexpectedly);
        sb.append(", coldSingingSnapshotsIgnored=");
        sb.append(this.coldSingingSnapshotsIgnored);
        sb.append(", otherSongSnapshotsIgnored=");
        sb.append(this.otherSongSnapshotsIgnored);
        sb.append(", mediaReadyCommands=");
        sb.append(this.mediaReadyCommands);
        sb.append(", playbackAbortCommands=");
        sb.append(this.playbackAbortCommands);
        sb.append(", refusedUnservableMode=");
        // The printed label RoomGartaLinV2CoordinatorMetrics differs from the class name; any log
        // parsing depends on this text.
        return AppUtils.appendClosing(sb, this.refusedUnservableMode, ')');
    }
}
