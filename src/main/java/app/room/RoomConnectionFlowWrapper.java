/*
 * A Flow that wraps an upstream flow. Each collect call hands the upstream a new RoomSeatCollector
 * built from the downstream collector, the activity and the realtime router, so every value passes
 * through that collector before reaching the caller's collector.
 */
package app.room;

import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class RoomConnectionFlowWrapper implements Flow {
    public final Flow upstream;
    public final RoomActivity activity;
    public final RoomRealtimeManager router;

    public RoomConnectionFlowWrapper(Flow upstream, RoomActivity activity, RoomRealtimeManager router) {
        super();
        this.upstream = upstream;
        this.activity = activity;
        this.router = router;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object objA = this.upstream.collect(new RoomSeatCollector(collector, this.activity, this.router), continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends with the upstream; any
        // other completion is reported as Unit.
        return objA == CoroutineSingletons.COROUTINE_SUSPENDED ? objA : Unit.INSTANCE;
    }
}
