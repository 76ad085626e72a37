/*
 * Keeps the suspension state for RoomActivity.liveRotation. On resume it stores the result, sets
 * the top bit of label to mark the resumed call, and calls liveRotation again with itself so that
 * the call continues from the saved state.
 */
package app.room;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RoomEntryContinuation extends ContinuationImpl {
    public RoomActivity activity;
    public Object result;
    public int label;
    public final RoomActivity hostActivity;
    public io.livekit.android.room.track.Track scope;

    public RoomEntryContinuation(RoomActivity hostActivity, ContinuationImpl continuation) {
        super(continuation);
        this.hostActivity = hostActivity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return RoomActivity.liveRotation(this.hostActivity, this);
    }
}
