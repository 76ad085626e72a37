/*
 * Event naming the room that MiniSessionStore.requestClose asks to close, sent on its
 * closeRequests flow. Equality and hash depend only on roomId, so two requests for the same room
 * are equal.
 */
package app.room.mini;

import app.chat.Helpers;

public final class CloseRoom {
    public final int roomId;

    public CloseRoom(int roomId) {
        this.roomId = roomId;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CloseRoom)) {
            return false;
        }
        CloseRoom closeRoom = (CloseRoom) object;
        return this.roomId == closeRoom.roomId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.roomId);
    }

    @Override
    public final String toString() {
        return Helpers.appendIntChar(new StringBuilder("CloseRoom(roomId="), this.roomId, ')');
    }
}
