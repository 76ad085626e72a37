/*
 * Gathers everything the duet stage screen shows into one immutable value: the screen stage, the
 * queued song, owner and partner, the pending request count, the playback phase, the readiness
 * flags, a countdown, server time, local preload state, the main action and the local singer's
 * role. Seven fields are checked non-null at construction, and the remaining six object fields may
 * be null. Equality compares all eighteen fields and the hash folds all of them in, so two models
 * built from the same inputs are equal.
 */
package app.gartalin;

import app.util2.AppUtils;
import com.google.android.gms.internal.cast.h0_2;
import com.fenmevik.karaoke.ui.screen.room.gartalin.GartaLinDownloadState;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StageViewModel {
    public static final Companion Companion = new Companion(null);
    public final Singer localSingerRole;
    public final String localRequestRejectionCode;
    public final GartaLinDownloadState localPreloadState;
    /**
     * Nullable, like partner, countdownDeadlineMilliseconds, countdownPurpose,
     * localRequestRejectionCode and localSingerRole; each of these adds 0 to the hash when null.
     */
    public final ClientCommand primaryAction;
    public final PendingStep countdownPurpose;
    /**
     * A boxed Long, so it may be null; equality goes through Intrinsics.areEqual and therefore
     * compares values, not box identity.
     */
    public final Long countdownDeadlineMilliseconds;
    public final DuetPlaybackState readiness;
    /**
     * The constructor takes the three readiness flags as singerAReady, singerBReady,
     * transportReady, the reverse of their field order here; because all three are booleans,
     * swapped arguments still compile.
     */
    public final boolean transportReady;
    public final boolean singerBReady;
    public final boolean singerAReady;
    public final PlaybackPhase playbackState;
    public final int pendingRequestCount;
    public final GartaLinUser partner;
    public final GartaLinUser owner;
    public final String songTitle;
    public final String queueSongId;
    /**
     * Part of equality, so two models that differ only in server time are unequal.
     */
    public final long serverTimeMilliseconds;
    public final RoomStage screen;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker object) {
            this();
        }
    }

    /**
     * Parameters follow the order equals uses, which is the reverse of the field declarations. The
     * null checks run before any field is set, so a null required argument throws and no object is
     * returned.
     */
    public StageViewModel(RoomStage roomStage, String str, String str2, GartaLinUser gartaLinUser, GartaLinUser gartaLinUser2, int i, PlaybackPhase playbackPhase, boolean z, boolean z2, boolean z3, DuetPlaybackState duetPlaybackState, Long l, PendingStep pendingStep, long j, GartaLinDownloadState gartaLinDownloadState, ClientCommand gartaLinControlAction, String str3, Singer singer) {
        Intrinsics.checkNotNullParameter(roomStage, "screen");
        Intrinsics.checkNotNullParameter(str, "queueSongId");
        Intrinsics.checkNotNullParameter(str2, "songTitle");
        Intrinsics.checkNotNullParameter(gartaLinUser, "owner");
        Intrinsics.checkNotNullParameter(playbackPhase, "playbackState");
        Intrinsics.checkNotNullParameter(duetPlaybackState, "readiness");
        Intrinsics.checkNotNullParameter(gartaLinDownloadState, "localPreloadState");
        this.screen = roomStage;
        // The non-null id of the queued song, compared as a string by value.
        this.queueSongId = str;
        this.songTitle = str2;
        this.owner = gartaLinUser;
        this.partner = gartaLinUser2;
        this.pendingRequestCount = i;
        this.playbackState = playbackPhase;
        this.singerAReady = z;
        this.singerBReady = z2;
        this.transportReady = z3;
        this.readiness = duetPlaybackState;
        this.countdownDeadlineMilliseconds = l;
        this.countdownPurpose = pendingStep;
        this.serverTimeMilliseconds = j;
        this.localPreloadState = gartaLinDownloadState;
        this.primaryAction = gartaLinControlAction;
        this.localRequestRejectionCode = str3;
        this.localSingerRole = singer;
    }

    /**
     * Fields are compared from screen to localSingerRole, returning false at the first mismatch;
     * fields compared with != are matched by reference identity, and the rest go through the
     * null-safe Intrinsics.areEqual.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StageViewModel)) {
            return false;
        }
        StageViewModel roomGartaLinV2StageViewModel = (StageViewModel) obj;
        if (this.screen != roomGartaLinV2StageViewModel.screen) {
            return false;
        }
        if (!Intrinsics.areEqual(this.queueSongId, roomGartaLinV2StageViewModel.queueSongId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.songTitle, roomGartaLinV2StageViewModel.songTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.owner, roomGartaLinV2StageViewModel.owner)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partner, roomGartaLinV2StageViewModel.partner)) {
            return false;
        }
        if (this.pendingRequestCount != roomGartaLinV2StageViewModel.pendingRequestCount) {
            return false;
        }
        if (this.playbackState != roomGartaLinV2StageViewModel.playbackState) {
            return false;
        }
        if (this.singerAReady != roomGartaLinV2StageViewModel.singerAReady) {
            return false;
        }
        if (this.singerBReady != roomGartaLinV2StageViewModel.singerBReady) {
            return false;
        }
        if (this.transportReady != roomGartaLinV2StageViewModel.transportReady) {
            return false;
        }
        if (this.readiness != roomGartaLinV2StageViewModel.readiness) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countdownDeadlineMilliseconds, roomGartaLinV2StageViewModel.countdownDeadlineMilliseconds)) {
            return false;
        }
        if (this.countdownPurpose != roomGartaLinV2StageViewModel.countdownPurpose) {
            return false;
        }
        if (this.serverTimeMilliseconds != roomGartaLinV2StageViewModel.serverTimeMilliseconds) {
            return false;
        }
        // localPreloadState and primaryAction use their own equals methods, so their value
        // semantics decide equality here.
        if (!Intrinsics.areEqual(this.localPreloadState, roomGartaLinV2StageViewModel.localPreloadState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.primaryAction, roomGartaLinV2StageViewModel.primaryAction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localRequestRejectionCode, roomGartaLinV2StageViewModel.localRequestRejectionCode)) {
            return false;
        }
        if (this.localSingerRole != roomGartaLinV2StageViewModel.localSingerRole) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from screen and folds each field in the equals order, multiplying by 31 at each
        // step through helper calls and direct arithmetic.
        int c = AppUtils.hashWithString(AppUtils.hashWithString(this.screen.hashCode() * 31, 31, this.queueSongId), 31, this.songTitle);
        GartaLinUser gartaLinUser = this.partner;
        // i stays 0 when localSingerRole is null, so a missing role adds nothing to the final sum.
        int i = 0;
        int ownerHash = (this.owner.hashCode() + c) * 31;
        int partnerHash = (ownerHash + (gartaLinUser == null ? 0 : gartaLinUser.hashCode())) * 31;
        // The readiness booleans enter the hash in the order singerAReady, singerBReady,
        // transportReady, right after pendingRequestCount and playbackState.
        int flagsHash = AppUtils.hashWithBoolean(AppUtils.hashWithBoolean(AppUtils.hashWithBoolean((this.playbackState.hashCode() + AppUtils.hashWithInt(this.pendingRequestCount, partnerHash, 31)) * 31, 31, this.singerAReady), 31, this.singerBReady), 31, this.transportReady);
        int readinessHash = (this.readiness.hashCode() + flagsHash) * 31;
        Long deadline = this.countdownDeadlineMilliseconds;
        int deadlineHash = (readinessHash + (deadline == null ? 0 : deadline.hashCode())) * 31;
        PendingStep pendingStep = this.countdownPurpose;
        int serverTimeHash = h0_2.c((deadlineHash + (pendingStep == null ? 0 : pendingStep.hashCode())) * 31, 31, this.serverTimeMilliseconds);
        int hashCode = (this.localPreloadState.hashCode() + serverTimeHash) * 31;
        ClientCommand gartaLinControlAction = this.primaryAction;
        int hashCode2 = (hashCode + (gartaLinControlAction == null ? 0 : gartaLinControlAction.hashCode())) * 31;
        String str = this.localRequestRejectionCode;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        Singer singer = this.localSingerRole;
        if (singer != null) {
            i = singer.hashCode();
        }
        return hashCode3 + i;
    }

    public final String toString() {
        // Log text uses the name RoomGartaLinV2StageViewModel.
        StringBuilder sb = new StringBuilder("RoomGartaLinV2StageViewModel(screen=");
        // Every field is printed in the same order equals uses, with nullable fields printed as
        // null.
        sb.append(this.screen);
        sb.append(", queueSongId=");
        sb.append(this.queueSongId);
        sb.append(", songTitle=");
        sb.append(this.songTitle);
        sb.append(", owner=");
        sb.append(this.owner);
        sb.append(", partner=");
        sb.append(this.partner);
        sb.append(", pendingRequestCount=");
        sb.append(this.pendingRequestCount);
        sb.append(", playbackState=");
        sb.append(this.playbackState);
        sb.append(", singerAReady=");
        sb.append(this.singerAReady);
        sb.append(", singerBReady=");
        sb.append(this.singerBReady);
        sb.append(", transportReady=");
        sb.append(this.transportReady);
        sb.append(", readiness=");
        sb.append(this.readiness);
        sb.append(", countdownDeadlineMilliseconds=");
        sb.append(this.countdownDeadlineMilliseconds);
        sb.append(", countdownPurpose=");
        sb.append(this.countdownPurpose);
        sb.append(", serverTimeMilliseconds=");
        sb.append(this.serverTimeMilliseconds);
        sb.append(", localPreloadState=");
        sb.append(this.localPreloadState);
        sb.append(", primaryAction=");
        sb.append(this.primaryAction);
        sb.append(", localRequestRejectionCode=");
        sb.append(this.localRequestRejectionCode);
        sb.append(", localSingerRole=");
        sb.append(this.localSingerRole);
        sb.append(')');
        return sb.toString();
    }
}
