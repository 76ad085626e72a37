/*
 * Turns Socket.IO emitter callbacks into state updates on a ChatSocketManager, with kind choosing
 * which event an instance stands for. Kinds 1 to 5 describe the event arguments under a fixed
 * event name and wrap the text in a ConnectionState variant. Kind 6 reads the first integer
 * argument as a reconnect attempt, and kind 0 and every other value publish an empty state and
 * then resubscribe all.
 */
package com.fenmevik.karaoke.data.common;

import io.socket.emitter.Emitter;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import events.ErrorReporter;

public final class SocketEventAdapter implements Emitter.Listener {
    /**
     * Values 0 to 6 have their own case; any other value uses the default.
     */
    public final int kind;
    public final ChatSocketManager socket;

    public SocketEventAdapter(ChatSocketManager chatSocketManager, int kind) {
        this.kind = kind;
        this.socket = chatSocketManager;
    }

    @Override
    public final void call(Object... objArr) {
        switch (this.kind) {
            case 0:
                ChatSocketManager.Companion companion = ChatSocketManager.Companion;
                // Publishes EmptyUiStateB before resubscribing; the default case does the same
                // with EmptyUiState.EMPTY instead.
                this.socket.dispatch(EmptyUiStateB.INSTANCE);
                this.socket.resubscribeAll();
                return;
            case 1:
                ChatSocketManager.Companion companion2 = ChatSocketManager.Companion;
                // Only the kinds that read the event arguments null-check them first.
                Intrinsics.checkNotNull(objArr);
                // Kinds 1 to 5 differ only in the event name given to describe and in the
                // ConnectionState variant built from its text.
                this.socket.dispatch(
                        new ConnectionState.Disconnected(ErrorReporter.describe("disconnect", objArr)));
                return;
            case 2:
                ChatSocketManager.Companion companion3 = ChatSocketManager.Companion;
                Intrinsics.checkNotNull(objArr);
                this.socket.dispatch(
                        new ConnectionState.ErrorState(ErrorReporter.describe("error", objArr)));
                return;
            case 3:
                ChatSocketManager.Companion companion4 = ChatSocketManager.Companion;
                Intrinsics.checkNotNull(objArr);
                this.socket.dispatch(
                        new ConnectionState.ConnectError(ErrorReporter.describe("connect_error", objArr)));
                return;
            case 4:
                ChatSocketManager.Companion companion5 = ChatSocketManager.Companion;
                Intrinsics.checkNotNull(objArr);
                this.socket.dispatch(
                        new ConnectionState.ConnectTimeout(ErrorReporter.describe("connect_timeout", objArr)));
                return;
            case 5:
                ChatSocketManager.Companion companion6 = ChatSocketManager.Companion;
                Intrinsics.checkNotNull(objArr);
                this.socket.dispatch(
                        new ConnectionState.Reconnecting(ErrorReporter.describe("reconnecting", objArr)));
                return;
            case 6:
                ChatSocketManager.Companion companion7 = ChatSocketManager.Companion;
                Intrinsics.checkNotNull(objArr);
                // Unlike the error kinds, this one keeps a number from the arguments rather than a
                // description.
                this.socket.dispatch(
                        new ConnectionState.ReconnectAttempt(ErrorReporter.firstInt(objArr)));
                return;
            // Reached for any value outside 0 to 6, including negatives.
            default:
                ChatSocketManager.Companion companion8 = ChatSocketManager.Companion;
                this.socket.dispatch(EmptyUiState.EMPTY);
                this.socket.resubscribeAll();
                return;
        }
    }
}
