/*
 * Playback states a duet session can be in. StartingMedia, MediaActive and DegradedSolo each wrap
 * the MediaSessionContext of their session and compare, hash and print by it alone. Idle2 and
 * StopRequested are data-free subclasses with shared instances. Equality checks the kind as well
 * as the context, so StartingMedia(c) never equals MediaActive(c) for the same c.
 */
package app.gartalin;

public abstract class PlaybackState {
    /**
     * The marker argument is ignored; each subclass passes null.
     */
    public PlaybackState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public static final class StartingMedia extends PlaybackState {
        public final MediaSessionContext context;

        public StartingMedia(MediaSessionContext context) {
            super(null);
            // A null context fails here, so each of these states always holds a context.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Each nested class is final, so this instanceof test matches only the same kind of
            // state.
            if (!(other instanceof StartingMedia)) {
                return false;
            }
            return kotlin.jvm.internal.Intrinsics.areEqual(this.context, ((StartingMedia) other).context);
        }

        public int hashCode() {
            return this.context.hashCode();
        }

        public String toString() {
            return "StartingMedia(context=" + this.context + ")";
        }
    }

    public static final class MediaActive extends PlaybackState {
        public final MediaSessionContext context;

        public MediaActive(MediaSessionContext context) {
            super(null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MediaActive)) {
                return false;
            }
            return kotlin.jvm.internal.Intrinsics.areEqual(this.context, ((MediaActive) other).context);
        }

        public int hashCode() {
            return this.context.hashCode();
        }

        public String toString() {
            return "MediaActive(context=" + this.context + ")";
        }
    }

    public static final class DegradedSolo extends PlaybackState {
        public final MediaSessionContext context;

        public DegradedSolo(MediaSessionContext context) {
            super(null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DegradedSolo)) {
                return false;
            }
            return kotlin.jvm.internal.Intrinsics.areEqual(this.context, ((DegradedSolo) other).context);
        }

        public int hashCode() {
            return this.context.hashCode();
        }

        public String toString() {
            return "DegradedSolo(context=" + this.context + ")";
        }
    }
}
