/*
 * An immutable set of four yes/no decisions that MessageBodyFormatter.resolveUiState derives from
 * a SessionState and the bootstrap flag. RoomConnectionCollector branches on them: blocking
 * loading, terminal failure handling, and completion of the first bootstrap. Each decision is only
 * a request: the collector adds its own guards, such as requiring a non-null failure reason.
 * equals and hashCode cover all four flags, so equal decisions compare and hash alike.
 */
package app.room;

import app.chat.Helpers;
import app.util2.AppUtils;

public final class RoomConnectionUiState {
    /**
     * The collector shows the loading layout for this only before the bootstrap is done.
     */
    public final boolean shouldShowBlockingLoading;
    /**
     * This is acted on only when the session state also carries a non-null failure reason.
     */
    public final boolean shouldHandleTerminalFailure;
    /**
     * The bootstrap proceeds only if it is not already done and the activity's current stream
     * allows entry.
     */
    public final boolean shouldCompleteInitialBootstrap;
    public final boolean shouldDeferLiveTransport;

    public RoomConnectionUiState(boolean shouldShowBlockingLoading, boolean shouldHandleTerminalFailure, boolean shouldCompleteInitialBootstrap, boolean shouldDeferLiveTransport) {
        this.shouldShowBlockingLoading = shouldShowBlockingLoading;
        this.shouldHandleTerminalFailure = shouldHandleTerminalFailure;
        this.shouldCompleteInitialBootstrap = shouldCompleteInitialBootstrap;
        this.shouldDeferLiveTransport = shouldDeferLiveTransport;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoomConnectionUiState)) {
            return false;
        }
        RoomConnectionUiState that = (RoomConnectionUiState) other;
        if (this.shouldShowBlockingLoading != that.shouldShowBlockingLoading) {
            return false;
        }
        if (this.shouldHandleTerminalFailure != that.shouldHandleTerminalFailure) {
            return false;
        }
        if (this.shouldCompleteInitialBootstrap != that.shouldCompleteInitialBootstrap) {
            return false;
        }
        return this.shouldDeferLiveTransport == that.shouldDeferLiveTransport;
    }

    public final int hashCode() {
        // The flags are folded in declaration order with 31 as the multiplier, and the last flag
        // is added unmultiplied.
        int hash = AppUtils.hashBoolean(AppUtils.hashBoolean(Boolean.hashCode(this.shouldShowBlockingLoading) * 31, 31, this.shouldHandleTerminalFailure), 31, this.shouldCompleteInitialBootstrap);
        return Boolean.hashCode(this.shouldDeferLiveTransport) + hash;
    }

    public final String toString() {
        StringBuilder builderAppend = new StringBuilder("RoomConnectionUiState(shouldShowBlockingLoading=").append(this.shouldShowBlockingLoading).append(", shouldHandleTerminalFailure=").append(this.shouldHandleTerminalFailure).append(", shouldCompleteInitialBootstrap=").append(this.shouldCompleteInitialBootstrap).append(", shouldDeferLiveTransport=");
        return Helpers.appendBoolChar(builderAppend, this.shouldDeferLiveTransport, ')');
    }
}
