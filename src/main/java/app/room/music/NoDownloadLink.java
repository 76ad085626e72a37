package app.room.music;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoDownloadLink extends DownloadSource {
    /**
     * Single shared instance; download leaves null or blank links as this.
     */
    public static final NoDownloadLink instance = new NoDownloadLink(null);

    /** The same instance under the name the preload callbacks read. */
    public static final NoDownloadLink INSTANCE = instance;

    public NoDownloadLink(DefaultConstructorMarker marker) {
        super(marker);
    }
}
