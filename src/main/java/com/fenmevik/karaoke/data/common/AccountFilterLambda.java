/*
 * Packs many small one-argument callbacks into one Function1: the mode fixed at construction picks
 * the branch, and the stored userId is the value every branch uses. Modes 0 and 1 and the default
 * branch are predicates that return a Boolean. Modes 2 to 5 emit a realtime socket event and
 * return Unit. Modes 6 and 7 remove the id from, or add it to, a mutable set, and modes 8 to 13
 * return a new fragment built for the id. Each branch casts its argument to the type it expects,
 * so passing the wrong type for a mode throws ClassCastException.
 */
package com.fenmevik.karaoke.data.common;

import app.util2.AppUtils;
import app.ui.actions.RecordingListFragment;
import app.ui.actions.SongListFragment;
import app.comment2.CommentTreeRepliesStateKey;
import app.comment2.CommentTreeStore;
import com.fenmevik.karaoke.data.model.SavedAccount;
import kotlin.Unit;
import app.enums.FeedTab;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;
import app.room.ui.RoomRankingFragment2;
import app.room.ui.SongFragment2;
import app.chat.Helpers;
import java.util.List;
import java.util.Set;

public final class AccountFilterLambda implements Function1 {
    public final int mode;
    /**
     * Despite its name, the socket modes use this as a channel or room number, and the default
     * branch compares it to comment ids.
     */
    public final int userId;

    public AccountFilterLambda(int userId, int mode) {
        this.mode = mode;
        this.userId = userId;
    }

