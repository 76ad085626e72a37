/*
 * Continuation object for the suspending resumeRoomFlow on RoomActivity. When resumed, it stores
 * the incoming result, sets the top bit of label, and calls resumeRoomFlow again with itself as
 * the continuation.
 */
package app.room;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RoomContinuation extends ContinuationImpl {

    public RoomActivity capturedActivity;

    public Object result;

    public int label;

    public final RoomActivity activity;

    public RoomContinuation(RoomActivity roomActivity, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = roomActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        RoomActivity.Companion companion = RoomActivity.Companion;
        return this.activity.resumeRoomFlow(null, this);
    }
}
