/*
 * Lists the three mix modes, each paired with the lowercase string used for it on the wire. Only
 * SINGER_A_MIX counts as non-split; AUDIENCE_MIX and SERVER_MIX both report a split stream.
 */
package app.gartalin;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum MixMode {
    SINGER_A_MIX("singer_a_mix"),
    AUDIENCE_MIX("audience_mix"),
    SERVER_MIX("server_mix");

    private static final EnumEntries<MixMode> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private final String wireValue;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker object) {
            this();
        }
    }

    public static EnumEntries<MixMode> getEntries() {
        return entries;
    }

    /**
     * Returns the string given at construction, such as "server_mix" for SERVER_MIX.
     */
    public final String getWireValue() {
        return this.wireValue;
    }

    public final boolean isSplitStream() {
        return this != SINGER_A_MIX;
    }

    private MixMode(String str) {
        this.wireValue = str;
    }
}
