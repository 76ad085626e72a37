/*
 * Models the three outcomes of a claim call as subclasses of one abstract base. Success carries a
 * mapped reward, BusinessError carries a server error code and message, and Failure wraps an
 * ApiException. Success and BusinessError both keep the clock hint built from the response, so
 * callers can read server timing either way. Each subclass defines value equality over all its
 * fields, so two results built from the same data compare equal.
 */
package lixi;

import app.chat.Helpers;

import app.network.ApiException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LixiClaimResult {
    /**
     * The marker argument is ignored; every subclass passes null.
     */
    public LixiClaimResult(DefaultConstructorMarker marker) {
    }

    /**
     * reward may be null when the response carried no data, as toClaimResult in LixiClaimViewModel
     * shows.
     */
    public static final class Success extends LixiClaimResult {
        public final LixiClaimReward reward;
        public final LixiClaimClockHint clockHint;
        public final String message;

        public Success(
                LixiClaimReward reward,
                LixiClaimClockHint clockHint,
                String message
        ) {
            super(null);
            this.reward = reward;
            this.clockHint = clockHint;
            this.message = message;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            if (!Intrinsics.areEqual(reward, success.reward)) {
                return false;
            }
            if (!Intrinsics.areEqual(clockHint, success.clockHint)) {
                return false;
            }
            if (!Intrinsics.areEqual(message, success.message)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines reward, clockHint and message with the multiply-by-31 scheme; a null reward
            // or message contributes 0.
            int result = (reward == null ? 0 : reward.hashCode()) * 31;
            result = (clockHint.hashCode() + result) * 31;
            return result + (message != null ? message.hashCode() : 0);
        }

        @Override
        public final String toString() {
            // Lists reward, clockHint and message in order, and each nested object prints through
            // its own toString.
            return Helpers.appendStringAndClose(new StringBuilder("Success(reward=").append(reward)
                    .append(", clockHint=").append(clockHint)
                    .append(", message="), message, ')');
        }

        public Success(
                LixiClaimReward reward,
                LixiClaimClockHint clockHint,
                String message,
                int mask,
                DefaultConstructorMarker marker
        ) {
            // Only bit 4 is applied here, replacing message with null. reward and clockHint always
            // come from the arguments.
            this(reward, clockHint, (mask & 4) != 0 ? null : message);
        }
    }

    /**
     * httpCode is a plain int, so an absent code is stored as 0 rather than null.
     */
    public static final class BusinessError extends LixiClaimResult {
        public final String errorCode;
        public final LixiClaimClockHint clockHint;
        public final String message;
        public final int httpCode;

        public BusinessError(
                String errorCode,
                LixiClaimClockHint clockHint,
                String message,
                int httpCode
        ) {
            super(null);
            this.errorCode = errorCode;
            this.clockHint = clockHint;
            this.message = message;
            this.httpCode = httpCode;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BusinessError)) {
                return false;
            }
            BusinessError error = (BusinessError) other;
            if (!Intrinsics.areEqual(errorCode, error.errorCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(clockHint, error.clockHint)) {
                return false;
            }
            if (!Intrinsics.areEqual(message, error.message)) {
                return false;
            }
            return httpCode == error.httpCode;
        }

        @Override
        public final int hashCode() {
            int result = (errorCode == null ? 0 : errorCode.hashCode()) * 31;
            result = (clockHint.hashCode() + result) * 31;
            result = (result + (message != null ? message.hashCode() : 0)) * 31;
            // The int code is hashed through Integer.hashCode and added last, without a further
            // multiply.
            return Integer.hashCode(httpCode) + result;
        }

        @Override
        public final String toString() {
            return Helpers.appendIntAndClose(new StringBuilder("BusinessError(errorCode=").append(errorCode)
                    .append(", clockHint=").append(clockHint)
                    .append(", message=").append(message).append(", httpCode="), httpCode, ')');
        }

        public BusinessError(
                String errorCode,
                LixiClaimClockHint clockHint,
                String message,
                int httpCode,
                int mask,
                DefaultConstructorMarker marker
        ) {
            // Bit 1 clears errorCode, 4 clears message and 8 sets httpCode to 0. Bit 2 has no
            // effect, so clockHint is always kept. toClaimResult passes mask 8, which turns its
            // httpCode argument into 0.
            this(
                    (mask & 1) != 0 ? null : errorCode,
                    clockHint,
                    (mask & 4) != 0 ? null : message,
                    (mask & 8) != 0 ? 0 : httpCode
            );
        }
    }

    public static final class Failure extends LixiClaimResult {
        public final ApiException exception;

        public Failure(ApiException exception) {
            super(null);
            this.exception = exception;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Failure)) {
                return false;
            }
            Failure failure = (Failure) other;
            // Equality, like hashCode below, rests on the wrapped exception alone.
            if (!Intrinsics.areEqual(exception, failure.exception)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return exception.hashCode();
        }

        @Override
        public final String toString() {
            // Built by plain string concatenation, so a null exception prints as null.
            return "Failure(exception=" + exception + ")";
        }
    }
}
