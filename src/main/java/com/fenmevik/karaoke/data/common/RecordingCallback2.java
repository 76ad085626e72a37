/*
 * Adapts three unrelated one-argument callbacks to Function1, and kind picks the behaviour at each
 * invoke. Kind 0 serializes a CommentTreeComment with Gson and emits it over the SocketConnection
 * passed in. Kind 1 serializes a RoomSeat and RoomMember and emits a "remove-seat-queue" payload
 * as "seatEvent". Any other kind treats the argument as PAG animation bytes and starts playback on
 * the stored PAGView. The meaning of the two stored objects and the int depends on kind, so
 * callers must pair each kind with matching argument types or invoke fails with
 * ClassCastException.
 */
package com.fenmevik.karaoke.data.common;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.RoomSeat;
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment;

import org.json.JSONObject;
import org.libpag.PAGFile;
import org.libpag.PAGView;

import app.chat.Helpers;
import app.dispatch7.AnimationPlayer;

public final class RecordingCallback2 implements Function1 {

    /**
     * Selects the branch in invoke: 0 for a comment, 1 for a seat-queue removal, and any other
     * value for animation playback.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Has a different role for each kind: the channel and event suffix for kind 0, the first
     * argument to putRoomEvent for kind 1, and the PAGView repeat count otherwise.
     */
    public final int value;

    /**
     * Always builds a kind-1 seat-queue callback from the seat, member and int.
     */
    public RecordingCallback2(RoomSeat seat, RoomMember member, RoomRealtimeManager manager, int value) {
        this.kind = 1;
        this.first = seat;
        this.second = member;
        this.value = value;
    }

    /**
     * General constructor: the caller picks kind and must pass first and second objects whose
     * types match that kind's casts in invoke.
     */
    public RecordingCallback2(Object obj, Object obj2, int requestCode, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.value = requestCode;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0: {
                    CommentTreeComment comment = (CommentTreeComment) this.first;
                    ChatSocketManager manager = (ChatSocketManager) this.second;
                    int i = this.value;
                    SocketConnection socket = (SocketConnection) obj;
                    Unit unit = Unit.INSTANCE;

                    ChatSocketManager.Companion companion = ChatSocketManager.Companion;
                    Intrinsics.checkNotNullParameter(socket, "socket");

                    // Gson turns the comment into a JSON string, which is parsed again into an
                    // org.json object so it nests inside the message as an object rather than as
                    // an escaped string.
                    JSONObject json = new JSONObject(new com.google.gson.GsonBuilder().create().toJson(comment));
                    String str = Helpers.prependInt(i, "karaokevietnam-private-comment-");

                    String str2 = "karaokevietnam-client-comment-" + i;
                    manager.getClass();
                    // The message goes into args before it is filled; the array holds the same
                    // JSONObject reference, so the puts below still reach what emit sends.
                    Object[] args = new Object[1];
                    JSONObject message = new JSONObject();
                    args[0] = message;
                    message.put("channel", str);
                    message.put("event", str2);
                    JSONObject data = new JSONObject();
                    data.put("comment", json);
                    message.put("data", data);
                    // The payload has the shape {channel, event, data:{comment}} and is sent as
                    // the single argument of the "client event" name.
                    socket.socket.emit("client event", args);
                    return unit;
                }

                case 1: {
                    RoomSeat seat = (RoomSeat) this.first;
                    RoomMember member = (RoomMember) this.second;

                    int i2 = this.value;
                    SocketConnection socket2 = (SocketConnection) obj;

                    Unit unit2 = Unit.INSTANCE;
                    RoomRealtimeManager.Companion companion2 = RoomRealtimeManager.Companion;
                    Intrinsics.checkNotNullParameter(socket2, "socket");
                    // Seat and creator are converted the same way as the comment in kind 0: a Gson
                    // string parsed again as a JSONObject.
                    String f2 = new com.google.gson.GsonBuilder().create().toJson(seat);

                    JSONObject jsonObject = new JSONObject(f2);
                    JSONObject json2 = new JSONObject(new com.google.gson.GsonBuilder().create().toJson(member));

                    Object[] args2 = new Object[1];
                    JSONObject message2 = new JSONObject();
                    args2[0] = message2;
                    // putRoomEvent receives the message and the fixed event name and returns the
                    // object that becomes data; creator and seat are added to it, and it is put
                    // into the message last.
                    JSONObject data2 = app.util2.AppUtils.putRoomEvent(i2, message2, "channel", "event",
                            "remove-seat-queue");
                    data2.put("creator", json2);
                    data2.put("seat", jsonObject);
                    message2.put("data", data2);
                    socket2.socket.emit("seatEvent", args2);
                    return unit2;
                }
                default: {
                    // Every kind other than 0 and 1 lands here, so a mistyped kind reaches these
                    // casts.
                    AnimationPlayer animationPlayer = (AnimationPlayer) this.first;
                    PAGView pagView = (PAGView) this.second;

                    int i3 = this.value;
                    byte[] bArr = (byte[]) obj;

                    Unit unit3 = Unit.INSTANCE;
                    // A null payload releases the player and returns without touching the view.
                    if (bArr == null) {
                        animationPlayer.release();
                        return unit3;
                    }
                    try {
                        PAGFile file = PAGFile.Load(bArr);
                        // A null file from PAGFile.Load is handled like a null payload.
                        if (file == null) {
                            animationPlayer.release();
                        } else {
                            // Rewinds to progress 0 before play so the composition starts from its
                            // first frame; the repeat count comes from value.
                            pagView.setRepeatCount(i3);
                            pagView.setComposition(file);
                            pagView.setProgress(0.0d);
                            pagView.play();
                            // If the player holds an ExoPlayer, setting playWhenReady starts it
                            // together with the animation; a null handle leaves only the animation
                            // running.
                            com.google.android.exoplayer2.ExoPlayer exoPlayerHandle = animationPlayer.exoPlayer;
                            if (exoPlayerHandle != null) {
                                exoPlayerHandle.setPlayWhenReady(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        animationPlayer.release();
                    }
                    return unit3;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so this throws the original object; the RuntimeException return
        // type only lets callers write throw sneakyThrow(...) to end a branch.
        throw (T) thrown;
    }
}
