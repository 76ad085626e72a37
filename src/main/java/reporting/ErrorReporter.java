package reporting;

import app.dispatch7.LambdaDispatch;
import app.gartalin.ClockSample;
import app.gartalin.ClockSynchronizer;
import app.gartalin.CommandResult;
import app.gartalin.DuetChannelSink;
import app.gartalin.GartaLinStagePresenter;
import app.gartalin.GartaLinTransport;
import app.gartalin.GartaLinV2Controller;
import app.gartalin.PingResultHandler;
import app.gartalin.PresenceRoom;
import app.gartalin.RoomSnapshot;
import app.gartalin.ServerEvent;
import app.gartalin.SongQueue;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import common.TimeSupplier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Merged duet-stage lambda, picked by kind.
 * 3 (GartaLinV2Controller.errorReporter of a GartaLinStagePresenter): told of every outcome of a
 * server event; a snapshot that was applied, recovered or re-timed is handled on the presenter's
 * main thread by a QueueSnapshotHandler (stored, its callbacks fired, playback driven, rendered);
 * every outcome is logged.
 * 4 (the presenter's default service factory, holding its main-thread runner): builds the
 * GartaLinV2Controller of a room, joined to the room's duet channel through the shared realtime
 * manager (its snapshots and command results read into the transport, a snapshot asked for when the
 * channel is ready), its events delivered on the main-thread runner.
 */
public final class ErrorReporter implements Function2 {
    public final Object target;
    public final int kind;

    public ErrorReporter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** kind 3: one outcome of the controller's tracker. */
    public final void report(SongQueue tracker, CommandResult result) {
        GartaLinStagePresenter presenter = (GartaLinStagePresenter) this.target;
        presenter.logger.invoke("command_result " + result);
        String queueSongId;
        if (result instanceof CommandResult.AppliedSnapshot) {
            queueSongId = ((CommandResult.AppliedSnapshot) result).queueSongId;
        } else if (result instanceof CommandResult.RecoveredSnapshot) {
            queueSongId = ((CommandResult.RecoveredSnapshot) result).queueSongId;
        } else if (result instanceof CommandResult.RefreshedClock) {
            queueSongId = ((CommandResult.RefreshedClock) result).queueSongId;
        } else {
            return;
        }
        RoomSnapshot snapshot = tracker.findBySongId(queueSongId);
        if (snapshot != null) {
            // A snapshot that only refreshed the clock carries no new state to compare.
            presenter.runOnMainThread.invoke(new app.gartalin.QueueSnapshotHandler(presenter, snapshot, !(result instanceof CommandResult.RefreshedClock)));
        }
    }

    /** kind 4: (roomId, logger) to the room's controller. */
    @Override
    public final Object invoke(Object roomId, Object logger) {
        switch (this.kind) {
            case 4: {
                Function1 deliverOn = (Function1) this.target;
                int room = ((Number) roomId).intValue();
                PresenceRoom channel = new PresenceRoom(RoomRealtimeManager.Companion.getInstance(), (Function1) logger);
                // Set before the join, which fires it at once when the room is already ready.
                channel.readyCallback = new app.dispatch4.CallbackDispatcher(new DuetChannelSink(channel, (Function1) logger, 2), 29);
                GartaLinTransport transport = new GartaLinTransport(channel, room);
                channel.snapshotSink = new DuetChannelSink(transport, (Function1) logger, 0);
                channel.commandResultSink = new DuetChannelSink(transport, (Function1) logger, 1);
                GartaLinV2Controller controller = new GartaLinV2Controller(room, transport, new ClockSynchronizer(), new TimeSupplier(29), deliverOn);
                transport.callback = new EventForwarder(controller);
                // The channel's time-sync results set the controller's clock (PingResultHandler).
                channel.timeSyncSink = new DuetChannelSink(controller, (Function1) logger, 3);
                controller.sending.set(true);
                return controller;
            }
            default:
                throw new IllegalStateException("ErrorReporter kind " + this.kind);
        }
    }

    /**
     * Hands each ServerEvent of the transport to its controller, on the controller's deliverOn: a
     * snapshot and a command result through the controller's callbacks (PingResultHandler 0 and 1;
     * a snapshot also keeps the clock's fallback offset while no ping was measured, and then pings
     * the channel for a measured one).
     */
    public static final class EventForwarder implements Function1 {
        public final GartaLinV2Controller controller;

        public EventForwarder(GartaLinV2Controller controller) {
            this.controller = controller;
        }

        @Override
        public final Object invoke(Object event) {
            if (event instanceof ServerEvent.ReceivedSnapshot) {
                new PingResultHandler(this.controller, 0).invoke(((ServerEvent.ReceivedSnapshot) event).snapshot);
                if (!(this.controller.clock.currentSample() instanceof ClockSample.Measured)) {
                    this.controller.sendTimeSync();
                }
                return kotlin.Unit.INSTANCE;
            }
            if (event instanceof ServerEvent.ReceivedCommandResult) {
                return new PingResultHandler(this.controller, 1).invoke(((ServerEvent.ReceivedCommandResult) event).result);
            }
            return this.controller.deliverOn.invoke(new LambdaDispatch(this.controller, 14, event));
        }
    }
}
