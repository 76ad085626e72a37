/*
 * An immutable value describing a playback start: the request it served, the server time held in
 * actualServerTimeMilliseconds, the seek offset into playback, and the clock sample in effect.
 * Equality, hash and text cover all four fields.
 */
package app.gartalin;

import kotlin.jvm.internal.Intrinsics;

public final class PlaybackStart {

    public final ClockSample clockQuality;
    public final PlaybackStartRequest request;
    public final long actualServerTimeMilliseconds;
    public final long seekOffsetMilliseconds;

    public PlaybackStart(PlaybackStartRequest playbackScheduler, long actualServerTimeMilliseconds, long seekOffsetMilliseconds, ClockSample clocksynchronizer) {
        // Only the request and the clock sample are checked for null. Both must be non-null
        // because hashCode calls hashCode on each without a check.
        Intrinsics.checkNotNullParameter(playbackScheduler, "request");
        Intrinsics.checkNotNullParameter(clocksynchronizer, "clockQuality");
        this.request = playbackScheduler;
        this.actualServerTimeMilliseconds = actualServerTimeMilliseconds;
        this.seekOffsetMilliseconds = seekOffsetMilliseconds;
        this.clockQuality = clocksynchronizer;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackStart)) {
            return false;
        }
        PlaybackStart roomGartaLinV2PlaybackScheduler = (PlaybackStart) obj;
        // The request and the clock sample go through Intrinsics.areEqual, which compares them
        // with equals; the two longs compare by value.
        if (!Intrinsics.areEqual(this.request, roomGartaLinV2PlaybackScheduler.request)) {
            return false;
        }
        if (this.actualServerTimeMilliseconds != roomGartaLinV2PlaybackScheduler.actualServerTimeMilliseconds) {
            return false;
        }
        if (this.seekOffsetMilliseconds != roomGartaLinV2PlaybackScheduler.seekOffsetMilliseconds) {
            return false;
        }
        if (!Intrinsics.areEqual(this.clockQuality, roomGartaLinV2PlaybackScheduler.clockQuality)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the request, the two times and the clock sample with the 31 multiplier in that
        // order. The sample's hash is added last without a multiply.
        int hashCode = this.request.hashCode() * 31;
        hashCode = (hashCode + Long.hashCode(this.actualServerTimeMilliseconds)) * 31;
        hashCode = (hashCode + Long.hashCode(this.seekOffsetMilliseconds)) * 31;
        return this.clockQuality.hashCode() + hashCode;
    }

    public String toString() {
        // The text starts with the RoomGartaLinV2PlaybackStart label rather than the class name.
        StringBuilder sb = new StringBuilder("RoomGartaLinV2PlaybackStart(request=");
        sb.append(this.request);
        sb.append(", actualServerTimeMilliseconds=");
        sb.append(this.actualServerTimeMilliseconds);
        sb.append(", seekOffsetMilliseconds=");
        sb.append(this.seekOffsetMilliseconds);
        sb.append(", clockQuality=");
        sb.append(this.clockQuality);
        sb.append(')');
        return sb.toString();
    }
}
