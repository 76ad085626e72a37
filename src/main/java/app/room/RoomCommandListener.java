/*
 * Routes socket.io room events to work started through RoomActivity.launchJob; the index given at
 * construction binds each listener instance to one event. Indices 0, 7, 9, 10, 16, 17 and 22, and
 * any index not listed, create a RoomSocketEventJob with a fixed kind number and the raw args.
 * Index 18 runs a SoundEffectJob. The remaining indices each build a new RoomSocketHandler around
 * the args and call one of its on… methods. The args are passed on unparsed, so reading the
 * payload is left to the job or handler.
 */
package app.room;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import io.socket.emitter.Emitter;

public final class RoomCommandListener implements Emitter.Listener {
    /**
     * Chooses the branch in call: values 0 to 22 have their own case, and any other value,
     * negatives included, falls to default.
     */
    public final int index;
    public final RoomActivity activity;

    public RoomCommandListener(RoomActivity roomActivity, int index) {
        this.index = index;
        this.activity = roomActivity;
    }

    /**
     * Every branch hands the same args array to its job or lambda. A new RoomSocketHandler is made
     * for each event, so handlers share nothing between events except the activity they are given.
     */
    @Override // Emitter.Listener
    public final void call(Object... args) {
        switch (this.index) {
            case 0:
                RoomActivity.Companion companion = RoomActivity.Companion;
                RoomActivity roomActivity = this.activity;
                // The kind number is not the index: index 0 passes kind 7 and index 7 passes kind
                // 1. Changing either number changes which job behaviour runs, so keep the
                // index-to-kind pairs as they are.
                roomActivity.launchJob(new RoomSocketEventJob(roomActivity, 7, args));
                return;
            case 1:
                RoomActivity.Companion companion2 = RoomActivity.Companion;
                RoomActivity roomActivity2 = this.activity;
                // The lambda ignores its continuation and returns Unit after onSingerChanged
                // returns. The handler cases below follow the same pattern and differ only in the
                // method they call.
                roomActivity2.launchJob(continuation -> { new RoomSocketHandler(args, roomActivity2).onSingerChanged(); return kotlin.Unit.INSTANCE; });
                return;
            case 2:
                RoomActivity.Companion companion3 = RoomActivity.Companion;
                RoomActivity roomActivity3 = this.activity;
                roomActivity3.launchJob(continuation -> { new RoomSocketHandler(args, roomActivity3).onSongUpdated(); return kotlin.Unit.INSTANCE; });
                return;
            case 3:
                RoomActivity.Companion companion4 = RoomActivity.Companion;
                RoomActivity roomActivity4 = this.activity;
                roomActivity4.launchJob(continuation -> { new RoomSocketHandler(args, roomActivity4).onSongListReceived(); return kotlin.Unit.INSTANCE; });
                return;
            case 4:
                RoomActivity.Companion companion5 = RoomActivity.Companion;
                RoomActivity roomActivity5 = this.activity;
                roomActivity5.launchJob(continuation -> { new RoomSocketHandler(args, roomActivity5).onSingNow(); return kotlin.Unit.INSTANCE; });
                return;
            case 5:
                RoomActivity.Companion companion6 = RoomActivity.Companion;
                RoomActivity roomActivity6 = this.activity;
                roomActivity6.launchJob(continuation -> { new RoomSocketHandler(args, roomActivity6).onSongAdded(); return kotlin.Unit.INSTANCE; });
                return;
            case 6:
                RoomActivity.Companion companion7 = RoomActivity.Companion;
                RoomActivity roomActivity7 = this.activity;
                // Admin removal of a song is its own index (6), separate from song added (5) and
                // song updated (2), so each server event keeps its own handler method.
                roomActivity7.launchJob(continuation -> { new RoomSocketHandler(args, roomActivity7).onSongRemovedByAdmin(); return kotlin.Unit.INSTANCE; });
                return;
            case 7:
                RoomActivity.Companion companion8 = RoomActivity.Companion;
                RoomActivity roomActivity8 = this.activity;
                roomActivity8.launchJob(new RoomSocketEventJob(roomActivity8, 1, args));
                return;
            case 8:
                RoomActivity.Companion companion9 = RoomActivity.Companion;
                RoomActivity roomActivity9 = this.activity;
                roomActivity9.launchJob(continuation -> { new RoomSocketHandler(args, roomActivity9).onSeatsRefreshed(); return kotlin.Unit.INSTANCE; });
                return;
            case 9:
                RoomActivity.Companion companion10 = RoomActivity.Companion;
                RoomActivity roomActivity10 = this.activity;
                // Index 9 uses kind 8, and index 10 below uses kind 6; look up this table rather
                // than guessing the kind from the index.
                roomActivity10.launchJob(new RoomSocketEventJob(roomActivity10, 8, args));
                return;
            case 10:
                RoomActivity.Companion companion11 = RoomActivity.Companion;
                RoomActivity roomActivity11 = this.activity;
                roomActivity11.launchJob(new RoomSocketEventJob(roomActivity11, 6, args));
                return;
            case 11:
                RoomActivity.Companion companion12 = RoomActivity.Companion;
                RoomActivity roomActivity12 = this.activity;
                // Gift, lixi and star-count events (indices 11 to 13) each get their own handler
                // call, so one payload shape never has to serve another event.
                roomActivity12.launchJob(continuation -> { new RoomSocketHandler(args, roomActivity12).onGiftReceived(); return kotlin.Unit.INSTANCE; });
                return;
            case 12:
                RoomActivity.Companion companion13 = RoomActivity.Companion;
                RoomActivity roomActivity13 = this.activity;
                roomActivity13.launchJob(continuation -> { new RoomSocketHandler(args, roomActivity13).onLixiReceived(); return kotlin.Unit.INSTANCE; });
                return;
            case 13:
                RoomActivity.Companion companion14 = RoomActivity.Companion;
                RoomActivity roomActivity14 = this.activity;
                roomActivity14.launchJob(continuation -> { new RoomSocketHandler(args, roomActivity14).onStarCountUpdated(); return kotlin.Unit.INSTANCE; });
                return;
            case 14:
                RoomActivity.Companion companion15 = RoomActivity.Companion;
                RoomActivity roomActivity15 = this.activity;
                roomActivity15.launchJob(continuation -> { new RoomSocketHandler(args, roomActivity15).onSeatUpdated(); return kotlin.Unit.INSTANCE; });
                return;
            case 15:
                RoomActivity.Companion companion16 = RoomActivity.Companion;
                RoomActivity roomActivity16 = this.activity;
                roomActivity16.launchJob(continuation -> { new RoomSocketHandler(args, roomActivity16).onAutoNextChanged(); return kotlin.Unit.INSTANCE; });
                return;
            case 16:
                RoomActivity.Companion companion17 = RoomActivity.Companion;
                RoomActivity roomActivity17 = this.activity;
                // Index 16 uses kind 11 and index 17 uses kind 5.
                roomActivity17.launchJob(new RoomSocketEventJob(roomActivity17, 11, args));
                return;
            case 17:
                RoomActivity.Companion companion18 = RoomActivity.Companion;
                RoomActivity roomActivity18 = this.activity;
                roomActivity18.launchJob(new RoomSocketEventJob(roomActivity18, 5, args));
                return;
            case 18:
                RoomActivity.Companion companion19 = RoomActivity.Companion;
                RoomActivity roomActivity19 = this.activity;
                // Unlike the handler cases, this returns whatever SoundEffectJob.run gives for the
                // continuation instead of Unit, so the job's own result passes back through
                // launchJob.
                roomActivity19.launchJob(continuation -> new SoundEffectJob(args).run(continuation));
                return;
            case 19:
                RoomActivity.Companion companion20 = RoomActivity.Companion;
                RoomActivity roomActivity20 = this.activity;
                roomActivity20.launchJob(continuation -> { new RoomSocketHandler(args, roomActivity20).onSingNowTimeout(); return kotlin.Unit.INSTANCE; });
                return;
            case 20:
                RoomActivity.Companion companion21 = RoomActivity.Companion;
                RoomActivity roomActivity21 = this.activity;
                roomActivity21.launchJob(continuation -> { new RoomSocketHandler(args, roomActivity21).onSeatLeft(); return kotlin.Unit.INSTANCE; });
                return;
            case 21:
                RoomActivity.Companion companion22 = RoomActivity.Companion;
                RoomActivity roomActivity22 = this.activity;
                roomActivity22.launchJob(continuation -> { new RoomSocketHandler(args, roomActivity22).onRoleChanged(); return kotlin.Unit.INSTANCE; });
                return;
            case 22:
                RoomActivity.Companion companion23 = RoomActivity.Companion;
                RoomActivity roomActivity23 = this.activity;
                // Index 22 uses kind 15; the kinds used here are 1, 5, 6, 7, 8, 11, 15 and 16,
                // with none repeated.
                roomActivity23.launchJob(new RoomSocketEventJob(roomActivity23, 15, args));
                return;
            default:
                RoomActivity.Companion companion24 = RoomActivity.Companion;
                RoomActivity roomActivity24 = this.activity;
                // This call passes the activity before the args, unlike every other case, so it
                // uses a different RoomSocketEventJob constructor.
                roomActivity24.launchJob(new RoomSocketEventJob(roomActivity24, 16, args));
                return;
        }
    }
}
