/*
 * Stateless download-state singleton, shared through INSTANCE.
 */
package app.gartalin;

import com.fenmevik.karaoke.ui.screen.room.gartalin.GartaLinDownloadState;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Idle extends GartaLinDownloadState {
    public static final Idle INSTANCE = new Idle(null);

    public Idle(DefaultConstructorMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
