/*
 * Immutable snapshot of the minimized-room session: room id and uid, display strings, online
 * count, three flags and the last update time. equals and hashCode cover all ten fields, time
 * included, so two states that differ only in updatedAtMillis are distinct and each timed update
 * reaches StateFlow collectors. copy keeps the room data and replaces the flags and the time. The
 * masked constructor puts default values in place of the flagged arguments.
 */
package app.room.mini;

import java.util.Objects;

import app.util.DataClassHelpers;

public final class RoomMiniSessionState {
   public final int roomId;
   public final int roomUid;
   public final String roomName;
   public final String roomImage;
   public final String ownerAvatar;
   public final int onlineCount;
   public final boolean isRoomActive;
   public final boolean isMinimized;
   public final boolean isCloseRequested;
   public final long updatedAtMillis;

   public RoomMiniSessionState() {
      // Mask 1023 replaces every argument with its default.
      this(0, 0, null, null, null, 0, false, false, false, 0L, 1023, null);
   }

   // Only the minimized flag honours the mask (bit 0x80); the close flag and time are always taken from the arguments
   public static RoomMiniSessionState copy(RoomMiniSessionState state, boolean isMinimized, boolean isCloseRequested, long updatedAtMillis, int mask) {
      int roomId = state.roomId;
      int roomUid = state.roomUid;
      String roomName = state.roomName;
      String roomImage = state.roomImage;
      String ownerAvatar = state.ownerAvatar;
      int onlineCount = state.onlineCount;
      boolean isRoomActive = state.isRoomActive;
      // With mask 127 the bit is clear and the argument is used. With 255 it is set and the
      // current value is kept.
      boolean minimized = (mask & 0x80) != 0 ? state.isMinimized : isMinimized;
      return new RoomMiniSessionState(roomId, roomUid, roomName, roomImage, ownerAvatar, onlineCount, isRoomActive, minimized, isCloseRequested, updatedAtMillis);
   }

   public final boolean isActive() {
      // An id of 0 or below is never active, so defaultState is inactive even if the flag were
      // set.
      return this.isRoomActive && this.roomId > 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof RoomMiniSessionState)) {
         return false;
      }
      RoomMiniSessionState state = (RoomMiniSessionState) other;
      if (this.roomId != state.roomId) {
         return false;
      }
      if (this.roomUid != state.roomUid) {
         return false;
      }
      // Objects.equals treats two null strings as equal.
      if (!Objects.equals(this.roomName, state.roomName)) {
         return false;
      }
      if (!Objects.equals(this.roomImage, state.roomImage)) {
         return false;
      }
      if (!Objects.equals(this.ownerAvatar, state.ownerAvatar)) {
         return false;
      }
      if (this.onlineCount != state.onlineCount) {
         return false;
      }
      if (this.isRoomActive != state.isRoomActive) {
         return false;
      }
      if (this.isMinimized != state.isMinimized) {
         return false;
      }
      if (this.isCloseRequested != state.isCloseRequested) {
         return false;
      }
      return this.updatedAtMillis == state.updatedAtMillis;
   }

   @Override
   public final int hashCode() {
      // Each field is folded in by multiplying by 31 and adding, and null strings add 0.
      int result = Integer.hashCode(this.roomId) * 31;
      int withName = DataClassHelpers.hashString(DataClassHelpers.hashInt(this.roomUid, result, 31), 31, this.roomName);
      String roomImage = this.roomImage;
      int withImage = (withName + (roomImage == null ? 0 : roomImage.hashCode())) * 31;
      String ownerAvatar = this.ownerAvatar;
      int withAvatar = (withImage + (ownerAvatar != null ? ownerAvatar.hashCode() : 0)) * 31;
      int withFlags = DataClassHelpers.hashBoolean(DataClassHelpers.hashBoolean(DataClassHelpers.hashBoolean(DataClassHelpers.hashInt(this.onlineCount, withAvatar, 31), 31, this.isRoomActive), 31, this.isMinimized), 31, this.isCloseRequested);
      return Long.hashCode(this.updatedAtMillis) + withFlags;
   }

   @Override
   public final String toString() {
      return DataClassHelpers.appendToString(new StringBuilder("RoomMiniSessionState(roomId=").append(this.roomId).append(", roomUid=").append(this.roomUid)
            .append(", roomName=").append(this.roomName).append(", roomImage=").append(this.roomImage).append(", ownerAvatar=").append(this.ownerAvatar)
            .append(", onlineCount=").append(this.onlineCount).append(", isRoomActive=").append(this.isRoomActive).append(", isMinimized=")
            .append(this.isMinimized).append(", isCloseRequested=").append(this.isCloseRequested).append(", updatedAtMillis="), this.updatedAtMillis, ')');
   }

   public RoomMiniSessionState(int roomId, int roomUid, String roomName, String roomImage, String ownerAvatar, int onlineCount, boolean isRoomActive, boolean isMinimized, boolean isCloseRequested, long updatedAtMillis) {
      this.roomId = roomId;
      this.roomUid = roomUid;
      this.roomName = roomName;
      this.roomImage = roomImage;
      this.ownerAvatar = ownerAvatar;
      this.onlineCount = onlineCount;
      this.isRoomActive = isRoomActive;
      this.isMinimized = isMinimized;
      this.isCloseRequested = isCloseRequested;
      this.updatedAtMillis = updatedAtMillis;
   }

   public RoomMiniSessionState(int roomId, int roomUid, String roomName, String roomImage, String ownerAvatar, int onlineCount, boolean isRoomActive, boolean isMinimized, boolean isCloseRequested, long updatedAtMillis, int mask,
         kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // Bits from 1 to 0x200 match the ten parameters in order. Bit 4 gives an empty name rather
      // than null, and mask 1023 replaces all ten.
      this((mask & 1) != 0 ? 0 : roomId, (mask & 2) != 0 ? 0 : roomUid, (mask & 4) != 0 ? "" : roomName, (mask & 8) != 0 ? null : roomImage,
            (mask & 0x10) != 0 ? null : ownerAvatar, (mask & 0x20) != 0 ? 0 : onlineCount, (mask & 0x40) != 0 ? false : isRoomActive,
            (mask & 0x80) != 0 ? false : isMinimized, (mask & 0x100) != 0 ? false : isCloseRequested, (mask & 0x200) != 0 ? 0L : updatedAtMillis);
   }
}
