/*
 * Holds one immutable set of rhythm timing values: two seed offsets in milliseconds, a route key,
 * a measured latency and a sample count. Equality, hashing and printing all work on these five
 * fields by value. EMPTY gives a shared blank value, and the Companion has no members.
 */
package app.sing;

import java.util.Objects;

import app.util2.AppUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.chat.Helpers;

public final class AutoRhythmSeed {
    public static final Companion Companion = new Companion(null);
    /**
     * Blank seed: both offsets and the sample count are 0, the route key is empty and the latency
     * is -1. Because equals compares fields, any new seed built from these same values equals
     * EMPTY.
     */
    public static final AutoRhythmSeed EMPTY = new AutoRhythmSeed(0, 0, "", -1, 0);
    public final int processingSeedMs;
    public final int systemSeedMs;
    public final String routeKey;
    public final int measuredLatencyMs;
    public final int sampleCount;

    public AutoRhythmSeed(int processingSeedMs, int systemSeedMs, String routeKey, int measuredLatencyMs, int sampleCount) {
        this.processingSeedMs = processingSeedMs;
        this.systemSeedMs = systemSeedMs;
        this.routeKey = routeKey;
        this.measuredLatencyMs = measuredLatencyMs;
        this.sampleCount = sampleCount;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AutoRhythmSeed)) {
            return false;
        }
        AutoRhythmSeed other = (AutoRhythmSeed) object;
        if (this.processingSeedMs != other.processingSeedMs) {
            return false;
        }
        if (this.systemSeedMs != other.systemSeedMs) {
            return false;
        }
        if (!Objects.equals(this.routeKey, other.routeKey)) {
            return false;
        }
        if (this.measuredLatencyMs != other.measuredLatencyMs) {
            return false;
        }
        return this.sampleCount == other.sampleCount;
    }

    @Override
    public final int hashCode() {
        // Starts from processingSeedMs times 31. The running value is then passed through AppUtils
        // helpers with systemSeedMs, routeKey and measuredLatencyMs, each with a factor of 31, and
        // sampleCount is added last.
        int processingHash = Integer.hashCode(this.processingSeedMs) * 31;
        int routeHash = AppUtils.hashString(AppUtils.hashInt(this.systemSeedMs, processingHash, 31), 31, this.routeKey);
        int latencyHash = AppUtils.hashInt(this.measuredLatencyMs, routeHash, 31);
        return Integer.hashCode(this.sampleCount) + latencyHash;
    }

    @Override
    public final String toString() {
        return Helpers.appendIntChar(new StringBuilder("AutoRhythmProcessingSeed(processingSeedMs=")
                .append(this.processingSeedMs).append(", systemSeedMs=")
                .append(this.systemSeedMs).append(", routeKey=")
                .append(this.routeKey).append(", measuredLatencyMs=")
                .append(this.measuredLatencyMs).append(", sampleCount="),
                this.sampleCount, ')');
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
