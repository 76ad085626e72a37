/*
 * Immutable value announcing that a member joined a room, keyed by a non-null announcement id.
 * Equality compares the id, the room and then the member, and the text form lists all three.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.jvm.internal.Intrinsics;
import com.fenmevik.karaoke.data.model.RoomMember;
import app.util2.AppUtils;

public final class RoomUserJoinAnnouncement {
    public final String announcementId;
    public final int roomId;
    public final RoomMember roomMember;

    public RoomUserJoinAnnouncement(String announcementId, int roomId, RoomMember roomMember) {
        Intrinsics.checkNotNullParameter(announcementId, "announcementId");
        // A null announcementId or roomMember fails here, before any field is set.
        Intrinsics.checkNotNullParameter(roomMember, "roomMember");
        this.announcementId = announcementId;
        this.roomId = roomId;
        this.roomMember = roomMember;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RoomUserJoinAnnouncement)) {
            return false;
        }
        RoomUserJoinAnnouncement other = (RoomUserJoinAnnouncement) o;
        if (!Intrinsics.areEqual(this.announcementId, other.announcementId)) {
            return false;
        }
        if (this.roomId != other.roomId) {
            return false;
        }
        return Intrinsics.areEqual(this.roomMember, other.roomMember);
    }

    @Override
    public final int hashCode() {
        // The member's own hashCode is added to the combined id and room hash, so announcements
        // hash consistently only if RoomMember does.
        return this.roomMember.hashCode() + AppUtils.hashInt(this.roomId, this.announcementId.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "RoomUserJoinAnnouncement(announcementId=" + this.announcementId + ", roomId=" + this.roomId + ", roomMember=" + this.roomMember + ")";
    }
}
