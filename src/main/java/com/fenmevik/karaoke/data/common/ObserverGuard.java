/*
 * Acts as a one-argument predicate or formatter, and kind picks the behavior. Kind 0 tests a
 * RoomSessionObserver against the target and returns a Boolean. Any other kind treats the target
 * as a SerialDescriptor and turns an element index into a text label.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ObserverGuard implements Function1 {
    public final int kind;
    public final Object target;

    public ObserverGuard(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                RoomSessionObserver roomSessionObserver = (RoomSessionObserver) obj;
                RoomRealtimeManager.Companion companion = RoomRealtimeManager.Companion;
                Intrinsics.checkNotNullParameter(roomSessionObserver, "observer");
                Object current = roomSessionObserver.owner.get();
                // A null owner counts as a match, and so does the very same target object; the
                // check compares identity and never calls equals.
                return Boolean.valueOf(current == null || current == this.target);
            default:
                int intValue = ((Number) obj).intValue();
                // Index 2 yields "<element 2's name>: <serial name of element 2's descriptor>".
                // The index must lie within the descriptor's element range.
                return ((SerialDescriptor) this.target).getElementName(intValue) + ": " + ((SerialDescriptor) this.target).getElementDescriptor(intValue).getSerialName();
        }
    }
}
