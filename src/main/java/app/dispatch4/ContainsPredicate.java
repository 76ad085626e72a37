package app.dispatch4;

import app.gartalin.RoomSnapshot;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Merged predicate lambda, picked by kind. 22 (SongQueue.trimFinished): true for a RoomSnapshot
 * whose queueSongId is among the ids given.
 */
public final class ContainsPredicate implements Function1 {
    public final Iterable ids;
    public final int kind;

    public ContainsPredicate(Iterable ids, int kind) {
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 22:
                return Boolean.valueOf(CollectionsKt.contains(this.ids, ((RoomSnapshot) arg).session.queueSongId));
            default:
                throw new IllegalStateException("ContainsPredicate kind " + this.kind);
        }
    }
}
