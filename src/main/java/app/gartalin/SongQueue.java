/*
 * Keeps room snapshots in insertion order in items, alongside queueIndex keyed by queue song id.
 * trimFinished counts snapshots that are stopped or whose pairing has ended and removes the oldest
 * of them beyond the newest eight, from both structures. findBySongId looks a snapshot up by
 * scanning items.
 */
package app.gartalin;

import app.dispatch4.ContainsPredicate;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import kotlin.ranges.IntRange;
import kotlin.ranges.IntProgressionIterator;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

public final class SongQueue {

    public static final int NONE;

    public final int capacity;

    public final ArrayList<RoomSnapshot> items;

    /**
     * Keyed by queueSongId; trimFinished removes the ids it prunes from items, so the two stay
     * consistent after a trim.
     */
    public final HashMap<String, RoomSnapshot> queueIndex;

    static {
        NONE = 0;
        new Companion(null);
    }

    public SongQueue(int capacity) {
        this.capacity = capacity;
        this.items = new ArrayList<>();
        this.queueIndex = new HashMap<>();
    }

    /** Удаляет самые старые завершённые элементы, если завершённых больше 8, и чистит их из индекса. */
    public final void trimFinished() {
        List<RoomSnapshot> items = this.items;
        IntRange indices = CollectionsKt.getIndices(items);
        List<Integer> finishedIndices = new ArrayList<>();
        Iterator iterator = indices.iterator();
        while (((IntProgressionIterator) iterator).hasNext()) {
            int index = ((IntIterator) iterator).nextInt();
            RoomSnapshot item = items.get(index);
            // An item counts as finished if its playback phase is STOPPED or its pairing state is
            // ENDED; either condition alone is enough.
            boolean finished = item.session.playback.phase == PlaybackPhase.STOPPED
                    || item.session.pairingState == DuetPhase.ENDED;
            if (finished) finishedIndices.add(index);
        }
        // With eight or fewer finished items nothing is removed. With 11, take keeps the first 3
        // indices, which are the oldest because indices were collected in list order, and the
        // newest 8 finished items stay.
        if (finishedIndices.size() <= 8) return;

        List<Integer> removableIndices = CollectionsKt.take(finishedIndices, finishedIndices.size() - 8);
        List<String> removableIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(removableIndices, 10));
        for (int index : removableIndices) {
            removableIds.add(items.get(index).session.queueSongId);
        }
        // The ids are put into a set, so an id shared by several removable items is passed on only
        // once.
        Set<String> removableIdSet = CollectionsKt.toSet(removableIds);
        CollectionsKt.removeAll(
                items,
                new ContainsPredicate(removableIdSet, 22)
        );
        for (String queueSongId : removableIdSet) queueIndex.remove(queueSongId);
    }

    /**
     * Scans items in order and returns the first snapshot whose queueSongId matches, or null if
     * none does. It does not consult queueIndex.
     */
    public final RoomSnapshot findBySongId(String queueSongId) {
        Object obj;
        Intrinsics.checkNotNullParameter(queueSongId, "queueSongId");
        Iterator<RoomSnapshot> it = this.items.iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (Intrinsics.areEqual(((RoomSnapshot) obj).session.queueSongId, queueSongId)) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        return (RoomSnapshot) obj;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
