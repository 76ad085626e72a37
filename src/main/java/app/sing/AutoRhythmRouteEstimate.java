/*
 * Immutable pair of a route's system latency seed in milliseconds and its route key, with value
 * equality and hashing over both fields.
 */
package app.sing;

import app.chat.Helpers;
import kotlin.jvm.internal.Intrinsics;

public final class AutoRhythmRouteEstimate {
    public final int systemSeedMs;
    public final String routeKey;

    public AutoRhythmRouteEstimate(int systemSeedMs, String routeKey) {
        // A null route key is rejected here with Kotlin's parameter-null exception, so hashCode
        // can call routeKey.hashCode() without a check.
        Intrinsics.checkNotNullParameter(routeKey, "routeKey");
        this.systemSeedMs = systemSeedMs;
        this.routeKey = routeKey;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoRhythmRouteEstimate)) {
            return false;
        }
        AutoRhythmRouteEstimate other = (AutoRhythmRouteEstimate) obj;
        if (this.systemSeedMs != other.systemSeedMs) {
            return false;
        }
        if (!Intrinsics.areEqual(this.routeKey, other.routeKey)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Seed hash times 31 plus key hash. Integer.hashCode of an int is the int itself, so a
        // seed of 130 contributes 4030.
        return this.routeKey.hashCode() + (Integer.hashCode(this.systemSeedMs) * 31);
    }

    public final String toString() {
        return Helpers.appendStringChar(new StringBuilder("AutoRhythmRouteEstimate(systemSeedMs=").append(this.systemSeedMs).append(", routeKey="), this.routeKey, ')');
    }
}
