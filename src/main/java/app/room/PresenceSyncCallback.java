/*
 * Handles a fetched RoomMember for a presence request pending on the room activity. It proceeds
 * only if pendingRequests still holds an entry for userId whose token equals the captured one, so
 * a newer request for the same user makes this result stale and ignored. A member with a different
 * id, or a user handled recently, is reported through onPresenceSkipped. Otherwise the entry is
 * removed and the member is passed to handlePresence.
 */
package app.room;

import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PresenceSyncCallback implements Function1 {

    public final int userId;

    /**
     * Compared with the pending request's token; a mismatch, or a missing entry, drops the result
     * silently.
     */
    public final long token;

    public final RoomActivity activity;

    public PresenceSyncCallback(RoomActivity roomActivity, int i, long j) {
        this.activity = roomActivity;
        this.userId = i;
        this.token = j;
    }

    @Override
    public final Object invoke(Object obj) {
        RoomMember roomMember = (RoomMember) obj;
        RoomActivity.Companion companion = RoomActivity.Companion;
        Intrinsics.checkNotNullParameter(roomMember, "roomMember");
        RoomActivity roomActivity = this.activity;
        LinkedHashMap linkedMap = roomActivity.pendingRequests;
        int i = this.userId;
        RoomActivity.PendingRequest pendingRequest = (RoomActivity.PendingRequest) linkedMap.get(Integer.valueOf(i));
        // Only act on the request this fetch was started for
        if (pendingRequest != null && pendingRequest.token == this.token) {
            if (roomMember.getUserId() != i) {
                roomActivity.onPresenceSkipped(i, "user_mismatch");
            } else if (RoomActivity.wasRecentlyHandled(i, roomActivity)) {
                roomActivity.onPresenceSkipped(i, "recently_handled_after_fetch");
            } else {
                // The entry is removed only on this path. On both skip paths it stays in
                // pendingRequests.
                linkedMap.remove(Integer.valueOf(i));
                roomActivity.handlePresence(roomMember, "legacy_presence", null);
            }
        }
        return Unit.INSTANCE;
    }
}
