/*
 * Holds one mini room session for the whole process: a MutableStateFlow of RoomMiniSessionState
 * that starts at defaultState, and a shared flow of CloseRoom events. fromRoom builds a state from
 * a Room. minimizeSession, restoreSession and requestClose change the flags and the timestamp only
 * when the current state is active and belongs to the given room. requestClose updates the state
 * first and then emits the event. clearSession puts back defaultState.
 */
package app.room.mini;

import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.User;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class MiniSessionStore {
   /**
    * Mask 1023 sets all ten bits, which gives roomId 0, an empty name, nulls, zeros and false
    * flags. Its id is 0, so isActive is false.
    */
   public static final RoomMiniSessionState defaultState;
   public static final MutableStateFlow mutableState;
   public static final StateFlow<RoomMiniSessionState> stateFlow;
   public static final MutableSharedFlow closeRequests;
   public static final MutableSharedFlow closeRequestsAlias;

   static {
      RoomMiniSessionState initialState = new RoomMiniSessionState(0, 0, null, null, null, 0, false, false, false, 0L, 1023, null);
      defaultState = initialState;
      MutableStateFlow state = StateFlowKt.MutableStateFlow(initialState);
      mutableState = state;
      stateFlow = state;
      // No replay and one slot of extra buffer. tryEmit drops the event when nobody is collecting
      // and returns false when the slot is full.
      MutableSharedFlow requests = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
      closeRequests = requests;
      closeRequestsAlias = requests;
   }

   /** The mini room state under the name the duet monitor reads (the same flow as mutableState). */
   public static final MutableStateFlow state = mutableState;

   /**
    * Unboxing throws NullPointerException for a null roomId. Only the id is matched here; unlike
    * the other updates, this one does not check isActive.
    */
   public static final void clearSession(Integer roomId) {
      MutableStateFlow state = mutableState;
      RoomMiniSessionState current = (RoomMiniSessionState) state.getValue();
      if (current.roomId != roomId.intValue()) {
         return;
      }
      // StateFlow skips values equal to the current one, so clearing an already cleared state
      // notifies no one.
      state.setValue(defaultState);
   }

   public static final RoomMiniSessionState fromRoom(Room room, boolean isRoomActive, boolean isMinimized, boolean isCloseRequested) {
      User owner = room.getOwner();
      String ownerAvatar;
      if (owner != null) {
         ownerAvatar = owner.getAvatar();
      } else {
         ownerAvatar = null;
      }

      // Stamps the state with the current wall-clock time.
      RoomMiniSessionState sessionState = new RoomMiniSessionState(room.getId(), room.getUid(), room.getName(), room.getImage(), ownerAvatar, room.getOnlineCount(), isRoomActive, isMinimized, isCloseRequested, System.currentTimeMillis());
      return sessionState;
   }

   public static final void minimizeSession(int roomId) {
      MutableStateFlow state = mutableState;
      RoomMiniSessionState current = (RoomMiniSessionState) state.getValue();
      boolean active = current.isActive();
      boolean matches;
      if (active && current.roomId == roomId) {
         matches = true;
      } else {
         matches = false;
      }

      if (matches) {
         // Mask 127 leaves bit 0x80 clear, so the passed true becomes isMinimized. A pending close
         // flag is cleared, and the new timestamp makes the state differ from the last one.
         state.setValue(RoomMiniSessionState.copy(current, true, false, System.currentTimeMillis(), 127));
      }
   }

   public static final void restoreSession(int roomId) {
      MutableStateFlow state = mutableState;
      RoomMiniSessionState current = (RoomMiniSessionState) state.getValue();
      boolean active = current.isActive();
      boolean matches;
      if (active && current.roomId == roomId) {
         matches = true;
      } else {
         matches = false;
      }

      if (matches) {
         // Sets isMinimized to false and clears the close flag.
         state.setValue(RoomMiniSessionState.copy(current, false, false, System.currentTimeMillis(), 127));
      }
   }

   /** Asks the mini room roomId to close (see requestClose). */
   public static final void close(int roomId) {
      requestClose(roomId);
   }

   public static final void requestClose(int roomId) {
      MutableStateFlow state = mutableState;
      RoomMiniSessionState current = (RoomMiniSessionState) state.getValue();
      boolean active = current.isActive();
      boolean matches;
      if (active && current.roomId == roomId) {
         matches = true;
      } else {
         matches = false;
      }

      if (matches) {
         // Mask 255 includes 0x80, so isMinimized keeps its current value while isCloseRequested
         // becomes true.
         state.setValue(RoomMiniSessionState.copy(current, false, true, System.currentTimeMillis(), 255));
         CloseRoom closeRoom = new CloseRoom(roomId);
         // The result of tryEmit is ignored, so a close with no collector changes only the state.
         closeRequests.tryEmit(closeRoom);
      }
   }
}
