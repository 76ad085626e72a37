/*
 * Supplies the actions and objects the room home screen needs, one zero-argument callback per kind
 * bound to a RoomFragment. Kinds 0 and 1 return an object the caller uses, a new RoomGridAdapter
 * in the case of kind 1. The remaining kinds start an activity and return Unit: the room list on
 * the my-rooms, favorites or history tab, the search screen or the ranking screen.
 */
package app.room.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.dispatch4.CallbackDispatcher;
import app.dispatch7.RoomGridAdapter;
import app.enums.RoomListTab;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomListActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomRankingActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomSearchActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RoomNavAction implements Function0 {
    /**
     * 0 and 1 produce objects, 2, 3 and 5 open room list tabs, 4 opens search, and every other
     * value opens ranking.
     */
    public final int kind;
    public final RoomFragment owner;

    public RoomNavAction(RoomFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind1 = kind;
        Unit unit = Unit.INSTANCE;
        RoomFragment owner1 = owner;
        switch (kind1) {
            case 0:
                RoomFragment.Companion companion = RoomFragment.Companion;
                return fy.h0_2.a(owner1);
            case 1:
                RoomFragment.Companion companion2 = RoomFragment.Companion;
                // Each call builds a new adapter whose callbacks go through CallbackDispatcher
                // kind 27 with this fragment, so invoking this kind twice yields two separate
                // adapters.
                return new RoomGridAdapter(new CallbackDispatcher(owner1, 27));
            case 2:
                RoomFragment.Companion companion3 = RoomFragment.Companion;
                RoomListActivity.Companion companion4 = RoomListActivity.Companion;
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // the navigation kinds must only run while it is.
                Context context = owner1.requireContext();
                int mode = RoomListTab.MY_ROOM_LIST.getMode();
                companion4.getClass();
                // Kinds 2, 3 and 5 open the same RoomListActivity; only the tab mode passed to
                // createIntent differs.
                owner1.startActivity(RoomListActivity.Companion.createIntent(mode, context));
                return unit;
            case 3:
                RoomFragment.Companion companion5 = RoomFragment.Companion;
                RoomListActivity.Companion companion6 = RoomListActivity.Companion;
                Context context2 = owner1.requireContext();
                int mode2 = RoomListTab.FAVORITE_LIST.getMode();
                companion6.getClass();
                owner1.startActivity(RoomListActivity.Companion.createIntent(mode2, context2));
                return unit;
            case 4:
                RoomFragment.Companion companion7 = RoomFragment.Companion;
                RoomSearchActivity.Companion companion8 = RoomSearchActivity.Companion;
                Context context3 = owner1.requireContext();
                companion8.getClass();
                // Unlike the list and ranking kinds, the search intent is handed to n0 rather than
                // startActivity. The fade animations then replace the default transition, but only
                // while the activity is still present.
                owner1.n0(new Intent(context3, RoomSearchActivity.class));
                Activity activity = owner1.getActivity();
                if (activity != null) {
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                return unit;
            case 5:
                RoomFragment.Companion companion9 = RoomFragment.Companion;
                RoomListActivity.Companion companion10 = RoomListActivity.Companion;
                Context context4 = owner1.requireContext();
                int mode3 = RoomListTab.HISTORY_LIST.getMode();
                companion10.getClass();
                owner1.startActivity(RoomListActivity.Companion.createIntent(mode3, context4));
                return unit;
            default:
                RoomFragment.Companion companion11 = RoomFragment.Companion;
                RoomRankingActivity.Companion companion12 = RoomRankingActivity.Companion;
                Context context5 = owner1.requireContext();
                companion12.getClass();
                owner1.startActivity(new Intent(context5, RoomRankingActivity.class));
                return unit;
        }
    }
}
