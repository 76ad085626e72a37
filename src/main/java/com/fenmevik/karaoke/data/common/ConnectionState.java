/*
 * Models the states a realtime connection can report as a sealed hierarchy, so a switch over it
 * can cover each permitted subclass. Five of the nested states carry a non-null reason string, and
 * ReconnectAttempt carries a nullable attempt number. Each behaves as a value type whose equals,
 * hashCode and toString depend only on that one field. States of different classes are never
 * equal, even with the same reason, because equals first checks for the exact final class.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract sealed class ConnectionState permits ConnectionState.ConnectError, ConnectionState.ConnectTimeout,
        ConnectionState.Disconnected, ConnectionState.ErrorState, ConnectionState.ReconnectAttempt,
        ConnectionState.Reconnecting, EmptyUiState, EmptyUiStateB {

    public static final class ConnectError extends ConnectionState {

        public final String reason;

        public ConnectError(String reason) {
            super(null);
            // A null reason is rejected by throwing here, which is why hashCode can call
            // reason.hashCode() without a null check.
            Intrinsics.checkNotNullParameter(reason, "reason");
            this.reason = reason;
        }

        /**
         * Two ConnectErrors are equal exactly when their reasons are equal, which matches
         * hashCode, since it hashes only the reason.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ConnectError)) {
                return false;
            }
            return Intrinsics.areEqual(this.reason, ((ConnectError) other).reason);
        }

        public int hashCode() {
            return this.reason.hashCode();
        }

        public String toString() {
            return new StringBuilder("ConnectError(reason=").append(this.reason).append(')').toString();
        }
    }

    public static final class ConnectTimeout extends ConnectionState {

        public final String reason;

        public ConnectTimeout(String reason) {
            super(null);
            Intrinsics.checkNotNullParameter(reason, "reason");
            this.reason = reason;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ConnectTimeout)) {
                return false;
            }
            return Intrinsics.areEqual(this.reason, ((ConnectTimeout) other).reason);
        }

        public int hashCode() {
            return this.reason.hashCode();
        }

        public String toString() {
            return new StringBuilder("ConnectTimeout(reason=").append(this.reason).append(')').toString();
        }
    }

    public static final class Disconnected extends ConnectionState {

        public final String reason;

        public Disconnected(String reason) {
            super(null);
            Intrinsics.checkNotNullParameter(reason, "reason");
            this.reason = reason;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Disconnected)) {
                return false;
            }
            return Intrinsics.areEqual(this.reason, ((Disconnected) other).reason);
        }

        public int hashCode() {
            return this.reason.hashCode();
        }

        public String toString() {
            return new StringBuilder("Disconnected(reason=").append(this.reason).append(')').toString();
        }
    }

    public static final class ErrorState extends ConnectionState {

        public final String reason;

        public ErrorState(String reason) {
            super(null);
            Intrinsics.checkNotNullParameter(reason, "reason");
            this.reason = reason;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorState)) {
                return false;
            }
            return Intrinsics.areEqual(this.reason, ((ErrorState) other).reason);
        }

        public int hashCode() {
            return this.reason.hashCode();
        }

        public String toString() {
            // This state prints under the label Error(...), not ErrorState(...), so log text
            // differs from the class name.
            return new StringBuilder("Error(reason=").append(this.reason).append(')').toString();
        }
    }

    public static final class ReconnectAttempt extends ConnectionState {

        /**
         * Unlike the reason fields of the sibling states, this may be null; equals and hashCode
         * both handle that case.
         */
        public final Integer attemptNumber;

        public ReconnectAttempt(Integer num) {
            super(null);
            this.attemptNumber = num;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ReconnectAttempt)) {
                return false;
            }
            return Intrinsics.areEqual(this.attemptNumber, ((ReconnectAttempt) other).attemptNumber);
        }

        public int hashCode() {
            Integer num = this.attemptNumber;
            // A null attempt hashes to 0, so ReconnectAttempt(null) and ReconnectAttempt(0) share
            // a hash code yet are not equal.
            if (num == null) {
                return 0;
            }
            return num.hashCode();
        }

        public String toString() {
            // Concatenation prints a null attempt as the text null, giving
            // ReconnectAttempt(attemptNumber=null).
            return "ReconnectAttempt(attemptNumber=" + this.attemptNumber + ')';
        }
    }

    public static final class Reconnecting extends ConnectionState {

        public final String reason;

        public Reconnecting(String reason) {
            super(null);
            Intrinsics.checkNotNullParameter(reason, "reason");
            this.reason = reason;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Reconnecting)) {
                return false;
            }
            return Intrinsics.areEqual(this.reason, ((Reconnecting) other).reason);
        }

        public int hashCode() {
            return this.reason.hashCode();
        }

        public String toString() {
            return new StringBuilder("Reconnecting(reason=").append(this.reason).append(')').toString();
        }
    }

    /**
     * The marker argument is ignored, and every nested subclass passes null for it.
     */
    public ConnectionState(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
