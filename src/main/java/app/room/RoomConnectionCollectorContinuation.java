/*
 * Keeps the suspension state for RoomSeatCollector.emit. On resume it stores the result, sets the
 * top bit of label to mark the resumed call, and re-enters emit with a null value and itself.
 */
package app.room;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RoomConnectionCollectorContinuation extends ContinuationImpl {
    public int label;
    public final RoomSeatCollector owner;
    public Object result;

    public RoomConnectionCollectorContinuation(RoomSeatCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
