/*
 * Result of reading a song's link. DownloadAudio holds the link, while NoDownloadLink and
 * UnknownSource are singleton subclasses without one. MelviTiaDownloader turns DownloadAudio into
 * a Catalogue and both singletons into NoCatalogue.
 */
package app.room.music;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.chat.Helpers;

public abstract class DownloadSource {

    public static final class DownloadAudio extends DownloadSource {
        public final String link;

        public DownloadAudio(String str) {
            super(null);
            this.link = str;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DownloadAudio)) {
                return false;
            }
            // Equal when the links are equal. hashCode uses the same link, so equal objects hash
            // alike.
            return Intrinsics.areEqual(this.link, ((DownloadAudio) obj).link);
        }

        @Override
        public final int hashCode() {
            return this.link.hashCode();
        }

        @Override
        public final String toString() {
            return Helpers.appendStringChar(new StringBuilder("DownloadAudio(link="), this.link, ')');
        }
    }

    public DownloadSource(DefaultConstructorMarker marker) {
    }
}
