/*
 * Pairs a fixed base time with an offset that starts at 0 and may be changed later; the companion
 * built at class load is not kept.
 */
package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Timestamp {
    public final long baseTime;
    public long offset;

    static {
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker object) {
            this();
        }
    }

    public Timestamp(long j) {
        this.baseTime = j;
    }
}
