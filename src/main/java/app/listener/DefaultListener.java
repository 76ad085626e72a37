package app.listener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The listener a list adapter falls back to when its caller passes none for a slot (the default
 * argument of the adapter's constructor): it takes the clicked item and leaves it alone. The index
 * only tells the adapters' slots apart.
 */
public final class DefaultListener implements Function1<Object, Unit> {
    public final int index;

    public DefaultListener(int index) {
        this.index = index;
    }

    @Override
    public Unit invoke(Object item) {
        return Unit.INSTANCE;
    }
}
