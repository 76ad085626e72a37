/*
 * Builds one log line for a score or gift update aimed at a receiver, then returns Unit. Kinds 0,
 * 1 and 2 label a song score update as duet, video or audio. Kind 3 labels an MC gift update, and
 * every other kind labels an MC chat gift update.
 */
package app.room;

import app.binding.view.AppUtilsKt;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReceiverLogAction implements Function0 {
    public final int kind;
    public final int receiverId;

    /**
     * The arguments come in the order receiverId, then kind, which is the reverse of the field
     * order, so callers must not swap the two ints.
     */
    public ReceiverLogAction(int receiverId, int kind) {
        super();
        this.kind = kind;
        this.receiverId = receiverId;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        int receiverId = this.receiverId;
        switch (kind) {
            case 0:
                RoomActivity.Companion companion = RoomActivity.Companion;
                AppUtilsKt.logMessage("updateScoreSong (duet) receiverId=" + receiverId);
                break;
            case 1:
                RoomActivity.Companion companion2 = RoomActivity.Companion;
                AppUtilsKt.logMessage("updateScoreSong (video) receiverId=" + receiverId);
                break;
            case 2:
                RoomActivity.Companion companion3 = RoomActivity.Companion;
                AppUtilsKt.logMessage("updateScoreSong (audio) receiverId=" + receiverId);
                break;
            case 3:
                RoomActivity.Companion companion4 = RoomActivity.Companion;
                AppUtilsKt.logMessage("update gift MC receiverId=" + receiverId);
                break;
            // Any kind outside 0 to 3, including a negative one, lands here and is logged as a
            // chat gift update.
            default:
                RoomActivity.Companion companion5 = RoomActivity.Companion;
                AppUtilsKt.logMessage("update gift MC Chat receiverId=" + receiverId);
                break;
        }
        // Unit is returned on every path, so the Function0 has no result to use.
        return unit;
    }
}
