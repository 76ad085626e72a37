/*
 * Emits one realtime event for a room over a SocketConnection: a typing notice, a remaining-time
 * update or a room mode switch, chosen by eventType. Each invocation builds a fresh JSONObject
 * payload from roomId and value and emits it on the wrapped socket. Checked JSON errors escape
 * unchecked through sneakyThrow.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.util2.AppUtils;
import org.json.JSONObject;

import app.chat.Helpers;

public final class SocketEventEmitter implements Function1 {
  public final int eventType;
  public final int roomId;
  public final int value;

  /**
   * 0 = typing
   * 1 = remainCurrentTime
   * any other value = switchMode
   */
  public SocketEventEmitter(final Object value, int roomId, int value2, int mode) {
    this.eventType = mode;
    this.roomId = roomId;
    // value is the sender id for typing, the remaining time for mode 1, and the room mode for any
    // other mode.
    this.value = value2;
  }

  @Override
  public Object invoke(Object o) {
    try {
      Unit unit = Unit.INSTANCE;
      int roomId = this.roomId;
      SocketConnection socket = (SocketConnection) o;
      switch (this.eventType) {
        case 0:
          ChatSocketManager.Companion chatCompanion = ChatSocketManager.Companion;
          Intrinsics.checkNotNullParameter(socket, "socket");
          // For roomId 12 this gives the channel karaokevietnam-presence-chat-12.
          final String typingChannel = "karaokevietnam-presence-chat-" + roomId;

          String typingPrefix = Helpers.prependInt(roomId, "karaokevietnam-client-typing-");

          final JSONObject data = new JSONObject();
          data.put("channel", typingChannel);
          data.put("event", typingPrefix);
          data.put("data", new JSONObject().put("sender_id", this.value));
          // The payload is wrapped in an Object array because emit takes its arguments as varargs.
          socket.socket.emit("client event", new Object[] {data});
          break;
        case 1:
          RoomRealtimeManager.Companion remainCompanion = RoomRealtimeManager.Companion;
          Intrinsics.checkNotNullParameter(socket, "socket");
          JSONObject dataRt = new JSONObject();
          // The object returned by putRoomEvent receives the value and is then stored under data
          // in dataRt.
          JSONObject eventDataObj = AppUtils.putRoomEvent(roomId, dataRt, "channel", "event",
              "remain-current-time");
          eventDataObj.put("value", this.value);

          dataRt.put("data", eventDataObj);
          // Unlike the other two events, the remaining-time update is emitted under songEvent
          // rather than client event.
          socket.socket.emit("songEvent", new Object[] { dataRt });
          break;
        default:
          RoomRealtimeManager.Companion switchCompanion = RoomRealtimeManager.Companion;
          Intrinsics.checkNotNullParameter(socket, "socket");
          JSONObject switchModeData = new JSONObject();
          JSONObject modePayload = AppUtils.putRoomEvent(roomId, switchModeData, "channel", "event",
              "karaokevietnam-client-switch-mode-room");
          modePayload.put("roomMode", this.value);

          switchModeData.put("data", modePayload);
          socket.socket.emit("client event", new Object[] { switchModeData });
          break;
      }
      return unit;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // rethrows checked JSON exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
