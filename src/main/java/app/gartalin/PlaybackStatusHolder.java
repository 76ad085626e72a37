/*
 * RoomSnapshotParser.playback builds one from a session's playback object. The constructor rejects
 * a null phase, while the asset hash and both times stay null when the packet leaves them out.
 * Because equals and hashCode cover all seven fields, two snapshots whose playback parts differ in
 * any readiness flag or time compare unequal.
 */
package app.gartalin;

import java.util.Objects;

/**
 * The playback part of a GartaLinV2Session: its phase, the media asset, when singing starts
 * (server clock), which sides and the transport are ready, and the media readiness deadline.
 * Compares, hashes and prints by every field.
 */
public final class PlaybackStatusHolder {
    public final PlaybackPhase phase;
    public final String assetHash;
    /**
     * Null when the packet carries no starts_at_ms, so callers must check it before reading a
     * start time.
     */
    public final Long startsAt;
    public final boolean singerAReady;
    public final boolean singerBReady;
    public final boolean transportReady;
    /**
     * Also nullable: a packet without media_readiness_deadline_ms leaves no deadline.
     */
    public final Long mediaReadinessDeadline;

    public PlaybackStatusHolder(PlaybackPhase phase, String assetHash, Long startsAt, boolean singerAReady,
                                boolean singerBReady, boolean transportReady, Long mediaReadinessDeadline) {
        // A missing phase fails here at construction, not later at a switch or comparison.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(phase, "phase");
        this.phase = phase;
        this.assetHash = assetHash;
        this.startsAt = startsAt;
        this.singerAReady = singerAReady;
        this.singerBReady = singerBReady;
        this.transportReady = transportReady;
        this.mediaReadinessDeadline = mediaReadinessDeadline;
    }

    @Override
    public boolean equals(Object obj) {
        // Same instance: equal without comparing fields.
        if (this == obj) {
            return true;
        }
        // instanceof also turns a null argument into false.
        if (!(obj instanceof PlaybackStatusHolder)) {
            return false;
        }
        PlaybackStatusHolder other = (PlaybackStatusHolder) obj;
        // The enum phase compares by reference. The boxed Long times go through Objects.equals,
        // which compares by value and treats two nulls as equal, where == on two Long objects
        // could differ for the same number.
        return this.phase == other.phase && Objects.equals(this.assetHash, other.assetHash)
                && Objects.equals(this.startsAt, other.startsAt) && this.singerAReady == other.singerAReady
                && this.singerBReady == other.singerBReady && this.transportReady == other.transportReady
                && Objects.equals(this.mediaReadinessDeadline, other.mediaReadinessDeadline);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal holders land in the same
        // hash bucket.
        return Objects.hash(this.phase, this.assetHash, this.startsAt, this.singerAReady, this.singerBReady,
                this.transportReady, this.mediaReadinessDeadline);
    }

    @Override
    public String toString() {
        return "PlaybackStatusHolder(phase=" + this.phase + ", assetHash=" + this.assetHash + ", startsAt="
                + this.startsAt + ", singerAReady=" + this.singerAReady + ", singerBReady=" + this.singerBReady
                + ", transportReady=" + this.transportReady + ", mediaReadinessDeadline="
                + this.mediaReadinessDeadline + ")";
    }
}
