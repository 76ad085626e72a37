/*
 * Value object holding one capability flag, requesterCanWithdraw. Equality, hashing and text use
 * only that flag, so instances with the same value are interchangeable.
 */
package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoomGartaLinV2Capabilities {
    public static final Companion Companion = new Companion(null);
    public final boolean requesterCanWithdraw;

    public RoomGartaLinV2Capabilities(boolean requesterCanWithdraw) {
        this.requesterCanWithdraw = requesterCanWithdraw;
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    @Override
    public final String toString() {
        // The output format is RoomGartaLinV2Capabilities(requesterCanWithdraw=true).
        return new StringBuilder("RoomGartaLinV2Capabilities(requesterCanWithdraw=").append(this.requesterCanWithdraw).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoomGartaLinV2Capabilities)) {
            return false;
        }
        return this.requesterCanWithdraw == ((RoomGartaLinV2Capabilities) other).requesterCanWithdraw;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(this.requesterCanWithdraw);
    }

}
