/*
 * Directive values the duet controller publishes for local playback: Preparing wraps a preparation
 * record and Scheduled wraps a timed start. Each compares and hashes by its single wrapped value,
 * so publishing an equal directive again yields an equal object.
 */
package app.gartalin;

public abstract class RoomPlaybackEvent {

    public static final class Preparing extends RoomPlaybackEvent {
        public final PlaybackPreparation preparation;

        public Preparing(PlaybackPreparation preparation) {
            super(null);
            this.preparation = preparation;
        }

        /**
         * Equal only to another Preparing whose preparation is equal by value; a Scheduled with
         * any content is never equal.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof Preparing) && kotlin.jvm.internal.Intrinsics.areEqual(this.preparation, ((Preparing) obj).preparation);
        }

        public int hashCode() {
            return this.preparation.hashCode();
        }

        public String toString() {
            return "Preparing(preparation=" + this.preparation + ')';
        }
    }

    public static final class Scheduled extends RoomPlaybackEvent {
        public final ScheduledPlayback playback;

        public Scheduled(ScheduledPlayback scheduledPlayback) {
            super(null);
            this.playback = scheduledPlayback;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof Scheduled) && kotlin.jvm.internal.Intrinsics.areEqual(this.playback, ((Scheduled) obj).playback);
        }

        public int hashCode() {
            // Hashes only the wrapped playback, so the hash must not be read while playback is
            // null.
            return this.playback.hashCode();
        }

        public String toString() {
            return "Scheduled(playback=" + this.playback + ')';
        }
    }

    /**
     * The marker argument is ignored; both subclasses pass null.
     */
    public RoomPlaybackEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }
}
