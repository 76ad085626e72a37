// RoomTaskFunctionLibrary: the cases of RoomTaskFunction that nothing in the app creates, moved out verbatim: the
// queue refresh over a minified coroutine block (kind 3) and two SQLite statement readers of the Room library's
// generated code (kinds 5 and 6) that R8 had merged in. This file is not built (see README, "Files left out of the
// build").
package app.room;

import java.util.ArrayList;

import app.room.ui.RoomSongQueueFragment;

final class RoomTaskFunctionLibrary {
    public final int id;
    public RoomTaskFunctionLibrary(int i) { this.id = i; }

    public final Object invoke(Object object) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.id) {
            case 3:
                RoomSongQueueFragment queueFragment3 = (RoomSongQueueFragment) object;
                if (queueFragment3.isReady()) {
                    ArrayList list2 = (ArrayList)queueFragment3.createViewModel().queueSongs.getValue();
                    // A queue that has not loaded yet skips the launch.
                    if (list2 != null) {
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(queueFragment3.v()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new l3.w0_2(queueFragment3, list2, null, 7));
                    }
                }
                break;
            case 5:
                t3.c_2 statement = (t3.c_2)object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statement, "it");
                return statement.A0();
            case 6:
                t3.c_2 cursor = (t3.c_2)object;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cursor, "statement");
                tu.i_2 result = new tu.i_2();
                while (cursor.A0()) {
                    // Column 0 is read as a long and cast to int. Values outside the int range are
                    // truncated.
                    result.add((int)cursor.getLong(0));
                }
                return su.u0_2.a(result);
        }
        return unit;
    }
}
