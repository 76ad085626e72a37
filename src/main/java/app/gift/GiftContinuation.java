/*
 * Holds the suspended state of RoomViewModel.fetchGifts. invokeSuspend stores the resumed value,
 * sets the top bit of state, and calls fetchGifts again with this continuation, passing null and
 * false as the other arguments.
 */
package app.gift;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GiftContinuation extends ContinuationImpl {
    public boolean suspended;
    public Object result;
    public int state;
    public final RoomViewModel this$0;

    public GiftContinuation(RoomViewModel roomViewModel, ContinuationImpl completion) {
        super(completion);
        this.this$0 = roomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return RoomViewModel.fetchGifts(this.this$0, null, false, this);
    }
}
