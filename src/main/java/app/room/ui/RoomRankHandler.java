/*
 * Function0 actions for RoomRankingFragment2, picked by the kind given at construction. Kinds 0
 * and 7 and the default open the podium entry at index 2, 0 and 1. When rankingType is 1 and
 * firstItems holds that index, the room is opened; otherwise the user in secondItems at that index
 * is opened if present, else nothing happens. Kinds 3 to 6 switch the period to 1 to 4, clear the
 * podium and reload. Kinds 1 and 2 return the host activity and JsonUtils.from for the fragment.
 * RoomListHandler fills the podium lists when a ranking loads.
 */
package app.room.ui;

import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.User;

import java.util.ArrayList;

import app.di.JsonUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

// Actions of the room ranking screen, picked by kind: opening a top entry, lookups, switching the period.
public final class RoomRankHandler implements Function0 {
    public final int kind;
    public final RoomRankingFragment2 owner;

    public RoomRankHandler(RoomRankingFragment2 roomRankingFragment2, int i) {
        this.kind = i;
        this.owner = roomRankingFragment2;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        RoomRankingFragment2 roomRankingFragment2 = this.owner;
        switch (this.kind) {
            case 0:
                int i = roomRankingFragment2.rankingType;
                ArrayList arrayList = roomRankingFragment2.secondItems;
                ArrayList arrayList2 = roomRankingFragment2.firstItems;
                // Worked case: rankingType 1 with a firstItems of size 2 fails the size check and
                // falls to secondItems. If that also has 2 or fewer entries, the tap does nothing.
                if (i != 1 || arrayList2.size() <= 2) {
                    if (arrayList.size() > 2) {
                        Object obj = arrayList.get(2);
                        // The entry is checked for null, so a null element throws instead of being
                        // opened.
                        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                        roomRankingFragment2.openProfile((User) obj);
                    }
                } else {
                    Object obj2 = arrayList2.get(2);
                    Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                    roomRankingFragment2.openRoom2((Room) obj2);
                }
                return unit;
            case 1:
                RoomRankingFragment2.Companion companion = RoomRankingFragment2.Companion;
                // requireActivity throws when the fragment is not attached to an activity.
                return roomRankingFragment2.requireActivity();
            case 2:
                RoomRankingFragment2.Companion companion2 = RoomRankingFragment2.Companion;
                return JsonUtils.from(roomRankingFragment2);
            case 3:
                RoomRankingFragment2.Companion companion3 = RoomRankingFragment2.Companion;
                // clearTopThree runs first, and period is set before updateTabColors and
                // loadRanking, so both of those calls run with the new period.
                roomRankingFragment2.clearTopThree();
                roomRankingFragment2.period = 1;
                roomRankingFragment2.updateTabColors();
                roomRankingFragment2.loadRanking();
                return unit;
            case 4:
                RoomRankingFragment2.Companion companion4 = RoomRankingFragment2.Companion;
                roomRankingFragment2.clearTopThree();
                roomRankingFragment2.period = 2;
                roomRankingFragment2.updateTabColors();
                roomRankingFragment2.loadRanking();
                return unit;
            case 5:
                RoomRankingFragment2.Companion companion5 = RoomRankingFragment2.Companion;
                roomRankingFragment2.clearTopThree();
                roomRankingFragment2.period = 3;
                roomRankingFragment2.updateTabColors();
                roomRankingFragment2.loadRanking();
                return unit;
            case 6:
                RoomRankingFragment2.Companion companion6 = RoomRankingFragment2.Companion;
                roomRankingFragment2.clearTopThree();
                roomRankingFragment2.period = 4;
                roomRankingFragment2.updateTabColors();
                roomRankingFragment2.loadRanking();
                return unit;
            case 7:
                int i2 = roomRankingFragment2.rankingType;
                ArrayList arrayList3 = roomRankingFragment2.secondItems;
                ArrayList arrayList4 = roomRankingFragment2.firstItems;
                // Only rankingType 1 with a non-empty firstItems opens a room; any other case
                // falls back to the first user, if there is one.
                if (i2 != 1 || arrayList4.size() <= 0) {
                    if (arrayList3.size() > 0) {
                        Object obj3 = arrayList3.get(0);
                        Intrinsics.checkNotNullExpressionValue(obj3, "get(...)");
                        roomRankingFragment2.openProfile((User) obj3);
                    }
                } else {
                    Object obj4 = arrayList4.get(0);
                    Intrinsics.checkNotNullExpressionValue(obj4, "get(...)");
                    roomRankingFragment2.openRoom2((Room) obj4);
                }
                return unit;
            default:
                // Every kind above 7 lands here and handles the second podium slot, index 1.
                int i3 = roomRankingFragment2.rankingType;
                ArrayList arrayList5 = roomRankingFragment2.secondItems;
                ArrayList arrayList6 = roomRankingFragment2.firstItems;
                if (i3 != 1 || arrayList6.size() <= 1) {
                    if (arrayList5.size() > 1) {
                        Object obj5 = arrayList5.get(1);
                        Intrinsics.checkNotNullExpressionValue(obj5, "get(...)");
                        roomRankingFragment2.openProfile((User) obj5);
                    }
                } else {
                    Object obj6 = arrayList6.get(1);
                    Intrinsics.checkNotNullExpressionValue(obj6, "get(...)");
                    roomRankingFragment2.openRoom2((Room) obj6);
                }
                return unit;
        }
    }
}
