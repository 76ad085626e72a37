/*
 * A no-argument callback bound to a RoomDuetRequestsFragment, whose kind value picks what invoke
 * does. Kind 0 returns the fragment's host activity. Any other kind passes the request list's
 * queueSongId to the footer handler when both exist, then dismisses the fragment.
 */
package app.gartalin;

import app.room.DuetRoomHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LiveSessionTask implements Function0 {

    public final int kind;
    public final RoomDuetRequestsFragment target;

    public LiveSessionTask(RoomDuetRequestsFragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        RoomDuetRequestsFragment duetRequestsFragment = target;
        // kind selects which of the fragment's callbacks this task runs
        switch (i) {
            case 0:
                return duetRequestsFragment.requireActivity();
            default:
                RequestListState requestListState = duetRequestsFragment.requestsData;
                if (requestListState != null) {
                    DuetRoomHandler handler = duetRequestsFragment.footerBinding;
                    if (handler != null) {
                        handler.handle(requestListState.queueSongId);
                    }
                }
                // Dismissal runs even when the list state or the handler is null, so the fragment
                // closes either way, and the task returns Unit.
                duetRequestsFragment.dismissAllowingStateLoss();
                return Unit.INSTANCE;
        }
    }
}
