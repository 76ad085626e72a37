/*
 * Immutable set of timeouts, cooldowns and attempt limits for room session supervision, with
 * Kotlin data-class style equality, hashing and text form over all nine fields. The no-argument
 * constructor passes mask 511, so every field takes its default. The defaults are an 18000 ms
 * bootstrap timeout, a 45000 ms inactivity timeout, a 6000 ms recovery cooldown, 2 soft recovery
 * attempts and a 3000 ms manual retry cooldown. The subscription-existing recovery starts at 3000
 * ms, caps at 12000 ms and allows 5 attempts, and the connected handoff window is 4000 ms.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
public final class RoomSessionWatchdogConfig {
    public final long bootstrapTimeoutMs;
    public final long inactivityTimeoutMs;
    public final long manualRetryCooldownMs;
    public final long recoveryCooldownMs;
    /**
     * A count of attempts, not milliseconds.
     */
    public final int softRecoveryAttemptLimit;
    /**
     * A count of attempts, paired with the initial and maximum delay fields below.
     */
    public final int subscriptionExistingRecoveryAttemptLimit;
    public final long subscriptionExistingRecoveryInitialDelayMs;
    public final long subscriptionExistingRecoveryMaxDelayMs;
    public final long connectedHandoffRecoveryWindowMs;

    public RoomSessionWatchdogConfig() {
        // 511 has nine set bits, one per parameter, so none of the zeros passed here is kept.
        this(0L, 0L, 0L, 0, 0L, 0L, 0L, 0, 0L, 511, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomSessionWatchdogConfig)) {
            return false;
        }
        RoomSessionWatchdogConfig other = (RoomSessionWatchdogConfig) obj;
        // All nine fields are compared, the same set that hashCode and toString use, so equal
        // configs always hash alike.
        if (this.bootstrapTimeoutMs != other.bootstrapTimeoutMs) {
            return false;
        }
        if (this.inactivityTimeoutMs != other.inactivityTimeoutMs) {
            return false;
        }
        if (this.recoveryCooldownMs != other.recoveryCooldownMs) {
            return false;
        }
        if (this.softRecoveryAttemptLimit != other.softRecoveryAttemptLimit) {
            return false;
        }
        if (this.manualRetryCooldownMs != other.manualRetryCooldownMs) {
            return false;
        }
        if (this.subscriptionExistingRecoveryInitialDelayMs != other.subscriptionExistingRecoveryInitialDelayMs) {
            return false;
        }
        if (this.subscriptionExistingRecoveryMaxDelayMs != other.subscriptionExistingRecoveryMaxDelayMs) {
            return false;
        }
        if (this.subscriptionExistingRecoveryAttemptLimit != other.subscriptionExistingRecoveryAttemptLimit) {
            return false;
        }
        return this.connectedHandoffRecoveryWindowMs == other.connectedHandoffRecoveryWindowMs;
    }

    @Override
    public final int hashCode() {
        // Each step adds one field's hash and then multiplies by 31, following the constructor
        // parameter order rather than the field declaration order.
        int result = Long.hashCode(this.bootstrapTimeoutMs) * 31;
        result = (result + Long.hashCode(this.inactivityTimeoutMs)) * 31;
        result = (result + Long.hashCode(this.recoveryCooldownMs)) * 31;
        result = (result + Integer.hashCode(this.softRecoveryAttemptLimit)) * 31;
        result = (result + Long.hashCode(this.manualRetryCooldownMs)) * 31;
        result = (result + Long.hashCode(this.subscriptionExistingRecoveryInitialDelayMs)) * 31;
        result = (result + Long.hashCode(this.subscriptionExistingRecoveryMaxDelayMs)) * 31;
        result = (result + Integer.hashCode(this.subscriptionExistingRecoveryAttemptLimit)) * 31;
        return Long.hashCode(this.connectedHandoffRecoveryWindowMs) + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("RoomSessionWatchdogConfig(bootstrapTimeoutMs=").append(this.bootstrapTimeoutMs).append(", inactivityTimeoutMs=").append(this.inactivityTimeoutMs).append(", recoveryCooldownMs=").append(this.recoveryCooldownMs).append(", softRecoveryAttemptLimit=").append(this.softRecoveryAttemptLimit).append(", manualRetryCooldownMs=").append(this.manualRetryCooldownMs).append(", subscriptionExistingRecoveryInitialDelayMs=").append(this.subscriptionExistingRecoveryInitialDelayMs).append(", subscriptionExistingRecoveryMaxDelayMs=").append(this.subscriptionExistingRecoveryMaxDelayMs).append(", subscriptionExistingRecoveryAttemptLimit=").append(this.subscriptionExistingRecoveryAttemptLimit).append(", connectedHandoffRecoveryWindowMs=").append(this.connectedHandoffRecoveryWindowMs).append(')').toString();
    }

    /**
     * Values are stored exactly as given, with no range checks; zero or negative timeouts and
     * limits pass through unchanged.
     */
    public RoomSessionWatchdogConfig(long bootstrapTimeoutMs, long inactivityTimeoutMs, long recoveryCooldownMs, int softRecoveryAttemptLimit, long manualRetryCooldownMs, long subscriptionExistingRecoveryInitialDelayMs, long subscriptionExistingRecoveryMaxDelayMs, int subscriptionExistingRecoveryAttemptLimit, long connectedHandoffRecoveryWindowMs) {
        this.bootstrapTimeoutMs = bootstrapTimeoutMs;
        this.inactivityTimeoutMs = inactivityTimeoutMs;
        this.recoveryCooldownMs = recoveryCooldownMs;
        this.softRecoveryAttemptLimit = softRecoveryAttemptLimit;
        this.manualRetryCooldownMs = manualRetryCooldownMs;
        this.subscriptionExistingRecoveryInitialDelayMs = subscriptionExistingRecoveryInitialDelayMs;
        this.subscriptionExistingRecoveryMaxDelayMs = subscriptionExistingRecoveryMaxDelayMs;
        this.subscriptionExistingRecoveryAttemptLimit = subscriptionExistingRecoveryAttemptLimit;
        this.connectedHandoffRecoveryWindowMs = connectedHandoffRecoveryWindowMs;
    }

    /**
     * Bit n of mask (1, 2, 4 up to 256) swaps the nth parameter for its default. For example, mask
     * 6 sets inactivityTimeoutMs to 45000 and recoveryCooldownMs to 6000 and keeps every other
     * value as passed. initialDelayMs, maxDelayMs, recoveryAttemptLimit and handoffWindowMs feed
     * the three subscriptionExistingRecovery fields and connectedHandoffRecoveryWindowMs, in that
     * order.
     */
    public RoomSessionWatchdogConfig(long bootstrapTimeoutMs, long inactivityTimeoutMs, long recoveryCooldownMs, int softRecoveryAttemptLimit, long manualRetryCooldownMs, long initialDelayMs, long maxDelayMs, int recoveryAttemptLimit, long handoffWindowMs, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 18000L : bootstrapTimeoutMs, (mask & 2) != 0 ? 45000L : inactivityTimeoutMs, (mask & 4) != 0 ? 6000L : recoveryCooldownMs, (mask & 8) != 0 ? 2 : softRecoveryAttemptLimit, (mask & 16) != 0 ? 3000L : manualRetryCooldownMs, (mask & 32) != 0 ? 3000L : initialDelayMs, (mask & 64) != 0 ? 12000L : maxDelayMs, (mask & 128) != 0 ? 5 : recoveryAttemptLimit, (mask & 256) != 0 ? 4000L : handoffWindowMs);
    }
}
