package app.room.music;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoDownloadLink extends DownloadSource {
    /**
     * Single shared instance; download leaves null or blank links as this.
     */
    public static final NoDownloadLink instance = new NoDownloadLink(null);

    public NoDownloadLink(DefaultConstructorMarker marker) {
        super(marker);
    }
}
