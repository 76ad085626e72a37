package app.room.mini;

import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.User;

import iy.d1_2;
import iy.e1_2;
import iy.n0_2;
import iy.q0_2;

/**
 * Holds the single mini-session state and the stream of close events for the process.
 */
public abstract class MiniSessionStore {
   public static final RoomMiniSessionState defaultState;
   public static final d1_2 mutableState;
   /**
    * This and the next alias each point to the same object as the field above it.
    */
   public static final d1_2 stateFlow;
   public static final n0_2 closeRequests;
   public static final n0_2 closeRequestsAlias;

   static {
      // Mask 1023 sets all ten bits, so every field takes its default. A room id of 0 makes this
      // state inactive.
      RoomMiniSessionState initialState = new RoomMiniSessionState(0, 0, null, null, null, 0, false, false, false, 0L, 1023, null);
      defaultState = initialState;
      d1_2 state = e1_2.a(initialState);
      mutableState = state;
      stateFlow = state;
      n0_2 requests = q0_2.b(1, 5);
      closeRequests = requests;
      closeRequestsAlias = requests;
   }

   /**
    * Resets only when the id matches the current room. A null id throws NullPointerException on
    * unboxing.
    */
   public static final void clearSession(Integer roomId) {
      d1_2 state = mutableState;
      RoomMiniSessionState current = (RoomMiniSessionState) state.getValue();
      if (current.roomId != roomId.intValue()) {
         return;
      }
      state.setValue(defaultState);
   }

   /**
    * A room without an owner yields a null owner avatar. The timestamp is the current time.
    */
   public static final RoomMiniSessionState fromRoom(Room room, boolean isRoomActive, boolean isMinimized, boolean isCloseRequested) {
      User owner = room.getOwner();
      String ownerAvatar;
      if (owner != null) {
         ownerAvatar = owner.getAvatar();
      } else {
         ownerAvatar = null;
      }

      RoomMiniSessionState sessionState = new RoomMiniSessionState(room.getId(), room.getUid(), room.getName(), room.getImage(), ownerAvatar, room.getOnlineCount(), isRoomActive, isMinimized, isCloseRequested, System.currentTimeMillis());
      return sessionState;
   }

   /**
    * No-op unless the current session is active and has this id. Mask 127 lacks bit 0x80, so the
    * minimized flag is set and the close flag cleared.
    */
   public static final void minimizeSession(int roomId) {
      d1_2 state = mutableState;
      RoomMiniSessionState current = (RoomMiniSessionState) state.getValue();
      boolean active = current.isActive();
      boolean matches;
      if (active && current.roomId == roomId) {
         matches = true;
      } else {
         matches = false;
      }

      if (matches) {
         state.i(null, RoomMiniSessionState.copy(current, true, false, System.currentTimeMillis(), 127));
      }
   }

   public static final void restoreSession(int roomId) {
      d1_2 state = mutableState;
      RoomMiniSessionState current = (RoomMiniSessionState) state.getValue();
      boolean active = current.isActive();
      boolean matches;
      if (active && current.roomId == roomId) {
         matches = true;
      } else {
         matches = false;
      }

      if (matches) {
         // Same match rule. Clears both the minimized and close flags.
         state.i(null, RoomMiniSessionState.copy(current, false, false, System.currentTimeMillis(), 127));
      }
   }

   public static final void requestClose(int roomId) {
      d1_2 state = mutableState;
      RoomMiniSessionState current = (RoomMiniSessionState) state.getValue();
      boolean active = current.isActive();
      boolean matches;
      if (active && current.roomId == roomId) {
         matches = true;
      } else {
         matches = false;
      }

      if (matches) {
         // Mask 255 includes bit 0x80, so the minimized flag keeps its current value. The new
         // state is written before the CloseRoom event is emitted.
         state.i(null, RoomMiniSessionState.copy(current, false, true, System.currentTimeMillis(), 255));
         CloseRoom closeRoom = new CloseRoom(roomId);
         closeRequests.r(closeRoom);
      }
   }
}
