/*
 * An immutable endpoint description: a mix mode, publish and play base strings, and whether a duet
 * server is used, compared by value on all four fields. The companion's normalizeBase cleans a raw
 * base string against a list of allowed prefixes and returns null for any base it cannot use.
 */
package app.gartalin;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoomGartaLinV2Endpoint {

    public static final Companion Companion;
    public final String playBase;
    public final String publishBase;
    public final MixMode mode;
    public final boolean usesDuetServer;

    static {
        Companion = new Companion(null);
    }

    public RoomGartaLinV2Endpoint(MixMode roomMode, String publishBase, String playBase, boolean usesDuetServer) {
        Intrinsics.checkNotNullParameter(roomMode, "mode");
        Intrinsics.checkNotNullParameter(publishBase, "publishBase");
        Intrinsics.checkNotNullParameter(playBase, "playBase");
        this.mode = roomMode;
        this.publishBase = publishBase;
        this.playBase = playBase;
        this.usesDuetServer = usesDuetServer;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Trims the base, requires it to start with one of the given prefixes (case-insensitive)
         * and to be longer than that prefix, and makes sure it ends with a slash.
         * Returns null when any of this does not hold.
         */
        public static String normalizeBase(String base, List prefixes) {
            if (base == null) {
                return null;
            }
            // Trimming comes first so that surrounding spaces neither hide a prefix nor count
            // toward the length check.
            String trimmed = kotlin.text.StringsKt.trim((CharSequence) base).toString();
            if (trimmed.length() <= 0) {
                return null;
            }
            Iterator iterator = prefixes.iterator();
            String match = null;
            while (iterator.hasNext()) {
                String prefix = (String) iterator.next();
                // Only the lowercased copy is matched, and each prefix is used as given, so
                // matching ignores case only for prefixes written in lowercase. The returned base
                // keeps its original case.
                String lower = trimmed.toLowerCase(Locale.ROOT);
                if (kotlin.text.StringsKt.startsWith(lower, prefix, false)) {
                    match = prefix;
                    break;
                }
            }
            if (match == null || trimmed.length() <= match.length()) {
                return null;
            }
            // A base that already ends in a slash is returned unchanged, so exactly one trailing
            // slash results and none is doubled.
            if (kotlin.text.StringsKt.endsWith(trimmed, "/", false)) {
                return trimmed;
            }
            return trimmed.concat("/");
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoomGartaLinV2Endpoint)) {
            return false;
        }
        RoomGartaLinV2Endpoint roomGartaLinV2Endpoint = (RoomGartaLinV2Endpoint) obj;
        // Each mismatching branch is empty and falls through to return false. Only when all four
        // fields match does control reach return true.
        if (this.mode != roomGartaLinV2Endpoint.mode) {
        } else if (!Intrinsics.areEqual(this.publishBase, roomGartaLinV2Endpoint.publishBase)) {
        } else if (!Intrinsics.areEqual(this.playBase, roomGartaLinV2Endpoint.playBase)) {
        } else if (this.usesDuetServer != roomGartaLinV2Endpoint.usesDuetServer) {
        } else {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hashCode = this.mode.hashCode() * 31;
        hashCode = (hashCode + this.publishBase.hashCode()) * 31;
        hashCode = (hashCode + this.playBase.hashCode()) * 31;
        return Boolean.hashCode(this.usesDuetServer) + hashCode;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("RoomGartaLinV2Endpoint(mode=");
        sb.append(this.mode);
        sb.append(", publishBase=");
        sb.append(this.publishBase);
        sb.append(", playBase=");
        sb.append(this.playBase);
        sb.append(", usesDuetServer=");
        sb.append(this.usesDuetServer);
        sb.append(')');
        return sb.toString();
    }
}
