package app.gartalin;

import com.fenmevik.karaoke.ui.screen.room.gartalin.GartaLinDownloadState;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GartaLinBlankState extends GartaLinDownloadState {
    /**
     * Shared singleton of GartaLinDownloadState; this class defines no fields or equals.
     */
    public static final GartaLinBlankState INSTANCE = new GartaLinBlankState(null);

    public GartaLinBlankState(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
