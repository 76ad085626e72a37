/*
 * One callback type covering three steps of a room mode change, picked by kind. Kind 0 takes a
 * requested mode and, if it differs from mode, shows a confirm dialog whose OK runs a
 * RoomEnterTask for the requested mode. That task updates the room and comes back here as kind 1,
 * which stores the returned room and its config in the view model, updates host state, applies the
 * mode, queues two realtime tasks and launches RoomUpdateLoop. Kind 2 only stores a config and
 * applies the mode.
 */
package app.room;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.AccountFilterLambda;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.common.SocketEventEmitter;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.RoomConfig;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.binding.view.DialogUtils;
import app.di.CoroutineLauncher;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.lifecycle.LifecycleScope;

public final class RoomModeCallback implements Function1 {

    // 0: confirm a mode switch, 1: apply the updated room, 2: apply the updated config
    public final int kind;

    /**
     * For kind 0 this is the current mode compared with the request; for the other kinds it is the
     * mode to apply.
     */
    public final int mode;

    public final RoomActivity activity;

    /**
     * This constructor takes the mode first and the kind second; the two-argument constructor sets
     * kind 0.
     */
    public RoomModeCallback(int i, int i2, RoomActivity roomActivity) {
        this.kind = i2;
        this.activity = roomActivity;
        this.mode = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        RoomActivity roomActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        int i2 = this.mode;
        switch (i) {
            case 0:
                int iIntValue = ((Integer) obj).intValue();
                RoomActivity.Companion companion = RoomActivity.Companion;
                // Requesting the mode already in use shows nothing. For example, with mode 1 a
                // request of 1 returns at once, while a request of 2 opens the dialog.
                if (i2 != iIntValue) {
                    Integer numValueOf = Integer.valueOf(R.string.txt_room_mode_switch);
                    Integer numValueOf2 = Integer.valueOf(R.string.txt_room_mode_switch_message);
                    Integer numValueOf3 = Integer.valueOf(R.string.ok);
                    RoomActivity activity = this.activity;
                    DialogUtils.showDialogWithViewCommon(activity, numValueOf, numValueOf2, numValueOf3, new RoomEnterTask(iIntValue, activity), Integer.valueOf(R.string.text_huy), null, false, 480);
                }
                return unit;
            case 1:
                Room room = (Room) obj;
                RoomActivity.Companion companion2 = RoomActivity.Companion;
                // A null room skips every step below.
                if (room != null) {
                    // The room and its config are stored first, before the host and mode steps
                    // run.
                    roomActivity.getViewModel().room.setValue(room);
                    roomActivity.getViewModel().roomConfig.setValue(room.getConfig());
                    // The host path refreshes host state; every other case calls removeHost.
                    if (roomActivity.hostMode) {
                        RoomActivity.refreshHostState(roomActivity);
                    } else {
                        roomActivity.removeHost();
                    }
                    roomActivity.changeRoomMode(i2);
                    RoomRealtimeManager manager = roomActivity.getAppPreferences();
                    // Both realtime tasks run through the same manager and carry the current
                    // roomId.
                    manager.runTask(new SocketEventEmitter(manager, roomActivity.roomId, i2, 2));
                    RoomRealtimeManager manager2 = roomActivity.getAppPreferences();
                    manager2.runTask(new AccountFilterLambda(manager2, roomActivity.roomId, 4));
                    CoroutineLauncher.launch(LifecycleScope.of(roomActivity), null, null, new RoomUpdateLoop(roomActivity, null, 0), 3);
                }
                return unit;
            default:
                // Unlike kind 1, there is no null check here: the config is stored as given.
                RoomConfig roomConfig = (RoomConfig) obj;
                roomActivity.getViewModel().roomConfig.setValue(roomConfig);
                roomActivity.changeRoomMode(i2);
                return unit;
        }
    }

    public RoomModeCallback(int i, RoomActivity roomActivity) {
        this.kind = 0;
        this.mode = i;
        this.activity = roomActivity;
    }
}
