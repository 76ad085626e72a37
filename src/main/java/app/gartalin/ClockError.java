/*
 * Models the outcomes of a clock check as small value types. StartTooLate carries how many
 * milliseconds a start came late, and ClockUnreliable carries the clock's error in milliseconds.
 * ClockReliable, a data-free subclass, means no error. Each variant with a field compares, hashes
 * and prints by that one long value, so two instances holding the same number are equal.
 */
package app.gartalin;

import app.util2.AppUtils;

public abstract class ClockError {
    /**
     * The marker argument is ignored; each subclass passes null.
     */
    public ClockError(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    public static final class StartTooLate extends ClockError {
        public final long latenessMilliseconds;

        public StartTooLate(long latenessMilliseconds) {
            super(null);
            this.latenessMilliseconds = latenessMilliseconds;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StartTooLate)) {
                return false;
            }
            // Equality rests only on the lateness value, so StartTooLate(250) equals any other
            // StartTooLate(250).
            return this.latenessMilliseconds == ((StartTooLate) other).latenessMilliseconds;
        }

        public int hashCode() {
            return Long.hashCode(this.latenessMilliseconds);
        }

        public String toString() {
            return AppUtils.appendLongAndChar(new StringBuilder("StartTooLate(latenessMilliseconds="), this.latenessMilliseconds, ')');
        }
    }

    public static final class ClockUnreliable extends ClockError {
        public final long errorMilliseconds;

        public ClockUnreliable(long errorMilliseconds) {
            super(null);
            this.errorMilliseconds = errorMilliseconds;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ClockUnreliable)) {
                return false;
            }
            // As with StartTooLate, only the one long value decides equality.
            return this.errorMilliseconds == ((ClockUnreliable) other).errorMilliseconds;
        }

        public int hashCode() {
            return Long.hashCode(this.errorMilliseconds);
        }

        public String toString() {
            return AppUtils.appendLongAndChar(new StringBuilder("ClockUnreliable(errorMilliseconds="), this.errorMilliseconds, ')');
        }
    }
}
