package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The listener a UserSelectAdapter gets when its caller leaves one out: kind 4 stands for the
 * item click (it gets the User), kind 5 for the selection change (it gets the selected list).
 * Either takes its argument and does nothing with it.
 */
public final class EmptyCallback implements Function1 {
    public final int kind;

    public EmptyCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        return Unit.INSTANCE;
    }
}
