/*
 * Tracks the current FlowState, starting at IDLE, and logs each change through the supplied
 * callback with a fixed prefix.
 */
package app.sing;

import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StateTransitionLogger {
    public static final Companion Companion = new Companion(null);
    public int transitionCount;
    public final String logPrefix;
    public final Function1 logger;
    public FlowState state;

    public StateTransitionLogger(String logPrefix, Function1 logger) {
        this.logPrefix = logPrefix;
        this.logger = logger;
        this.state = FlowState.IDLE;
    }

    public final void transitionTo(FlowState flowState) {
        // Moving to the state already held does nothing, so repeated calls log nothing.
        if (this.state == flowState) {
            return;
        }
        String prefix = this.logPrefix;
        FlowState previousState = this.state;
        // For prefix sing, going from IDLE to another state logs [sing][Flow] idle -> followed by
        // that state's lowercased name. The log is sent before the state is updated.
        String str = "[" + prefix + "][Flow] " + Companion.stateName(previousState) + " -> " + Companion.stateName(flowState);
        this.logger.invoke(str);
        this.state = flowState;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }

        public static String stateName(FlowState flowState) {
            // Locale.ROOT keeps the lowercase names the same whatever the device locale.
            String lowerCase = flowState.name().toLowerCase(Locale.ROOT);
            return lowerCase;
        }
    }
}
