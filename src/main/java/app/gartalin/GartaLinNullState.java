/*
 * Holds one shared, field-less GartaLinDownloadState; with no fields or equals of its own, it
 * differs from GartaLinBlankState only by its type.
 */
package app.gartalin;

import com.fenmevik.karaoke.ui.screen.room.gartalin.GartaLinDownloadState;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GartaLinNullState extends GartaLinDownloadState {
    public static final GartaLinNullState INSTANCE = new GartaLinNullState(null);

    public GartaLinNullState(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
