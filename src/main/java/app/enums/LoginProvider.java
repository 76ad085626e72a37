/*
 * Pairs each sign-in provider with an int code through getType, FACEBOOK as 1 and GOOGLE as 2, and
 * exposes a static Companion instance that holds no members.
 */
package app.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;
public enum LoginProvider {
    FACEBOOK(1),
    GOOGLE(2);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    private final int type;
    LoginProvider(int type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getType() {
        return type;
    }

    public static final class Companion {
        /**
         * Ignores its marker argument; the static Companion field passes null.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
