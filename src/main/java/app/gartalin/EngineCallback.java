/*
 * Adapts engine events to GartaLinStagePresenter, choosing the event type by kind: 0 for a
 * directive, 1 for a playback state, and any other value for a command failure. Each branch
 * null-checks its argument and posts a LambdaDispatch through the presenter's runOnMainThread. A
 * failure is logged first, so the log entry is written before any main-thread handling, and every
 * branch returns Unit.
 */
package app.gartalin;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.dispatch7.LambdaDispatch;
import kotlin.Unit;

public final class EngineCallback implements Function1 {

    public final int kind;

    public final GartaLinStagePresenter session;

    public EngineCallback(GartaLinStagePresenter session, int i) {
        this.kind = i;
        this.session = session;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast in each branch depends on kind, so a callback built with the wrong kind for its
        // event type fails with ClassCastException.
        switch (this.kind) {
            case 0:
                RoomPlaybackEvent directive = (RoomPlaybackEvent) obj;
                Intrinsics.checkNotNullParameter(directive, "directive");
                GartaLinStagePresenter gartaLinStagePresenter = this.session;
                gartaLinStagePresenter.runOnMainThread.invoke(new LambdaDispatch(gartaLinStagePresenter, 17, directive));
                return Unit.INSTANCE;
            case 1:
                PlaybackState state = (PlaybackState) obj;
                Intrinsics.checkNotNullParameter(state, "state");
                GartaLinStagePresenter gartaLinStagePresenter2 = this.session;
                gartaLinStagePresenter2.runOnMainThread.invoke(new LambdaDispatch(gartaLinStagePresenter2, 16, state));
                return Unit.INSTANCE;
            default:
                CommandFailure failure = (CommandFailure) obj;
                Intrinsics.checkNotNullParameter(failure, "failure");
                GartaLinStagePresenter session = this.session;
                // With code "E" and stateVersion 3 the logged line is "command_rejected code=E
                // v=3".
                session.logger.invoke("command_rejected code=" + failure.code + " v=" + failure.stateVersion);
                session.runOnMainThread.invoke(new LambdaDispatch(session, 15, failure));
                return Unit.INSTANCE;
        }
    }
}
