// RoomCreateHandlerLibrary: the reload case of RoomCreateHandler (any kind but 0 to 2), moved out verbatim: the app
// creates only kind 1, from RoomListFragment, and the case launches a minified coroutine block. This file is not
// built (see README, "Files left out of the build").
package app.room.ui;

import java.util.ArrayList;

import app.room3.RoomViewModel;
import coroutines.BuildersKt;
import rooms.RoomViewModelJob;
import viewmodel.ViewModelKt;
import kotlin.Unit;

final class RoomCreateHandlerLibrary {
    public final int kind;
    public final RoomListFragment owner;
    public RoomCreateHandlerLibrary(RoomListFragment roomListFragment, int i) { this.kind = i; this.owner = roomListFragment; }

    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        RoomListFragment roomListFragment = this.owner;
        switch (this.kind) {
            default:
                RoomListFragment.Companion companion5 = RoomListFragment.Companion;
                RoomViewModel viewModel = roomListFragment.getViewModel();
                viewModel.getClass();
                // launch returns without waiting for the job. The members list and the adapter are
                // cleared meanwhile.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new RoomViewModelJob(viewModel, null, 1), 3);
                // The list is emptied in place without setting a new value, so LiveData observers
                // are not notified.
                ArrayList arrayList = (ArrayList) roomListFragment.getViewModel().membersLiveData.getValue();
                if (arrayList != null) {
                    arrayList.clear();
                }
                // Submitting null empties the adapter's list.
                roomListFragment.createAdapter().submitList(null);
                return unit;
        }
    }
}
