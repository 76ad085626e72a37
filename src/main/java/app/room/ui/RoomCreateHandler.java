/*
 * A Function0 whose kind, fixed at construction, picks what invoke does for a RoomListFragment.
 * Kind 0 returns JsonUtils.from for the fragment. Kind 1 builds a RoomAdapter whose two callbacks
 * are RoomSelectAction kinds 0 and 1 bound to the same fragment. Kind 2 starts RoomCreateActivity
 * from the fragment's context.
 */
package app.room.ui;

import android.content.Context;
import android.content.Intent;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomCreateActivity;

import java.util.ArrayList;

import app.dispatch7.RoomAdapter;
import app.di.JsonUtils;
import kotlin.jvm.functions.Function0;
import app.room3.RoomViewModel;
import kotlin.Unit;

// Actions of the room list screen, picked by kind: lookups, adapter creation, room creation, reload.
public final class RoomCreateHandler implements Function0 {
    /**
     * Selects the branch in invoke; any value outside 0 to 2 does nothing and returns Unit.
     */
    public final int kind;
    public final RoomListFragment owner;

    public RoomCreateHandler(RoomListFragment roomListFragment, int i) {
        this.kind = i;
        this.owner = roomListFragment;
    }

    @Override
    public final Object invoke() {
        // Kinds that only perform an action hand back Unit.INSTANCE, the result Kotlin callers of
        // a Function0 returning Unit expect.
        Unit unit = Unit.INSTANCE;
        RoomListFragment roomListFragment = this.owner;
        switch (this.kind) {
            case 0:
                RoomListFragment.Companion companion = RoomListFragment.Companion;
                return JsonUtils.from(roomListFragment);
            case 1:
                RoomListFragment.Companion companion2 = RoomListFragment.Companion;
                return new RoomAdapter(new RoomSelectAction(roomListFragment, 0), new RoomSelectAction(roomListFragment, 1));
            case 2:
                RoomListFragment.Companion companion3 = RoomListFragment.Companion;
                RoomCreateActivity.Companion companion4 = RoomCreateActivity.Companion;
                // requireContext throws if the fragment is not attached, so kind 2 must only run
                // while the fragment has a host.
                Context context = roomListFragment.requireContext();
                companion4.getClass();
                roomListFragment.startActivity(new Intent(context, RoomCreateActivity.class));
                return unit;
        }
        // The reload (any other kind) is in RoomCreateHandlerLibrary: nothing in the app creates it.
        return unit;
    }
}
