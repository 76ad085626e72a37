/*
 * Two-way choice of where a song's audio comes from: Catalogue carries a download link, and
 * NoCatalogue is the singleton for no link. MelviTiaDownloader builds it from a DownloadSource and
 * branches on it.
 */
package app.room.music;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.chat.Helpers;

public abstract class CatalogueSource {

    public static final class Catalogue extends CatalogueSource {
        public final String link;

        public Catalogue(String str) {
            super(null);
            this.link = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Catalogue)) {
                return false;
            }
            // Equality rests on link alone, matching hashCode, so two Catalogue objects with the
            // same link are equal.
            return Intrinsics.areEqual(this.link, ((Catalogue) obj).link);
        }

        @Override
        public final int hashCode() {
            return this.link.hashCode();
        }

        @Override
        public final String toString() {
            return Helpers.appendStringChar(new StringBuilder("Catalogue(link="), this.link, ')');
        }
    }

    public CatalogueSource(DefaultConstructorMarker marker) {
    }
}
