/*
 * Pairs a handler function with an owner held through a WeakReference, so holding the observer
 * alone does not keep the owner reachable. Equality and hashing cover both fields.
 */
package com.fenmevik.karaoke.data.common;

import java.lang.ref.WeakReference;

public final class SocketConnectionLifecycleObserver {
    public final kotlin.jvm.functions.Function1 handler;
    public final WeakReference owner;

    public SocketConnectionLifecycleObserver(WeakReference<Object> owner, kotlin.jvm.functions.Function1 handler) {
        this.owner = owner;
        this.handler = handler;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SocketConnectionLifecycleObserver)) {
            return false;
        }
        SocketConnectionLifecycleObserver socketConnectionLifecycleObserver = (SocketConnectionLifecycleObserver) obj;
        // WeakReference does not override equals or hashCode. Two observers of the same owner are
        // therefore equal only if they share one WeakReference object and have equal handlers, and
        // the hash follows the same rule.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.owner, socketConnectionLifecycleObserver.owner) && kotlin.jvm.internal.Intrinsics.areEqual(this.handler, socketConnectionLifecycleObserver.handler);
    }

    public final int hashCode() {
        return this.handler.hashCode() + (this.owner.hashCode() * 31);
    }

    public final String toString() {
        return "SocketConnectionLifecycleObserver(owner=" + this.owner + ", handler=" + this.handler + ')';
    }
}
