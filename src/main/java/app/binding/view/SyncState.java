/*
 * Base of the sync states. Data-free states are singleton subclasses such as IdleState and
 * SyncedState, while the cancelled, failed and timed-out cases nested here each carry the
 * Throwable behind them. The marker constructor parameter is ignored.
 */
package app.binding.view;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SyncState {

    public SyncState(DefaultConstructorMarker marker) {
    }

    public static final class CancelledState extends SyncState {

        /**
         * Never null, because the constructor rejects a null throwable.
         */
        public final Throwable cause;

        public CancelledState(Throwable throwable) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            this.cause = throwable;
        }
    }

    public static final class FailedState extends SyncState {

        /**
         * The failure's Throwable, checked non-null on construction.
         */
        public final Throwable cause;

        public FailedState(Throwable throwable) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            this.cause = throwable;
        }
    }

    public static final class TimeoutState extends SyncState {

        /**
         * The timeout's Throwable, checked non-null on construction.
         */
        public final Throwable cause;

        public TimeoutState(Throwable throwable) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            this.cause = throwable;
        }
    }
}
