/*
 * Models events received from the server: an abstract stateless base and two value subclasses, one
 * wrapping a command result and one wrapping a room snapshot. Each wrapper rejects a null payload
 * at construction and bases equals, hashCode and toString on that payload alone, so two events
 * with equal payloads are equal.
 */
package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ServerEvent {

    public ServerEvent(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class ReceivedCommandResult extends ServerEvent {

        public final CommandResult2 result;

        public ReceivedCommandResult(CommandResult2 commandResult) {
            super(null);
            Intrinsics.checkNotNullParameter(commandResult, "result");
            this.result = commandResult;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ReceivedCommandResult)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.result, ((ReceivedCommandResult) obj).result)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Delegates to the result's own hashCode, so it agrees with equals only as far as
            // CommandResult2's equals and hashCode agree.
            return this.result.hashCode();
        }

        public String toString() {
            // String concatenation calls the payload's toString, so this text embeds the command
            // result's own format.
            return "ReceivedCommandResult(result=" + this.result + ")";
        }
    }

    public static final class ReceivedSnapshot extends ServerEvent {

        public final RoomSnapshot snapshot;

        public ReceivedSnapshot(RoomSnapshot roomSnapshot) {
            super(null);
            // The null check runs after super(null), which only selects the base constructor. A
            // null snapshot throws before the field is set.
            Intrinsics.checkNotNullParameter(roomSnapshot, "snapshot");
            this.snapshot = roomSnapshot;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ReceivedSnapshot)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.snapshot, ((ReceivedSnapshot) obj).snapshot)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return this.snapshot.hashCode();
        }

        public String toString() {
            return "ReceivedSnapshot(snapshot=" + this.snapshot + ")";
        }
    }
}
