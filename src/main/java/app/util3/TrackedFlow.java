/*
 * Wraps a MutableStateFlow and sends every standard flow operation straight to it. It adds two
 * property-style entry points. recordRead stores this wrapper in a thread-local slot when
 * recording is on for the current thread, then returns the current value. writeValue sets the
 * value and then reports the new and old values to an optional callback. setValue, compareAndSet,
 * emit and tryEmit change the value without calling that callback.
 */
package app.util3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.reflect.KProperty;
import kotlin.coroutines.Continuation;

public final class TrackedFlow implements MutableStateFlow {
    
    public final MutableStateFlow flow;
    /**
     * Called as `(newValue, oldValue)` after each writeValue; may be null, in which case writes
     * are silent.
     */
    public final Function2 onChange;
    
    
    public TrackedFlow(MutableStateFlow flow, Function2 onChange) {
        Intrinsics.checkNotNullParameter(flow, "flow");
        this.flow = flow;
        this.onChange = onChange;
    }
    
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return this.flow.collect(collector, continuation);
    }
    
    public final Object recordRead(KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Compared with TRUE rather than unboxed, so a null flag on threads where it was never set
        // counts as off and causes no NPE.
        if (Intrinsics.areEqual(TrackingFlags.recordingFlag.get(), Boolean.TRUE)) {
            // Only the most recently read flow stays in the slot; a later recordRead on this
            // thread overwrites it.
            TrackingFlags.activeFlow.set(this);
        }
        
        return this.flow.getValue();
    }
    
    @Override
    public Object emit(Object value, Continuation continuation) {
        return this.flow.emit(value, continuation);
    }
    
    public final void writeValue(Object value, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        MutableStateFlow flow = this.flow;
        // The old value is captured before setValue, because afterwards the wrapped flow only
        // exposes the new one.
        Object oldValue = flow.getValue();
        flow.setValue(value);
        Function2 onChange = this.onChange;
        if (onChange != null) {
            // Runs synchronously on the writing thread. It also runs when the new value equals the
            // old one, for example writing 5 over 5 gives `(5, 5)`.
            onChange.invoke(value, oldValue);
        }
    }
    
    @Override
    public Object getValue() {
        return this.flow.getValue();
    }
    
    @Override
    public void setValue(Object value) {
        this.flow.setValue(value);
    }
    
    public TrackedFlow(MutableStateFlow flow, Function2 onChange, int mask, DefaultConstructorMarker marker) {
        // Default-argument bridge: when bit 2 of the mask is set, the onChange argument is ignored
        // and null is used. A mask of 2 gives no callback, while 0 keeps the given one.
        this(flow, (mask & 2) != 0 ? null : onChange);
    }

    @Override
    public boolean compareAndSet(Object expect, Object update) {
        // Like setValue, this bypasses onChange.
        return this.flow.compareAndSet(expect, update);
    }

    @Override
    public boolean tryEmit(Object value) {
        return this.flow.tryEmit(value);
    }

    @Override
    public kotlinx.coroutines.flow.StateFlow getSubscriptionCount() {
        return this.flow.getSubscriptionCount();
    }

    @Override
    public void resetReplayCache() {
        this.flow.resetReplayCache();
    }

    @Override
    public java.util.List getReplayCache() {
        return this.flow.getReplayCache();
    }
}
