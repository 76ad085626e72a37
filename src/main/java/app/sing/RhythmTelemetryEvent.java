/*
 * An immutable record of one rhythm telemetry action: the action, screen, route hash and four int
 * measurements. Its equals, hashCode and toString are value-based over all seven fields.
 */
package app.sing;

import app.chat.Helpers;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class RhythmTelemetryEvent {
    public final RhythmAction action;
    public final String screen;
    public final String routeHash;
    public final int valueMs;
    public final int sampleCount;
    public final int deltaMs;
    public final int count;

    public RhythmTelemetryEvent(RhythmAction action, String screen,
            String routeHash, int valueMs, int sampleCount, int deltaMs, int count) {
        // action, screen and routeHash must not be null; the check throws, naming the parameter,
        // before any field is set.
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(routeHash, "routeHash");
        this.action = action;
        this.screen = screen;
        this.routeHash = routeHash;
        this.valueMs = valueMs;
        this.sampleCount = sampleCount;
        this.deltaMs = deltaMs;
        this.count = count;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RhythmTelemetryEvent)) {
            return false;
        }
        RhythmTelemetryEvent other = (RhythmTelemetryEvent) o;
        // Enum constants are compared by identity, and the strings by null-safe equality.
        if (this.action != other.action) {
            return false;
        }
        if (!Intrinsics.areEqual(this.screen, other.screen)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.routeHash, other.routeHash)) {
            return false;
        }
        if (this.valueMs != other.valueMs) {
            return false;
        }
        if (this.sampleCount != other.sampleCount) {
            return false;
        }
        if (this.deltaMs != other.deltaMs) {
            return false;
        }
        return this.count == other.count;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the action's hash times 31 and folds in screen, routeHash, valueMs,
        // sampleCount and deltaMs in that order through AppUtils helpers with factor 31, then adds
        // count's hash. It uses the same seven fields as equals, so equal events give equal
        // hashes.
        int hash = AppUtils.hashString(
                AppUtils.hashString(this.action.hashCode() * 31, 31, this.screen),
                31, this.routeHash);
        int withValue = AppUtils.hashInt(this.valueMs, hash, 31);
        int withSample = AppUtils.hashInt(this.sampleCount, withValue, 31);
        int withDelta = AppUtils.hashInt(this.deltaMs, withSample, 31);
        return Integer.hashCode(this.count) + withDelta;
    }

    @Override
    public final String toString() {
        // The text starts with "AutoRhythmTelemetryEvent(action=" and lists the fields in
        // declaration order; Helpers.finishWithInt receives the count and ')' to end it.
        StringBuilder builder = new StringBuilder("AutoRhythmTelemetryEvent(action=");
        builder.append(this.action);
        builder.append(", screen=");
        builder.append(this.screen);
        builder.append(", routeHash=");
        builder.append(this.routeHash);
        builder.append(", valueMs=");
        builder.append(this.valueMs);
        builder.append(", sampleCount=");
        builder.append(this.sampleCount);
        builder.append(", deltaMs=");
        builder.append(this.deltaMs);
        builder.append(", count=");
        return Helpers.finishWithInt(builder, this.count, ')');
    }
}
