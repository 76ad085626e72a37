package app.notification.flow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The item listener an adapter gets when its caller passes none (kind 16: the profile info list).
 * A tap on an item is taken and nothing further happens.
 */
public final class DefaultItemClickListener implements Function1 {
    public final int kind;

    public DefaultItemClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        return Unit.INSTANCE;
    }
}