    public AccountFilterLambda(Object owner, int userId, int mode) {
        this.mode = mode;
        this.userId = userId;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any throwable from a branch, including a ClassCastException or a failed null check,
        // reaches the caller unchanged through rethrow.
        try {
            Boolean bool;
            Unit unit = Unit.INSTANCE;
            int i = this.userId;
            switch (this.mode) {
                // Modes 0 and 1 behave the same: with userId 42, only accounts whose getUserId()
                // is 42 return true.
                case 0:
                    SavedAccount account = (SavedAccount) obj;
                    Intrinsics.checkNotNullParameter(account, "it");
                    bool = Boolean.valueOf(account.getUserId() == i);
                    return bool;
                case 1:
                    SavedAccount account2 = (SavedAccount) obj;
                    Intrinsics.checkNotNullParameter(account2, "it");
                    bool = Boolean.valueOf(account2.getUserId() == i);
                    return bool;
                case 2:
                    SocketConnection socketConnection = (SocketConnection) obj;
                    ChatSocketManager.Companion.getClass();
                    Intrinsics.checkNotNullParameter(socketConnection, "socket");
                    // emit takes varargs, so the single JSON payload goes in a one-element array;
                    // the channel is the fixed prefix with the id appended, so id 7 gives a name
                    // ending in "-chat-7".
                    Object[] args = new Object[1];
                    JSONObject jSONObject = new JSONObject();
                    args[0] = jSONObject;
                    jSONObject.put("channel", "karaokevietnam-presence-chat-" + i);
                    jSONObject.put("event", Helpers.prependInt(i, "karaokevietnam-client-untyping-"));
                    socketConnection.socket.emit("client event", args);
                    return unit;
                case 3:
                    SocketConnection socketConnection2 = (SocketConnection) obj;
                    RoomRealtimeManager.Companion.getClass();
                    Intrinsics.checkNotNullParameter(socketConnection2, "socket");
                    Object[] args2 = new Object[1];
                    JSONObject jSONObject2 = new JSONObject();
                    args2[0] = jSONObject2;
                    // putRoomEvent gets the id, the outer object, the two key names and the event
                    // name, and the object it returns becomes the "data" field; here that payload
                    // holds only updated=true.
                    JSONObject jSONObject3 = AppUtils.putRoomEvent(i, jSONObject2, "channel", "event",
                            "karaokevietnam-client-update-room");
                    jSONObject3.put("updated", true);
                    jSONObject2.put("data", jSONObject3);
                    socketConnection2.socket.emit("client event", args2);
                    return unit;
                case 4:
                    SocketConnection socketConnection3 = (SocketConnection) obj;
                    RoomRealtimeManager.Companion.getClass();
                    Intrinsics.checkNotNullParameter(socketConnection3, "socket");
                    Object[] args3 = new Object[1];
                    JSONObject jSONObject4 = new JSONObject();
                    args3[0] = jSONObject4;
                    // The seat and song modes emit under their own socket event names, "seatEvent"
                    // and "songEvent", rather than "client event".
                    JSONObject jSONObject5 = AppUtils.putRoomEvent(i, jSONObject4, "channel", "event", "remove-all-seats");
                    jSONObject5.put("room_id", i);
                    jSONObject4.put("data", jSONObject5);
                    socketConnection3.socket.emit("seatEvent", args3);
                    return unit;
                case 5:
                    SocketConnection socketConnection4 = (SocketConnection) obj;
                    RoomRealtimeManager.Companion.getClass();
                    Intrinsics.checkNotNullParameter(socketConnection4, "socket");
                    Object[] args4 = new Object[1];
                    JSONObject jSONObject6 = new JSONObject();
                    args4[0] = jSONObject6;
                    JSONObject jSONObject7 = AppUtils.putRoomEvent(i, jSONObject6, "channel", "event", "song-remove-all");
                    // The payload carries an explicit empty songs array rather than leaving the
                    // key out.
                    jSONObject7.put("songs", new JSONArray());
                    jSONObject6.put("data", jSONObject7);
                    socketConnection4.socket.emit("songEvent", args4);
                    return unit;
                case 6:
                    Set set = (Set) obj;
                    Intrinsics.checkNotNullParameter(set, "ids");
                    // The int id is autoboxed to Integer, so it matches boxed elements; the result
                    // is true only if the id was present.
                    return Boolean.valueOf(set.remove(i));
                case 7:
                    Set set2 = (Set) obj;
                    Intrinsics.checkNotNullParameter(set2, "ids");
                    // NO_ID is never added: for it the set is left untouched and false is
                    // returned, just as when the id is already present.
                    if (i != IdConstants.NO_ID) {
                        return Boolean.valueOf(set2.add(Integer.valueOf(i)));
                    }
                    return Boolean.FALSE;
                case 8:
                    // The list is only null-checked, and its contents do not affect the fragment
                    // that is built.
                    Intrinsics.checkNotNullParameter((List) obj, "it");
                    RoomRankingFragment2.Companion companion = RoomRankingFragment2.Companion;
                    // Modes 8, 9 and 13 build the same ranking fragment and differ only in the
                    // first argument, 1, 2 or 3.
                    return RoomRankingFragment2.Companion.newInstance(1, i);
                case 9:
                    Intrinsics.checkNotNullParameter((List) obj, "it");
                    RoomRankingFragment2.Companion companion2 = RoomRankingFragment2.Companion;
                    return RoomRankingFragment2.Companion.newInstance(2, i);
                case 10:
                    Intrinsics.checkNotNullParameter((List) obj, "it");
                    SongListFragment.Companion songListCompanion = SongListFragment.Companion;
                    String type = FeedTab.RECOMMEND.getType();
                    songListCompanion.getClass();
                    // The song list opens on the RECOMMEND tab's type string with the false flag;
                    // modes 11 and 12 pass the same false flag.
                    return SongListFragment.Companion.newInstance(i, false, type);
                case 11:
                    Intrinsics.checkNotNullParameter((List) obj, "it");
                    return RecordingListFragment.Companion.newInstance(i, false);
                case 12:
                    Intrinsics.checkNotNullParameter((List) obj, "it");
                    SongFragment2.Companion companion3 = SongFragment2.Companion;
                    return SongFragment2.Companion.newInstance(i, false);
                case 13:
                    Intrinsics.checkNotNullParameter((List) obj, "it");
                    RoomRankingFragment2.Companion companion4 = RoomRankingFragment2.Companion;
                    return RoomRankingFragment2.Companion.newInstance(3, i);
                default:
                    CommentTreeRepliesStateKey commentTreeRepliesStateKey = (CommentTreeRepliesStateKey) obj;
                    int emptyId = CommentTreeStore.EMPTY_ID;
                    Intrinsics.checkNotNullParameter(commentTreeRepliesStateKey, "it");
                    // Every mode other than 0 to 13 lands here; with id 5, a key with parent 5 and
                    // root 2 matches, and so does one with parent 9 and root 5.
                    bool = Boolean.valueOf(commentTreeRepliesStateKey.parentCommentId == i || commentTreeRepliesStateKey.rootCommentId == i);
                    return bool;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
