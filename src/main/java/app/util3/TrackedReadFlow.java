/*
 * Read-only counterpart of TrackedFlow over a StateFlow. It passes collection, the current value
 * and the replay cache straight to the wrapped flow. recordRead stores this wrapper in the same
 * per-thread slot that TrackedFlow uses when recording is on, then returns the current value.
 * Nothing here can change the value.
 */
package app.util3;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.reflect.KProperty;
import kotlin.coroutines.Continuation;

public final class TrackedReadFlow implements StateFlow {
    
    /**
     * Must be non-null; it is the only source of values and emissions.
     */
    public final StateFlow flow;
    
    
    public TrackedReadFlow(StateFlow flow) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        this.flow = flow;
    }
    
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return this.flow.collect(collector, continuation);
    }
    
    public final Object recordRead(KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // A null flag, seen on threads that never set it, fails this check just like FALSE.
        if (Intrinsics.areEqual(TrackingFlags.recordingFlag.get(), Boolean.TRUE)) {
            // Shares the slot with TrackedFlow, so whichever flow was read last on this thread is
            // the one kept.
            TrackingFlags.activeFlow.set(this);
        }
        
        return this.flow.getValue();
    }
    
    @Override
    public Object getValue() {
        return this.flow.getValue();
    }

    @Override
    public java.util.List getReplayCache() {
        return this.flow.getReplayCache();
    }
}
