/*
 * Supplies a SocketEvent with no fields and a shared INSTANCE. Any two NoneSocketEvent objects are
 * equal, hash to one fixed constant and print as None.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
public final class NoneSocketEvent extends SocketEvent {
    public static final NoneSocketEvent INSTANCE = new NoneSocketEvent(null);

    public NoneSocketEvent(DefaultConstructorMarker marker) {
        super(marker);
    }

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof NoneSocketEvent);
    }

    public final int hashCode() {
        return -199520785;
    }

    public final String toString() {
        return "None";
    }
}
