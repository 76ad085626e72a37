/*
 * Immutable value holding one duet session's state for a queued song. It covers identity, room,
 * owner, song, pairing phase, the selected request and partner, an optional matching deadline,
 * playback, a state version, and creation and update times. Equality compares every field, and
 * hashing covers the same fields in the same order. Two otherwise identical sessions are unequal
 * if stateVersion or updatedAtMilliseconds differs. selectedRequestId, selectedPartner and
 * matchingDeadlineMilliseconds may be null. The other reference fields are dereferenced in
 * hashCode, so they must not be.
 */
package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GartaLinV2Session {

    public static final Companion Companion = new Companion(null);
    public final int schemaVersion;
    public final String sessionId;
    public final int roomId;
    public final String queueSongId;
    public final GartaLinUser owner;
    public final SongRef song;
    public final DuetPhase pairingState;
    public final String selectedRequestId;
    public final GartaLinUser selectedPartner;
    /**
     * May be null; hashCode maps null to 0 and equals treats two nulls as equal.
     */
    public final Long matchingDeadlineMilliseconds;
    public final PlaybackStatusHolder playback;
    /**
     * Compared and hashed like every other field, so a version bump alone changes equality.
     */
    public final int stateVersion;
    public final long createdAtMilliseconds;
    /**
     * Part of equals and hashCode, so an update-time change alone makes two sessions unequal.
     */
    public final long updatedAtMilliseconds;

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    public GartaLinV2Session(int schemaVersion, String sessionId, int roomId, String queueSongId, GartaLinUser owner, SongRef song, DuetPhase pairingState, String selectedRequestId, GartaLinUser selectedPartner, Long matchingDeadlineMilliseconds, PlaybackStatusHolder playback, int stateVersion, long createdAtMilliseconds, long updatedAtMilliseconds) {
        this.schemaVersion = schemaVersion;
        this.sessionId = sessionId;
        this.roomId = roomId;
        this.queueSongId = queueSongId;
        this.owner = owner;
        this.song = song;
        this.pairingState = pairingState;
        this.selectedRequestId = selectedRequestId;
        this.selectedPartner = selectedPartner;
        this.matchingDeadlineMilliseconds = matchingDeadlineMilliseconds;
        this.playback = playback;
        this.stateVersion = stateVersion;
        this.createdAtMilliseconds = createdAtMilliseconds;
        this.updatedAtMilliseconds = updatedAtMilliseconds;
    }

    @Override
    public final String toString() {
        // Logs show the RoomGartaLinV2Session prefix, not the class name.
        StringBuilder sb = new StringBuilder("RoomGartaLinV2Session(schemaVersion=");
        sb.append(this.schemaVersion);
        sb.append(", sessionId=");
        sb.append(this.sessionId);
        sb.append(", roomId=");
        sb.append(this.roomId);
        sb.append(", queueSongId=");
        sb.append(this.queueSongId);
        sb.append(", owner=");
        sb.append(this.owner);
        sb.append(", song=");
        sb.append(this.song);
        sb.append(", pairingState=");
        sb.append(this.pairingState);
        sb.append(", selectedRequestId=");
        sb.append(this.selectedRequestId);
        sb.append(", selectedPartner=");
        sb.append(this.selectedPartner);
        sb.append(", matchingDeadlineMilliseconds=");
        sb.append(this.matchingDeadlineMilliseconds);
        sb.append(", playback=");
        sb.append(this.playback);
        sb.append(", stateVersion=");
        sb.append(this.stateVersion);
        sb.append(", createdAtMilliseconds=");
        sb.append(this.createdAtMilliseconds);
        sb.append(", updatedAtMilliseconds=");
        sb.append(this.updatedAtMilliseconds);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GartaLinV2Session)) {
            return false;
        }
        GartaLinV2Session gartaLinV2Session = (GartaLinV2Session) other;
        // Strings and object fields go through Intrinsics.areEqual, which treats two nulls as
        // equal. pairingState is compared by reference.
        return this.schemaVersion == gartaLinV2Session.schemaVersion &&
                Intrinsics.areEqual(this.sessionId, gartaLinV2Session.sessionId) &&
                this.roomId == gartaLinV2Session.roomId &&
                Intrinsics.areEqual(this.queueSongId, gartaLinV2Session.queueSongId) &&
                Intrinsics.areEqual(this.owner, gartaLinV2Session.owner) && Intrinsics.areEqual(this.song, gartaLinV2Session.song) &&
                this.pairingState == gartaLinV2Session.pairingState &&
                Intrinsics.areEqual(this.selectedRequestId, gartaLinV2Session.selectedRequestId) &&
                Intrinsics.areEqual(this.selectedPartner, gartaLinV2Session.selectedPartner) &&
                Intrinsics.areEqual(this.matchingDeadlineMilliseconds, gartaLinV2Session.matchingDeadlineMilliseconds) &&
                Intrinsics.areEqual(this.playback, gartaLinV2Session.playback) && this.stateVersion == gartaLinV2Session.stateVersion &&
                this.createdAtMilliseconds == gartaLinV2Session.createdAtMilliseconds && this.updatedAtMilliseconds == gartaLinV2Session.updatedAtMilliseconds;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 31 at each step in field order. The three nullable fields contribute 0
        // when null. Any other null field throws NullPointerException.
        int result = Integer.hashCode(this.schemaVersion) * 31;
        result = (this.sessionId.hashCode() + result) * 31;
        result = (Integer.hashCode(this.roomId) + result) * 31;
        result = (this.queueSongId.hashCode() + result) * 31;
        result = (this.owner.hashCode() + result) * 31;
        result = (this.song.hashCode() + result) * 31;
        result = (this.pairingState.hashCode() + result) * 31;
        String str = this.selectedRequestId;
        result = (result + (str == null ? 0 : str.hashCode())) * 31;
        GartaLinUser gartaLinUser = this.selectedPartner;
        result = (result + (gartaLinUser == null ? 0 : gartaLinUser.hashCode())) * 31;
        Long l = this.matchingDeadlineMilliseconds;
        result = (result + (l != null ? l.hashCode() : 0)) * 31;
        result = (this.playback.hashCode() + result) * 31;
        result = (Integer.hashCode(this.stateVersion) + result) * 31;
        result = (Long.hashCode(this.createdAtMilliseconds) + result) * 31;
        return Long.hashCode(this.updatedAtMilliseconds) + result;
    }

}
