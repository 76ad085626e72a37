/*
 * Value pair of a singer role and a user id, with equality and hashing over both fields.
 */
package app.duet.monitor;

import app.gartalin.Singer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MonitorIdentity {
    public static final Companion companion = new Companion(null);
    public final Singer role;
    public final int userId;

    public MonitorIdentity(Singer singer, int userId) {
        Intrinsics.checkNotNullParameter(singer, "role");
        this.role = singer;
        this.userId = userId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MonitorIdentity)) {
            return false;
        }
        MonitorIdentity other = (MonitorIdentity) object;
        // Roles are compared by reference, so equal identities must share the same role instance.
        if (this.role != other.role) {
            return false;
        }
        return this.userId == other.userId;
    }

    @Override
    public final int hashCode() {
        // Combines the role hash times 31 with the user id; for example a role hash of 2 and user
        // id 7 gives 69.
        return this.role.hashCode() * 31 + Integer.hashCode(this.userId);
    }

    @Override
    public final String toString() {
        return "RoomGartaLinV2MonitorIdentity(role=" + this.role + ", userId=" + this.userId + ')';
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }
}
