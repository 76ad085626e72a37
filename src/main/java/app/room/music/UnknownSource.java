package app.room.music;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnknownSource extends DownloadSource {
    /**
     * Single shared instance; download handles it exactly like NoDownloadLink.
     */
    public static final UnknownSource instance = new UnknownSource(null);

    public UnknownSource(DefaultConstructorMarker marker) {
        super(marker);
    }
}
