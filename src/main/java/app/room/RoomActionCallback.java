/*
 * Dispatches two-argument callbacks for the room screen based on an id fixed at construction. Id 0
 * forwards a queue song id and a request id to the duet session as a SELECT_PARTNER command. Every
 * other id schedules a Function0 on the room's root layout after a delay. Both branches return
 * Unit.
 */
package app.room;

import com.fenmevik.karaoke.data.common.TaskRunner;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.databinding.LiveRoomLayoutBinding;
import app.gartalin.CommandType;
import app.gartalin.GartaLinStagePresenter;
import app.gartalin.GartaLinV2Controller;

/**
 * Two-argument callback whose behaviour is selected by the id given at construction.
 */
public final class RoomActionCallback implements kotlin.jvm.functions.Function2 {
    public final int id;
    public final RoomActivity activity;

    public RoomActionCallback(RoomActivity roomActivity, int i) {
        this.id = i;
        this.activity = roomActivity;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        RoomActivity activity = this.activity;
        switch (this.id) {
            case 0:
                String queueSongId = (String) object;
                String requestId = (String) object2;
                RoomActivity.Companion companion = RoomActivity.Companion;
                // Both arguments must be non-null strings; either check throws on null before the
                // session is touched.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(queueSongId, "queueSongId");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestId, "requestId");
                GartaLinStagePresenter gartaLinStagePresenter = activity.duetSession;
                // With no duet session the command is silently skipped and the call still returns
                // Unit.
                if (gartaLinStagePresenter != null) {
                    GartaLinV2Controller stagePresenter = gartaLinStagePresenter.queueService;
                    stagePresenter.getClass();
                    GartaLinV2Controller.sendCommand(stagePresenter, CommandType.SELECT_PARTNER, queueSongId, requestId, null, null, null, 120);
                }
                return unit;
            // Any id other than 0 lands here. The first argument is unboxed as a Long, so a null
            // delay throws before anything is posted.
            default:
                long delayMillis = (Long) object;
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) object2;
                RoomActivity.Companion companion2 = RoomActivity.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action, "action");
                ((LiveRoomLayoutBinding) activity.getViewBinding()).rootLayout.postDelayed(new TaskRunner(action, 1), delayMillis);
                return unit;
        }
    }
}
