/*
 * Base type for a clock-error reading. Measured holds a signed error in milliseconds, and its
 * equality and hashing use only that number.
 */
package app.gartalin;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ClockSample {
    public ClockSample(DefaultConstructorMarker defaultConstructorMarker) {
    }

    public static final class Measured extends ClockSample {
        public final long errorMilliseconds;

        public Measured(long errorMilliseconds) {
            super(null);
            this.errorMilliseconds = errorMilliseconds;
        }

        @Override
        public final String toString() {
            return new StringBuilder("Measured(errorMilliseconds=").append(this.errorMilliseconds).append(')').toString();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Measured)) {
                return false;
            }
            return this.errorMilliseconds == ((Measured) other).errorMilliseconds;
        }

        @Override
        public final int hashCode() {
            // Long.hashCode folds the high and low 32 bits together, so equal errors always hash
            // alike.
            return Long.hashCode(this.errorMilliseconds);
        }

    }
}
