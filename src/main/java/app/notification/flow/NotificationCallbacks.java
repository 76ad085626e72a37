/*
 * Single Function1 whose behaviour is chosen by the id given at construction, so one class serves
 * many unrelated callbacks. Most ids only null-check their argument and return Unit, acting as
 * no-op defaults. A few map values: a notification to its id, a user to its full name, and a JSON
 * map entry to text. Ids 5 to 9 and 26 reach app services, namely socket event logging, socket
 * reconnection and an EventBus refresh. The argument type is fixed per id and cast without a
 * check, so passing the wrong type throws ClassCastException.
 */
package app.notification.flow;

import com.fenmevik.karaoke.MainActivity;
import com.fenmevik.karaoke.MainApplication;
import com.fenmevik.karaoke.data.common.ChatSocketManager;
import com.fenmevik.karaoke.data.common.ConnectionState;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.model.Background;
import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.Comment;
import com.fenmevik.karaoke.data.model.Keyword;
import com.fenmevik.karaoke.data.model.Notification;
import com.fenmevik.karaoke.data.model.Privacy;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment;
import com.fenmevik.karaoke.ui.screen.profile.bag.FrameActivity;

import app.comment.CommentTreeAdapter;
import app.comment.model.CommentData;
import app.duet.monitor.LazyProvider;
import app.entity.RecordingEntity;
import app.event.RefreshEvent;
import app.profile.actions.ProfileInfoFragment;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public final class NotificationCallbacks implements Function1 {
    public final int id;

    /**
     * The id must match one of the branches in invoke; ids without a case fall through to the
     * RecordingEntity default.
     */
    public NotificationCallbacks(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // Ids 0 and 1 are NotificationAdapter's default item and more-button listeners;
                // they only reject null.
                Intrinsics.checkNotNullParameter((Notification) obj, "it");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((Notification) obj, "it");
                return Unit.INSTANCE;
            case 2:
                Notification notification = (Notification) obj;
                Intrinsics.checkNotNullParameter(notification, "it");
                // Maps a notification to its boxed id; loadNewerNotifications uses this to build
                // known_ids.
                return Integer.valueOf(notification.getId());
            case 3:
                User user = (User) obj;
                Intrinsics.checkNotNullParameter(user, "it");
                // Maps a user to the value of getFullName.
                return user.getFullName();
            case 5:
                // Ids 5 and 6 log a connection state change, tagged chat or room.
                ConnectionState event = (ConnectionState) obj;
                MainActivity.Companion companion = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(event, "event");
                MainActivity.logSocketEvent("chat", event);
                return Unit.INSTANCE;
            case 6:
                ConnectionState event2 = (ConnectionState) obj;
                MainActivity.Companion companion2 = MainActivity.Companion;
                Intrinsics.checkNotNullParameter(event2, "event");
                MainActivity.logSocketEvent("room", event2);
                return Unit.INSTANCE;
            case 7: {
                // Unboxing means a null Boolean throws NullPointerException here, as it does in
                // ids 8 and 9.
                boolean connected = (Boolean) obj;
                int i = MainApplication.FLAG_NONE;
                // Only a true value reconnects; false leaves both sockets as they are.
                if (connected) {
                    RoomRealtimeManager.Companion.getClass();
                    RoomRealtimeManager roomManager = RoomRealtimeManager.Companion.getInstance();
                    // Each connect runs inside the manager's own lock, so it is serialized with
                    // any other code that synchronizes on that object. The room socket is
                    // connected before the chat socket.
                    synchronized (roomManager.lock) {
                        // The third argument is true only on this network-change path; the launch
                        // and foreground paths pass false.
                        roomManager.connectSocket("network change remote config", true, true);
                    }
                    ChatSocketManager.Companion.getClass();
                    ChatSocketManager manager = ChatSocketManager.Companion.getInstance();
                    synchronized (manager.syncLock) {
                        // The chat manager's connectSocket takes only the reason and one flag,
                        // unlike the room manager's.
                        manager.connectSocket("network change remote config", true);
                    }
                }
                return Unit.INSTANCE;
            }
            case 8: {
                boolean launched = (Boolean) obj;
                int i2 = MainApplication.FLAG_NONE;
                if (launched) {
                    RoomRealtimeManager.Companion.getClass();
                    RoomRealtimeManager roomManager = RoomRealtimeManager.Companion.getInstance();
                    synchronized (roomManager.lock) {
                        roomManager.connectSocket("launch remote config", true, false);
                    }
                    ChatSocketManager.Companion.getClass();
                    ChatSocketManager manager = ChatSocketManager.Companion.getInstance();
                    synchronized (manager.syncLock) {
                        manager.connectSocket("launch remote config", true);
                    }
                }
                return Unit.INSTANCE;
            }
            // Behaves like id 8 except for the reason string passed to both managers.
            case 9:
                if ((Boolean) obj) {
                    RoomRealtimeManager.Companion.getClass();
                    RoomRealtimeManager roomManager = RoomRealtimeManager.Companion.getInstance();
                    synchronized (roomManager.lock) {
                        roomManager.connectSocket("foreground remote config", true, false);
                    }
                    ChatSocketManager.Companion.getClass();
                    ChatSocketManager manager = ChatSocketManager.Companion.getInstance();
                    synchronized (manager.syncLock) {
                        manager.connectSocket("foreground remote config", true);
                    }
                }
                return Unit.INSTANCE;
            case 10:
                // Ids 10 to 18, 21 to 25, 27 and 28 only null-check their argument and return
                // Unit.
                Intrinsics.checkNotNullParameter((Background) obj, "it");
                return Unit.INSTANCE;
            case 11:
                Intrinsics.checkNotNullParameter((Privacy) obj, "it");
                return Unit.INSTANCE;
            case 12:
                Intrinsics.checkNotNullParameter((Comment) obj, "it");
                return Unit.INSTANCE;
            case 13:
                Intrinsics.checkNotNullParameter((Comment) obj, "it");
                return Unit.INSTANCE;
            case 14:
                Intrinsics.checkNotNullParameter((Comment) obj, "it");
                return Unit.INSTANCE;
            case 15:
                Intrinsics.checkNotNullParameter((Comment) obj, "it");
                return Unit.INSTANCE;
            case 16:
                Intrinsics.checkNotNullParameter((User) obj, "it");
                return Unit.INSTANCE;
            case 17:
                User user2 = (User) obj;
                ProfileInfoFragment.Companion companion3 = ProfileInfoFragment.Companion;
                Intrinsics.checkNotNullParameter(user2, "it");
                return Unit.INSTANCE;
            case 18:
                Intrinsics.checkNotNullParameter((Keyword) obj, "it");
                return Unit.INSTANCE;
            case 20:
                Map.Entry entry = (Map.Entry) obj;
                JsonObject.Companion companion4 = JsonObject.Companion;
                // The map entry must be non-null. Its key becomes a quoted, escaped JSON string
                // via printQuoted, and its value is appended with its own toString.
                Intrinsics.checkNotNullParameter(entry, "<destruct>");
                String str = (String) entry.getKey();
                JsonElement jsonElement = (JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                kotlinx.serialization.json.internal.StringOpsKt.printQuoted(sb, str);
                sb.append(':');
                sb.append(jsonElement);
                // For key a and JsonPrimitive 1 this yields "a":1, one member of a JSON object's
                // text.
                return sb.toString();
            case 21:
                CommentTreeComment it = (CommentTreeComment) obj;
                int i4 = CommentTreeAdapter.defaultPosition;
                Intrinsics.checkNotNullParameter(it, "it");
                return Unit.INSTANCE;
            case 22:
                CommentTreeComment it2 = (CommentTreeComment) obj;
                int i5 = CommentTreeAdapter.defaultPosition;
                Intrinsics.checkNotNullParameter(it2, "it");
                return Unit.INSTANCE;
            case 23:
                CommentTreeComment it3 = (CommentTreeComment) obj;
                int i6 = CommentTreeAdapter.defaultPosition;
                Intrinsics.checkNotNullParameter(it3, "it");
                return Unit.INSTANCE;
            case 24:
                CommentTreeComment it4 = (CommentTreeComment) obj;
                int i7 = CommentTreeAdapter.defaultPosition;
                Intrinsics.checkNotNullParameter(it4, "it");
                return Unit.INSTANCE;
            case 25:
                CommentData it5 = (CommentData) obj;
                int i8 = CommentTreeAdapter.defaultPosition;
                Intrinsics.checkNotNullParameter(it5, "it");
                return Unit.INSTANCE;
            case 26:
                Boolean flag = (Boolean) obj;
                FrameActivity.Companion companion5 = FrameActivity.Companion;
                // Posts RefreshEvent(true) to the default EventBus whatever the Boolean's value.
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent(true));
                return Unit.INSTANCE;
            case 27:
                Intrinsics.checkNotNullParameter((Bag) obj, "it");
                return Unit.INSTANCE;
            case 28:
                Intrinsics.checkNotNullParameter((User) obj, "it");
                return Unit.INSTANCE;
            default:
                // Also reached by ids 4, 19 and anything above 28, all of which expect a
                // RecordingEntity.
                Intrinsics.checkNotNullParameter((RecordingEntity) obj, "it");
                return Unit.INSTANCE;
        }
    }

    public NotificationCallbacks(MainActivity mainActivity, int i) {
        this.id = i;
    }
}
