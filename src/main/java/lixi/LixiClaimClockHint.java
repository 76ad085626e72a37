/*
 * Immutable holder for timing data that comes with a claim response: server time, opening time, a
 * retry delay and a request id, each of which may be null. equals and hashCode cover all four
 * fields, and the masked constructor lets callers leave any of them out by setting a bit.
 */
package lixi;

import app.chat.Helpers;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LixiClaimClockHint {
    public final Long serverNowMs;
    public final Long openAtMs;
    public final Long retryAfterMs;
    public final String requestId;

    public LixiClaimClockHint(
            Long serverNowMs,
            Long openAtMs,
            Long retryAfterMs,
            String requestId
    ) {
        this.serverNowMs = serverNowMs;
        this.openAtMs = openAtMs;
        this.retryAfterMs = retryAfterMs;
        this.requestId = requestId;
    }

    public LixiClaimClockHint() {
        // Mask 15 sets bits 1, 2, 4 and 8, so every field is null.
        this(null, null, null, null, 15, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LixiClaimClockHint)) {
            return false;
        }
        LixiClaimClockHint hint = (LixiClaimClockHint) other;
        if (!Intrinsics.areEqual(serverNowMs, hint.serverNowMs)) {
            return false;
        }
        if (!Intrinsics.areEqual(openAtMs, hint.openAtMs)) {
            return false;
        }
        if (!Intrinsics.areEqual(retryAfterMs, hint.retryAfterMs)) {
            return false;
        }
        if (!Intrinsics.areEqual(requestId, hint.requestId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field's hash, or 0 for null, is added to the running total, which is multiplied by
        // 31 before the next field. The result therefore depends on field order.
        int result = (serverNowMs == null ? 0 : serverNowMs.hashCode()) * 31;
        result = (result + (openAtMs == null ? 0 : openAtMs.hashCode())) * 31;
        result = (result + (retryAfterMs == null ? 0 : retryAfterMs.hashCode())) * 31;
        return result + (requestId != null ? requestId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints all four fields in declaration order, with Helpers appending requestId and the
        // closing parenthesis.
        return Helpers.appendStringAndClose(new StringBuilder("LixiClaimClockHint(serverNowMs=").append(serverNowMs)
                .append(", openAtMs=").append(openAtMs)
                .append(", retryAfterMs=").append(retryAfterMs).append(", requestId="), requestId, ')');
    }

    public LixiClaimClockHint(
            Long serverNowMs,
            Long openAtMs,
            Long retryAfterMs,
            String requestId,
            int mask,
            DefaultConstructorMarker marker
    ) {
        // Bit 1 drops serverNowMs, 2 drops openAtMs, 4 drops retryAfterMs and 8 drops requestId.
        // For example, mask 6 keeps only serverNowMs and requestId from the arguments.
        this(
                (mask & 1) != 0 ? null : serverNowMs,
                (mask & 2) != 0 ? null : openAtMs,
                (mask & 4) != 0 ? null : retryAfterMs,
                (mask & 8) != 0 ? null : requestId
        );
    }
}
