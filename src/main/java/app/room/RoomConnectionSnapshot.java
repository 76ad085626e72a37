/*
 * An immutable record of one room-connection reading, built by RoomConnectionCollector from a
 * SessionState and read back to form its log line. It holds the session state name, the transport
 * record, the manual-retry status, the terminal failure and the entry and loading decisions.
 * equals and hashCode compare all fifteen fields, so two readings with identical values are
 * interchangeable as map keys or in deduplication. toString prints every field under the label
 * RoomConnectionDiagnosticSnapshot.
 */
package app.room;

import app.chat.Helpers;
import app.util2.AppUtils;
import com.google.android.gms.internal.cast.h0_2;
import kotlin.jvm.internal.Intrinsics;

public final class RoomConnectionSnapshot {
    public final String reason;
    /**
     * Holds the SubscriptionState name in lower case, for example idle or ready, as produced by
     * the collector.
     */
    public final String state;
    public final boolean subscribed;
    public final String transportEvent;
    public final String transportReason;
    /**
     * The four transport fields are boxed so that all of them can be null when no transport
     * snapshot exists.
     */
    public final Integer transportAttempt;
    public final Long transportRecordedAtMs;
    public final String manualRetryResult;
    public final boolean manualRetryInFlight;
    /**
     * The remaining cooldown in milliseconds, printed with an ms suffix in the log.
     */
    public final long manualRetryCooldownMs;
    public final String terminalFailureReason;
    public final boolean canEnterRoom;
    public final boolean shouldKeepLoadingVisible;
    public final boolean shouldSuppressReconnectPrompt;
    public final int roomId;

    public RoomConnectionSnapshot(int roomId, String state, String reason, boolean subscribed, String transportEvent, String transportReason, Integer transportAttempt, Long transportRecordedAtMs, String manualRetryResult, boolean manualRetryInFlight, long manualRetryCooldownMs, String terminalFailureReason, boolean canEnterRoom, boolean shouldKeepLoadingVisible, boolean shouldSuppressReconnectPrompt) {
        // Only state and manualRetryResult are checked for null. Every other reference field may
        // be null, and the log line prints such fields as na or -1 where it handles them.
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(manualRetryResult, "manualRetryResult");
        this.roomId = roomId;
        this.state = state;
        this.reason = reason;
        this.subscribed = subscribed;
        this.transportEvent = transportEvent;
        this.transportReason = transportReason;
        this.transportAttempt = transportAttempt;
        this.transportRecordedAtMs = transportRecordedAtMs;
        this.manualRetryResult = manualRetryResult;
        this.manualRetryInFlight = manualRetryInFlight;
        this.manualRetryCooldownMs = manualRetryCooldownMs;
        this.terminalFailureReason = terminalFailureReason;
        this.canEnterRoom = canEnterRoom;
        this.shouldKeepLoadingVisible = shouldKeepLoadingVisible;
        this.shouldSuppressReconnectPrompt = shouldSuppressReconnectPrompt;
    }

    /**
     * Fields are compared in declaration order, and the first mismatch returns false. Nullable
     * fields compare with Intrinsics.areEqual, so two nulls count as equal.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoomConnectionSnapshot)) {
            return false;
        }
        RoomConnectionSnapshot that = (RoomConnectionSnapshot) other;
        if (this.roomId != that.roomId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, that.state)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, that.reason)) {
            return false;
        }
        if (this.subscribed != that.subscribed) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transportEvent, that.transportEvent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transportReason, that.transportReason)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transportAttempt, that.transportAttempt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transportRecordedAtMs, that.transportRecordedAtMs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.manualRetryResult, that.manualRetryResult)) {
            return false;
        }
        if (this.manualRetryInFlight != that.manualRetryInFlight) {
            return false;
        }
        if (this.manualRetryCooldownMs != that.manualRetryCooldownMs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.terminalFailureReason, that.terminalFailureReason)) {
            return false;
        }
        if (this.canEnterRoom != that.canEnterRoom) {
            return false;
        }
        if (this.shouldKeepLoadingVisible != that.shouldKeepLoadingVisible) {
            return false;
        }
        return this.shouldSuppressReconnectPrompt == that.shouldSuppressReconnectPrompt;
    }

    public final int hashCode() {
        // Fields are folded in declaration order, with 31 as the multiplier between steps,
        // starting from the roomId hash times 31.
        int stateHash = AppUtils.hashString(Integer.hashCode(this.roomId) * 31, 31, this.state);
        String reason = this.reason;
        // A null reason, like every other nullable field below, contributes 0, which matches
        // equals treating two nulls as equal.
        int subscribedHash = AppUtils.hashBoolean((stateHash + (reason == null ? 0 : reason.hashCode())) * 31, 31, this.subscribed);
        String event = this.transportEvent;
        int eventHash = (subscribedHash + (event == null ? 0 : event.hashCode())) * 31;
        String transportReason = this.transportReason;
        int transportReasonHash = (eventHash + (transportReason == null ? 0 : transportReason.hashCode())) * 31;
        Integer attempt = this.transportAttempt;
        int attemptHash = (transportReasonHash + (attempt == null ? 0 : attempt.hashCode())) * 31;
        Long recordedAt = this.transportRecordedAtMs;
        int cooldownHash = h0_2.c(AppUtils.hashBoolean(AppUtils.hashString((attemptHash + (recordedAt == null ? 0 : recordedAt.hashCode())) * 31, 31, this.manualRetryResult), 31, this.manualRetryInFlight), 31, this.manualRetryCooldownMs);
        String failure = this.terminalFailureReason;
        int loadingHash = AppUtils.hashBoolean(AppUtils.hashBoolean((cooldownHash + (failure != null ? failure.hashCode() : 0)) * 31, 31, this.canEnterRoom), 31, this.shouldKeepLoadingVisible);
        // The last field is added without a further multiplication, which ends the chain.
        return Boolean.hashCode(this.shouldSuppressReconnectPrompt) + loadingHash;
    }

    public final String toString() {
        // The label printed here is RoomConnectionDiagnosticSnapshot, not the class name, so log
        // searches must use that text.
        StringBuilder builderAppend = new StringBuilder("RoomConnectionDiagnosticSnapshot(roomId=").append(this.roomId).append(", state=").append(this.state).append(", reason=").append(this.reason).append(", subscribed=").append(this.subscribed).append(", transportEvent=").append(this.transportEvent).append(", transportReason=").append(this.transportReason).append(", transportAttempt=").append(this.transportAttempt).append(", transportRecordedAtMs=").append(this.transportRecordedAtMs).append(", manualRetryResult=").append(this.manualRetryResult).append(", manualRetryInFlight=").append(this.manualRetryInFlight).append(", manualRetryCooldownMs=").append(this.manualRetryCooldownMs).append(", terminalFailureReason=").append(this.terminalFailureReason).append(", canEnterRoom=").append(this.canEnterRoom).append(", shouldKeepLoadingVisible=").append(this.shouldKeepLoadingVisible).append(", shouldSuppressReconnectPrompt=");
        return Helpers.appendBoolChar(builderAppend, this.shouldSuppressReconnectPrompt, ')');
    }
}
