/*
 * Singleton CatalogueSource for songs without a download link; MelviTiaDownloader compares it with
 * areEqual.
 */
package app.room.music;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NoCatalogue extends CatalogueSource {
    public static final NoCatalogue instance = new NoCatalogue(null);

    public NoCatalogue(DefaultConstructorMarker marker) {
        super(marker);
    }
}
