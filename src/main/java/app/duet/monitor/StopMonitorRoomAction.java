/*
 * Coroutine body that tears down one monitor room: it calls the room's g(), then under the session
 * lock takes and clears the audio device module and returns the state to IDLE, then calls c() on
 * the module it took and logs the stop. Failures from g() and c() are swallowed, so one failing
 * step does not stop the rest.
 */
package app.duet.monitor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import livekit.org.webrtc.audio.JavaAudioDeviceModule;

public final class StopMonitorRoomAction
extends SuspendLambda
implements Function2 {
    public Object scope;
    public final DuetMonitorSession session;
    public final io.livekit.android.room.f_2 room;

    public StopMonitorRoomAction(io.livekit.android.room.f_2 room, DuetMonitorSession duetMonitorSession, Continuation continuation) {
        this.session = duetMonitorSession;
        this.room = room;
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Builds a fresh copy bound to the given scope and runs its body directly, returning Unit.
        StopMonitorRoomAction action = (StopMonitorRoomAction) this.create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        StopMonitorRoomAction stopMonitorRoomAction = new StopMonitorRoomAction(this.room, this.session, continuation);
        stopMonitorRoomAction.scope = object;
        return stopMonitorRoomAction;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.ResultKt.throwOnFailure(object);
        io.livekit.android.room.f_2 room = this.room;
        try {
            if (room != null) {
                room.g();
            }
        } catch (Throwable throwable) {
            // A failing room call is dropped so the module and state are still reset.
            kotlin.ResultKt.createFailure(throwable);
        }
        DuetMonitorSession session = this.session;
        JavaAudioDeviceModule audioDeviceModule;
        // Taking and nulling the module in one locked step means a second stop finds null and does
        // not release it twice.
        synchronized (session.lock) {
            audioDeviceModule = session.audioDeviceModule;
            session.audioDeviceModule = null;
            session.state = DuetMonitorSession.State.IDLE;
        }
        // The module is released outside the lock.
        if (audioDeviceModule != null) {
            try {
                audioDeviceModule.c();
            } catch (Throwable throwable) {
                kotlin.ResultKt.createFailure(throwable);
            }
        }
        this.session.logger.invoke("monitor_room_stopped queue=" + this.session.queueSongId);
        return Unit.INSTANCE;
    }
}
