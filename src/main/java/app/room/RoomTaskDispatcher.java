/*
 * Turns event callbacks carrying an Object[] of arguments into handler jobs on a RoomActivity.
 * accept() picks a handler by the index fixed at construction and builds it with the arguments and
 * the activity. It then passes the handler to the activity's launchEventHandler. Most indexes map
 * to a numbered variant of either RemoveNotificationEvent or ConvertCallback; four indexes use a
 * dedicated handler class.
 */
package app.room;

import com.fenmevik.karaoke.ui.screen.room.activity.DuetSongStartedHandler;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.events.ArgsCallback;

public final class RoomTaskDispatcher implements ArgsCallback {
    /**
     * Selects the handler: 0 to 28 each have their own case, and any other value uses
     * RemoveNotificationEvent variant 18.
     */
    public final int taskIndex;
    /**
     * The activity that starts each job through launchEventHandler; every handler also receives
     * it.
     */
    public final RoomActivity activity;

    public RoomTaskDispatcher(RoomActivity activity, int i) {
        this.taskIndex = i;
        this.activity = activity;
    }

    @Override
    public final void accept(Object[] objArr) {
        int i = taskIndex;
        RoomActivity roomActivity = activity;
        // Each task index hands the event arguments to its own handler job.
        switch (i) {
            case 0:
                RoomActivity.Companion companion = RoomActivity.Companion;
                // The variant number does not follow the task index. Within this switch, each
                // number appears at most once per class, yet the same number can occur in both
                // classes. For example, index 1 uses ConvertCallback 13 and index 9 uses
                // RemoveNotificationEvent 13. A number therefore identifies a handler only
                // together with its class.
                roomActivity.launchEventHandler(new RemoveNotificationEvent(objArr, roomActivity, null, 29));
                return;
            case 1:
                RoomActivity.Companion companion2 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new ConvertCallback(objArr, roomActivity, null, 13));
                return;
            case 2:
                RoomActivity.Companion companion3 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new ConvertCallback(objArr, roomActivity, null, 9));
                return;
            case 3:
                RoomActivity.Companion companion4 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new ConvertCallback(objArr, roomActivity, null, 17));
                return;
            case 4:
                RoomActivity.Companion companion5 = RoomActivity.Companion;
                // Unlike every other case here, this constructor call passes the activity before
                // the arguments, so that order must be kept when editing.
                roomActivity.launchEventHandler(new ConvertCallback(roomActivity, objArr, null, 18));
                return;
            case 5:
                RoomActivity.Companion companion6 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new RemoveNotificationEvent(objArr, roomActivity, null, 28));
                return;
            case 6:
                RoomActivity.Companion companion7 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new ConvertCallback(objArr, roomActivity, null, 14));
                return;
            case 7:
                RoomActivity.Companion companion8 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new RemoveNotificationEvent(objArr, roomActivity, null, 7));
                return;
            case 8:
                RoomActivity.Companion companion9 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new RemoveNotificationEvent(objArr, roomActivity, null, 22));
                return;
            case 9:
                RoomActivity.Companion companion10 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new RemoveNotificationEvent(objArr, roomActivity, null, 13));
                return;
            case 10:
                RoomActivity.Companion companion11 = RoomActivity.Companion;
                // DuetSongStartedHandler takes no variant number. Like ParticipantCountJob,
                // RoomQueueRejectedJob and SingNowFailedJob below, it is the only case using its
                // class.
                roomActivity.launchEventHandler(new DuetSongStartedHandler(objArr, roomActivity, null));
                return;
            case 11:
                RoomActivity.Companion companion12 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new ConvertCallback(objArr, roomActivity, null, 3));
                return;
            case 12:
                RoomActivity.Companion companion13 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new ConvertCallback(objArr, roomActivity, null, 4));
                return;
            case 13:
                RoomActivity.Companion companion14 = RoomActivity.Companion;
                // The participant count job is built from the same arguments and activity, with no
                // variant number.
                roomActivity.launchEventHandler(new ParticipantCountJob(objArr, roomActivity, null));
                return;
            case 14:
                RoomActivity.Companion companion15 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new RemoveNotificationEvent(objArr, roomActivity, null, 27));
                return;
            case 15:
                RoomActivity.Companion companion16 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new RemoveNotificationEvent(objArr, roomActivity, null, 12));
                return;
            case 16:
                RoomActivity.Companion companion17 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new RemoveNotificationEvent(objArr, roomActivity, null, 11));
                return;
            case 17:
                RoomActivity.Companion companion18 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new RemoveNotificationEvent(objArr, roomActivity, null, 23));
                return;
            case 18:
                RoomActivity.Companion companion19 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new ConvertCallback(objArr, roomActivity, null, 12));
                return;
            case 19:
                RoomActivity.Companion companion20 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new RemoveNotificationEvent(objArr, roomActivity, null, 24));
                return;
            case 20:
                RoomActivity.Companion companion21 = RoomActivity.Companion;
                // Index 20 hands the arguments to RoomQueueRejectedJob and index 21 to
                // SingNowFailedJob, neither with a variant number.
                roomActivity.launchEventHandler(new RoomQueueRejectedJob(objArr, roomActivity, null));
                return;
            case 21:
                RoomActivity.Companion companion22 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new SingNowFailedJob(objArr, roomActivity, null));
                return;
            case 22:
                RoomActivity.Companion companion23 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new RemoveNotificationEvent(objArr, roomActivity, null, 26));
                return;
            case 23:
                RoomActivity.Companion companion24 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new ConvertCallback(objArr, roomActivity, null, 10));
                return;
            case 24:
                RoomActivity.Companion companion25 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new RemoveNotificationEvent(objArr, roomActivity, null, 25));
                return;
            case 25:
                RoomActivity.Companion companion26 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new ConvertCallback(objArr, roomActivity, null, 0));
                return;
            case 26:
                RoomActivity.Companion companion27 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new RemoveNotificationEvent(objArr, roomActivity, null, 17));
                return;
            case 27:
                RoomActivity.Companion companion28 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new ConvertCallback(objArr, roomActivity, null, 2));
                return;
            case 28:
                RoomActivity.Companion companion29 = RoomActivity.Companion;
                roomActivity.launchEventHandler(new RemoveNotificationEvent(objArr, roomActivity, null, 9));
                return;
            default:
                RoomActivity.Companion companion30 = RoomActivity.Companion;
                // The default covers index 29 and any value outside 0 to 28, including negative
                // values.
                roomActivity.launchEventHandler(new RemoveNotificationEvent(objArr, roomActivity, null, 18));
                return;
        }
    }
}
