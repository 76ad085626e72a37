/*
 * Builds the owner's list of open duet requests for one queued song. Companion.fromSongs keeps
 * only the PENDING requests of a RoomSnapshot and sorts them with a comparator built from two
 * selectors. It maps each one to a DuetRequestItem with the request id, the requester and the
 * creation time. It then tags the list with the session's queueSongId, song title and
 * stateVersion. Equality covers all four fields, so a list rebuilt with the same items and version
 * compares equal.
 */
package app.gartalin;

import app.dispatch7.ModuleLambdaDispatcher;
import sorting.MultiComparator;
import app.util2.AppUtils;
import java.util.ArrayList;
import java.util.List;

public final class RequestListState {
    public static final Companion Companion = new Companion(null);
    public final String queueSongId;
    public final String songTitle;
    public final int stateVersion;
    public final List items;

    public RequestListState(String queueSongId, String songTitle, int stateVersion, List items) {
        // All three references must be non-null; items may be empty.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(queueSongId, "queueSongId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(songTitle, "songTitle");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        this.queueSongId = queueSongId;
        this.songTitle = songTitle;
        this.stateVersion = stateVersion;
        this.items = items;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequestListState)) {
            return false;
        }
        RequestListState state = (RequestListState) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.queueSongId, state.queueSongId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.songTitle, state.songTitle)) {
            return false;
        }
        if (this.stateVersion != state.stateVersion) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.items, state.items)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.items.hashCode() + AppUtils.hashInt(this.stateVersion, AppUtils.hashString(this.queueSongId.hashCode() * 31, 31, this.songTitle), 31);
    }

    public String toString() {
        // The label reads RoomGartaLinV2RequestListViewModel, not the class name.
        return AppUtils.appendListAndChar(new StringBuilder("RoomGartaLinV2RequestListViewModel(queueSongId=").append(this.queueSongId).append(", songTitle=").append(this.songTitle).append(", stateVersion=").append(this.stateVersion).append(", items="), this.items, ')');
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public static RequestListState fromSongs(RoomSnapshot songs) {
            Iterable iterable = (Iterable) songs.requests;
            ArrayList<Object> destination = new ArrayList<>();
            for (Object element : iterable) {
                // Only PENDING requests are listed; SELECTED, WITHDRAWN and REJECTED ones drop
                // out, so a snapshot with none pending gives an empty items list, not null.
                if (((GartaLinRequest) element).state == RequestStatus.PENDING) {
                    destination.add(element);
                }
            }
            // These two selectors, passed to MultiComparator, decide the order of the list.
            kotlin.jvm.functions.Function1[] selectors = {new ModuleLambdaDispatcher(12), new ModuleLambdaDispatcher(13)};
            Iterable sortedRequests = (Iterable) kotlin.collections.CollectionsKt.sortedWith(destination, new MultiComparator(selectors, 4));
            // Presized to the sorted list's size when it is a Collection, otherwise to 10.
            ArrayList<DuetRequestItem> list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sortedRequests, 10));
            for (Object item : sortedRequests) {
                GartaLinRequest request = (GartaLinRequest) item;
                list.add(new DuetRequestItem(request.requestId, request.requester, request.createdAtMilliseconds));
            }
            GartaLinV2Session session = songs.session;
            // The title and version come from the snapshot's session, not from the requests.
            return new RequestListState(session.queueSongId, session.song.songTitle, session.stateVersion, list);
        }
    }
}
