package com.fenmevik.karaoke.data.common;

import java.lang.ref.WeakReference;

/**
 * Observers are equal when owner and handler match. WeakReference keeps Object's identity equals,
 * so two observers match only if they share one reference object, not merely the same owner.
 */
public final class SocketConnectionLifecycleObserver {
    public final gv.b_2 handler;
    public final WeakReference owner;

    public SocketConnectionLifecycleObserver(WeakReference<Object> owner, gv.b_2 handler) {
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
        return hv.m.b(this.owner, socketConnectionLifecycleObserver.owner) && hv.m.b(this.handler, socketConnectionLifecycleObserver.handler);
    }

    public final int hashCode() {
        return this.handler.hashCode() + (this.owner.hashCode() * 31);
    }

    public final String toString() {
        return "SocketConnectionLifecycleObserver(owner=" + this.owner + ", handler=" + this.handler + ')';
    }
}
