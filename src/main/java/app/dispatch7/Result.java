package app.dispatch7;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Default listener that an adapter falls back to when its caller omits one. kind names the call
 * site: 3 is the online-member header's item click, which has nothing to do for a tapped member.
 */
public final class Result implements Function1<Object, Unit> {
    public final int kind;

    public Result(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object item) {
        // Every kind so far ignores the item: the row's own binding already shows it.
        return Unit.INSTANCE;
    }
}
