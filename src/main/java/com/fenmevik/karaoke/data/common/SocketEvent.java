/*
 * Defines a base type for socket events, with value-style subclasses: a ping for a room, a
 * reconnect with a reason, and a resubscribe with a room and a reason. Each subclass compares and
 * hashes by all of its fields, so two events built from the same values are equal and hash alike.
 * The base constructor ignores its marker argument, and the subclasses pass null.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.chat.Helpers;

public abstract class SocketEvent {

    public SocketEvent(DefaultConstructorMarker marker) {
    }

    public static final class Ping extends SocketEvent {
        public final int roomId;

        public Ping(int roomId) {
            super(null);
            this.roomId = roomId;
        }

        public final boolean equals(Object obj) {
            return this == obj || ((obj instanceof Ping) && this.roomId == ((Ping) obj).roomId);
        }

        public final int hashCode() {
            return Integer.hashCode(this.roomId);
        }

        public final String toString() {
            return Helpers.appendIntChar(new StringBuilder("Ping(roomId="), this.roomId, ')');
        }
    }

    public static final class Reconnect extends SocketEvent {
        public final String reason;

        public Reconnect(String reason) {
            super(null);
            this.reason = reason;
        }

        public final boolean equals(Object obj) {
            return this == obj || ((obj instanceof Reconnect) && Intrinsics.areEqual(this.reason, ((Reconnect) obj).reason));
        }

        public final int hashCode() {
            // Because the hash calls reason.hashCode(), a Reconnect needs a non-null reason to be
            // hashed.
            return this.reason.hashCode();
        }

        public final String toString() {
            return Helpers.appendStringChar(new StringBuilder("Reconnect(reason="), this.reason, ')');
        }
    }

    public static final class Resubscribe extends SocketEvent {
        public final String reason;
        public final int roomId;

        public Resubscribe(int roomId, String reason) {
            super(null);
            this.roomId = roomId;
            this.reason = reason;
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Resubscribe)) {
                return false;
            }
            Resubscribe resubscribe = (Resubscribe) obj;
            return this.roomId == resubscribe.roomId && Intrinsics.areEqual(this.reason, resubscribe.reason);
        }

        public final int hashCode() {
            // Example: Resubscribe(4, "x") hashes to 4 * 31 + 120 = 244, since "x".hashCode() is
            // 120.
            return this.reason.hashCode() + (Integer.hashCode(this.roomId) * 31);
        }

        public final String toString() {
            return Helpers.appendStringChar(new StringBuilder("Resubscribe(roomId=").append(this.roomId).append(", reason="), this.reason, ')');
        }
    }
}
