package app.room.music;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnknownSource extends DownloadSource {
    /**
     * Single shared instance; download handles it exactly like NoDownloadLink.
     */
    public static final UnknownSource instance = new UnknownSource(null);

    /** The same instance under the name the preload callbacks read. */
    public static final UnknownSource INSTANCE = instance;

    public UnknownSource(DefaultConstructorMarker marker) {
        super(marker);
    }
}
