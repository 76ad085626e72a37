/*
 * Models the outcome of a room command as one of five nested result types: an acknowledgement
 * carrying the command id, a recorded failure, and three snapshot results that each carry a queue
 * song id and a state version. Each subclass is a value type whose equals, hashCode and toString
 * cover only its own fields. Every subclass calls the marker constructor with null, and that
 * constructor forwards to the private no-argument one.
 */
package app.gartalin;

import app.chat.Helpers;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CommandResult {

    /**
     * Result holding only the id of the acknowledged command; the id is checked non-null at
     * construction.
     */
    public static final class Acknowledged extends CommandResult {
        public final String commandId;

        public Acknowledged(String str) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(str, "commandId");
            this.commandId = str;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Acknowledged)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.commandId, ((Acknowledged) obj).commandId)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.commandId.hashCode();
        }

        /**
         * Logged as AcknowledgedCommand rather than under the class name.
         */
        public final String toString() {
            return Helpers.finishWithString(new StringBuilder("AcknowledgedCommand(commandId="), this.commandId, ')');
        }
    }

    /**
     * Snapshot result keyed by queue song id and state version; RecoveredSnapshot and
     * RefreshedClock have the same two fields.
     */
    public static final class AppliedSnapshot extends CommandResult {
        public final String queueSongId;
        public final int stateVersion;

        public AppliedSnapshot(String str, int i) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(str, "queueSongId");
            this.queueSongId = str;
            this.stateVersion = i;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // The instanceof test is against this exact class, so AppliedSnapshot("a", 2) does not
            // equal RecoveredSnapshot("a", 2) or RefreshedClock("a", 2), even though all three
            // hash alike.
            if (!(obj instanceof AppliedSnapshot)) {
                return false;
            }
            AppliedSnapshot appliedSnapshot = (AppliedSnapshot) obj;
            if (!Intrinsics.areEqual(this.queueSongId, appliedSnapshot.queueSongId)) {
                return false;
            }
            if (this.stateVersion != appliedSnapshot.stateVersion) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // For queueSongId "a" (hash 97) and stateVersion 2 this gives 97 * 31 + 2 = 3009; the
            // sibling snapshot results use the same formula.
            return Integer.hashCode(this.stateVersion) + (this.queueSongId.hashCode() * 31);
        }

        /**
         * Here the log label matches the class name, unlike the other results.
         */
        public final String toString() {
            StringBuilder sb = new StringBuilder("AppliedSnapshot(queueSongId=");
            sb.append(this.queueSongId);
            sb.append(", stateVersion=");
            return Helpers.finishWithInt(sb, this.stateVersion, ')');
        }
    }

    /**
     * Wraps a CommandFailure that is checked non-null; equality and hashing defer to that
     * failure's own equals and hashCode.
     */
    public static final class RecordedFailure extends CommandResult {
        public final CommandFailure failure;

        public RecordedFailure(CommandFailure commandFailure) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(commandFailure, "failure");
            this.failure = commandFailure;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RecordedFailure)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.failure, ((RecordedFailure) obj).failure)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.failure.hashCode();
        }

        public final String toString() {
            // The concatenation calls the failure's toString, so this log text depends on
            // CommandFailure.
            return "RecordedCommandFailure(failure=" + this.failure + ")";
        }
    }

    /**
     * Same fields and hash formula as AppliedSnapshot, but a distinct type, so callers can tell
     * the cases apart by class.
     */
    public static final class RecoveredSnapshot extends CommandResult {
        public final String queueSongId;
        public final int stateVersion;

        public RecoveredSnapshot(String str, int i) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(str, "queueSongId");
            this.queueSongId = str;
            this.stateVersion = i;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RecoveredSnapshot)) {
                return false;
            }
            RecoveredSnapshot recoveredSnapshot = (RecoveredSnapshot) obj;
            if (!Intrinsics.areEqual(this.queueSongId, recoveredSnapshot.queueSongId)) {
                return false;
            }
            if (this.stateVersion != recoveredSnapshot.stateVersion) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return Integer.hashCode(this.stateVersion) + (this.queueSongId.hashCode() * 31);
        }

        public final String toString() {
            // Logged as RecoveredConflictingSnapshot, which differs from the class name.
            StringBuilder sb = new StringBuilder("RecoveredConflictingSnapshot(queueSongId=");
            sb.append(this.queueSongId);
            sb.append(", stateVersion=");
            return Helpers.finishWithInt(sb, this.stateVersion, ')');
        }
    }

    /**
     * The third snapshot-shaped result; it equals only another RefreshedClock with the same song
     * id and version.
     */
    public static final class RefreshedClock extends CommandResult {
        public final String queueSongId;
        public final int stateVersion;

        public RefreshedClock(String str, int i) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(str, "queueSongId");
            this.queueSongId = str;
            this.stateVersion = i;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof RefreshedClock)) {
                return false;
            }
            RefreshedClock duetCommandResult = (RefreshedClock) obj;
            if (!Intrinsics.areEqual(this.queueSongId, duetCommandResult.queueSongId)) {
                return false;
            }
            if (this.stateVersion != duetCommandResult.stateVersion) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return Integer.hashCode(this.stateVersion) + (this.queueSongId.hashCode() * 31);
        }

        public final String toString() {
            // Logged as RefreshedSnapshotClock rather than under the class name.
            StringBuilder sb = new StringBuilder("RefreshedSnapshotClock(queueSongId=");
            sb.append(this.queueSongId);
            sb.append(", stateVersion=");
            return Helpers.finishWithInt(sb, this.stateVersion, ')');
        }
    }

    /**
     * Private, so construction goes through the marker overload below, which every nested result
     * calls with null.
     */
    private CommandResult() {
    }

    public CommandResult(DefaultConstructorMarker object) {
        this();
    }
}
