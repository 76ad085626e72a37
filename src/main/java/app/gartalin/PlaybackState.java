package app.gartalin;

/**
 * Local playback states. Subclasses holding a MediaSessionContext compare equal by class and
 * context only. Idle2 and StopRequested are shared instances compared by identity.
 */
public abstract class PlaybackState {
    public PlaybackState(hv.f_2 marker) {
    }

    /**
     * Media start is in progress for this session context.
     */
    public static final class StartingMedia extends PlaybackState {
        public final MediaSessionContext context;

        public StartingMedia(MediaSessionContext context) {
            hv.m.g(context, "context");
            super(null);
            this.context = context;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StartingMedia)) {
                return false;
            }
            return hv.m.b(this.context, ((StartingMedia) other).context);
        }

        public int hashCode() {
            return this.context.hashCode();
        }

        public String toString() {
            return "StartingMedia(context=" + this.context + ")";
        }
    }

    /**
     * Media is running for this session context.
     */
    public static final class MediaActive extends PlaybackState {
        public final MediaSessionContext context;

        public MediaActive(MediaSessionContext context) {
            hv.m.g(context, "context");
            super(null);
            this.context = context;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MediaActive)) {
                return false;
            }
            return hv.m.b(this.context, ((MediaActive) other).context);
        }

        public int hashCode() {
            return this.context.hashCode();
        }

        public String toString() {
            return "MediaActive(context=" + this.context + ")";
        }
    }

    /**
     * Never equal to a MediaActive with the same context, because equals checks the class first.
     */
    public static final class DegradedSolo extends PlaybackState {
        public final MediaSessionContext context;

        public DegradedSolo(MediaSessionContext context) {
            hv.m.g(context, "context");
            super(null);
            this.context = context;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DegradedSolo)) {
                return false;
            }
            return hv.m.b(this.context, ((DegradedSolo) other).context);
        }

        public int hashCode() {
            return this.context.hashCode();
        }

        public String toString() {
            return "DegradedSolo(context=" + this.context + ")";
        }
    }
}
