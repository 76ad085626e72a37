/*
 * Function1 callbacks for RoomRankingFragment2, with the kind chosen at construction selecting the
 * branch. Kinds 0 and 1 forward a clicked Room or User to the fragment's openRoom2 or openProfile.
 * Kind 2 receives a loaded room list, and kind 3 or above receives a user list. Each of these
 * hides the loading spinner. When roomId is not positive and at least three entries arrived, it
 * moves the first three into the fragment's podium list, firstItems for rooms and secondItems for
 * users, then submits the rest to the matching adapter. RoomRankHandler later reads those same
 * podium lists to open a tapped top entry.
 */
package app.room.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.User;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import app.di.CoroutineLauncher;
import app.databinding.BaseLayoutBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import app.binding.view.AppUtilsKt;
import app.binding.view.ViewBindings;

// Callbacks of the room ranking screen, picked by kind: item clicks and loaded room or user lists.
public final class RoomListHandler implements Function1 {
    /**
     * Branch selector: 0 is a room click, 1 a user click, 2 a room list, and 3 or any other value
     * a user list.
     */
    public final int kind;
    public final RoomRankingFragment2 owner;

    public RoomListHandler(RoomRankingFragment2 roomRankingFragment2, int i) {
        this.kind = i;
        this.owner = roomRankingFragment2;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        final RoomRankingFragment2 roomRankingFragment2 = this.owner;
        switch (this.kind) {
            case 0:
                Room it = (Room) obj;
                RoomRankingFragment2.Companion companion = RoomRankingFragment2.Companion;
                // The clicked room must not be null; a null item throws here before openRoom2
                // runs.
                Intrinsics.checkNotNullParameter(it, "it");
                roomRankingFragment2.openRoom2(it);
                return unit;
            case 1:
                User it2 = (User) obj;
                RoomRankingFragment2.Companion companion2 = RoomRankingFragment2.Companion;
                Intrinsics.checkNotNullParameter(it2, "it");
                roomRankingFragment2.openProfile(it2);
                return unit;
            case 2:
                // This list is changed in place below: when a podium is built, its first three
                // rooms are removed before the list is submitted.
                ArrayList<Room> items = (ArrayList) obj;
                RoomRankingFragment2.Companion companion3 = RoomRankingFragment2.Companion;
                // Room podium list shared with RoomRankHandler, which reads indexes 0, 1 and 2
                // when a podium slot is tapped.
                ArrayList arrayList = roomRankingFragment2.firstItems;
                ProgressBar progressLoading = ((BaseLayoutBinding) roomRankingFragment2.getBinding()).progressLoading;
                Intrinsics.checkNotNullExpressionValue(progressLoading, "progressLoading");
                // The spinner is hidden before any check, so it disappears even for an empty list
                // or a positive roomId.
                AppUtilsKt.makeInvisible(progressLoading);
                // With a positive roomId no podium is built and the whole list goes to the
                // adapter.
                if (roomRankingFragment2.roomId <= 0) {
                    // With fewer than three rooms, firstItems is not cleared here, so it keeps
                    // whatever it held before, and every room goes to the list.
                    if (items.size() >= 3) {
                        // The first three rooms go to the podium, the rest to the list.
                        arrayList.clear();
                        arrayList.add(items.get(0));
                        arrayList.add(items.get(1));
                        arrayList.add(items.get(2));
                        // Walks the three podium rooms with a running index; index 0, 1 and 2 fill
                        // the first, second and third slot views.
                        Iterator it3 = arrayList.iterator();
                        int i = 0;
                        while (it3.hasNext()) {
                            int i2 = i + 1;
                            if (i < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            Room room = (Room) it3.next();
                            // The first slot uses imageTop1, txtSecond for the name, the imgFourth
                            // icon and txtFifth for the score.
                            if (i == 0) {
                                ImageView imageTop1 = ((BaseLayoutBinding) roomRankingFragment2.getBinding()).imageTop1;
                                Intrinsics.checkNotNullExpressionValue(imageTop1, "imageTop1");
                                ViewBindings.loadImage(imageTop1, room.getImage(), null, null, 10, 7902);
                                ((BaseLayoutBinding) roomRankingFragment2.getBinding()).txtSecond.setText(room.getName());
                                LinearLayout scoreLayout1 = ((BaseLayoutBinding) roomRankingFragment2.getBinding()).scoreLayout1;
                                Intrinsics.checkNotNullExpressionValue(scoreLayout1, "scoreLayout1");
                                AppUtilsKt.makeVisible(scoreLayout1);
                                ((BaseLayoutBinding) roomRankingFragment2.getBinding()).imgFourth.setImageResource(R.drawable.ic_room_hot_trending);
                                // period picks the score shown: 1 uses getScoresDay, 2
                                // getScoresWeek, 3 getScoresMonth and 4 getScores. Any other value
                                // leaves txtFifth unchanged. For example, period 2 shows the
                                // room's week score through formatCompactNumber.
                                int i3 = roomRankingFragment2.period;
                                if (i3 != 1) {
                                    if (i3 != 2) {
                                        if (i3 != 3) {
                                            if (i3 == 4) {
                                                ((BaseLayoutBinding) roomRankingFragment2.getBinding()).txtFifth.setText(AppUtilsKt.formatCompactNumber(Integer.valueOf(room.getScores())));
                                            }
                                        } else {
                                            ((BaseLayoutBinding) roomRankingFragment2.getBinding()).txtFifth.setText(AppUtilsKt.formatCompactNumber(Integer.valueOf(room.getScoresMonth())));
                                        }
                                    } else {
                                        ((BaseLayoutBinding) roomRankingFragment2.getBinding()).txtFifth.setText(AppUtilsKt.formatCompactNumber(Integer.valueOf(room.getScoresWeek())));
                                    }
                                } else {
                                    ((BaseLayoutBinding) roomRankingFragment2.getBinding()).txtFifth.setText(AppUtilsKt.formatCompactNumber(Integer.valueOf(room.getScoresDay())));
                                }
                            }
                            // The second slot repeats the same steps with imageTop2, txtThird,
                            // imgFifth and txtSixth.
                            if (i == 1) {
                                ImageView imageTop2 = ((BaseLayoutBinding) roomRankingFragment2.getBinding()).imageTop2;
                                Intrinsics.checkNotNullExpressionValue(imageTop2, "imageTop2");
                                ViewBindings.loadImage(imageTop2, room.getImage(), null, null, 10, 7902);
                                ((BaseLayoutBinding) roomRankingFragment2.getBinding()).txtThird.setText(room.getName());
                                LinearLayout scoreLayout2 = ((BaseLayoutBinding) roomRankingFragment2.getBinding()).scoreLayout2;
                                Intrinsics.checkNotNullExpressionValue(scoreLayout2, "scoreLayout2");
                                AppUtilsKt.makeVisible(scoreLayout2);
                                ((BaseLayoutBinding) roomRankingFragment2.getBinding()).imgFifth.setImageResource(R.drawable.ic_room_hot_trending);
                                int i4 = roomRankingFragment2.period;
                                if (i4 != 1) {
                                    if (i4 != 2) {
                                        if (i4 != 3) {
                                            if (i4 == 4) {
                                                ((BaseLayoutBinding) roomRankingFragment2.getBinding()).txtSixth.setText(AppUtilsKt.formatCompactNumber(Integer.valueOf(room.getScores())));
                                            }
                                        } else {
                                            ((BaseLayoutBinding) roomRankingFragment2.getBinding()).txtSixth.setText(AppUtilsKt.formatCompactNumber(Integer.valueOf(room.getScoresMonth())));
                                        }
                                    } else {
                                        ((BaseLayoutBinding) roomRankingFragment2.getBinding()).txtSixth.setText(AppUtilsKt.formatCompactNumber(Integer.valueOf(room.getScoresWeek())));
                                    }
                                } else {
                                    ((BaseLayoutBinding) roomRankingFragment2.getBinding()).txtSixth.setText(AppUtilsKt.formatCompactNumber(Integer.valueOf(room.getScoresDay())));
                                }
                            }
                            // The third slot repeats them with imageTop3, txtFourth, imgSixth and
                            // txtSeventh.
                            if (i == 2) {
                                ImageView imageTop3 = ((BaseLayoutBinding) roomRankingFragment2.getBinding()).imageTop3;
                                Intrinsics.checkNotNullExpressionValue(imageTop3, "imageTop3");
                                ViewBindings.loadImage(imageTop3, room.getImage(), null, null, 10, 7902);
                                ((BaseLayoutBinding) roomRankingFragment2.getBinding()).txtFourth.setText(room.getName());
                                LinearLayout scoreLayout3 = ((BaseLayoutBinding) roomRankingFragment2.getBinding()).scoreLayout3;
                                Intrinsics.checkNotNullExpressionValue(scoreLayout3, "scoreLayout3");
                                AppUtilsKt.makeVisible(scoreLayout3);
                                ((BaseLayoutBinding) roomRankingFragment2.getBinding()).imgSixth.setImageResource(R.drawable.ic_room_hot_trending);
                                int i5 = roomRankingFragment2.period;
                                if (i5 != 1) {
                                    if (i5 != 2) {
                                        if (i5 != 3) {
                                            if (i5 == 4) {
                                                ((BaseLayoutBinding) roomRankingFragment2.getBinding()).txtSeventh.setText(AppUtilsKt.formatCompactNumber(Integer.valueOf(room.getScores())));
                                            }
                                        } else {
                                            ((BaseLayoutBinding) roomRankingFragment2.getBinding()).txtSeventh.setText(AppUtilsKt.formatCompactNumber(Integer.valueOf(room.getScoresMonth())));
                                        }
                                    } else {
                                        ((BaseLayoutBinding) roomRankingFragment2.getBinding()).txtSeventh.setText(AppUtilsKt.formatCompactNumber(Integer.valueOf(room.getScoresWeek())));
                                    }
                                } else {
                                    ((BaseLayoutBinding) roomRankingFragment2.getBinding()).txtSeventh.setText(AppUtilsKt.formatCompactNumber(Integer.valueOf(room.getScoresDay())));
                                }
                            }
                            i = i2;
                        }
                        // Runs PagerResetCoroutine in the fragment's lifecycle scope, so it is
                        // cancelled if that lifecycle is destroyed before it finishes.
                        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(roomRankingFragment2), null, null, new PagerResetCoroutine(roomRankingFragment2, null, 0), 3);
                        // Removing index 0 three times drops the podium rooms. For example, 10
                        // loaded rooms leave 7 for the list, starting with the fourth-ranked one.
                        items.remove(0);
                        items.remove(0);
                        items.remove(0);
                    }
                }
                // Reached on every kind 2 call: the list holds the remainder when a podium was
                // built, otherwise the full list.
                roomRankingFragment2.roomAdapter.submitList(items);
                return unit;
            case 3:
                // Users follow the same rule as rooms, but showTopThree fills the podium views
                // instead of inline code.
                ArrayList<User> items2 = (ArrayList) obj;
                RoomRankingFragment2.Companion companion4 = RoomRankingFragment2.Companion;
                ArrayList arrayList2 = roomRankingFragment2.secondItems;
                ProgressBar progressLoading2 = ((BaseLayoutBinding) roomRankingFragment2.getBinding()).progressLoading;
                Intrinsics.checkNotNullExpressionValue(progressLoading2, "progressLoading");
                AppUtilsKt.makeInvisible(progressLoading2);
                if (roomRankingFragment2.roomId <= 0) {
                    if (items2.size() >= 3) {
                        // secondItems is cleared and refilled only when at least three users
                        // arrived.
                        arrayList2.clear();
                        arrayList2.add(items2.get(0));
                        arrayList2.add(items2.get(1));
                        arrayList2.add(items2.get(2));
                        // showTopThree gets only the podium list, so removing these entries from
                        // the loaded list first does not change what it shows.
                        items2.remove(0);
                        items2.remove(0);
                        items2.remove(0);
                        roomRankingFragment2.showTopThree(arrayList2);
                    }
                }
                roomRankingFragment2.userAdapter.submitList(items2);
                return unit;
            // Same steps as kind 3; every kind above 3 takes this path.
            default:
                ArrayList<User> items3 = (ArrayList) obj;
                RoomRankingFragment2.Companion companion5 = RoomRankingFragment2.Companion;
                ArrayList arrayList3 = roomRankingFragment2.secondItems;
                ProgressBar progressLoading3 = ((BaseLayoutBinding) roomRankingFragment2.getBinding()).progressLoading;
                Intrinsics.checkNotNullExpressionValue(progressLoading3, "progressLoading");
                AppUtilsKt.makeInvisible(progressLoading3);
                if (roomRankingFragment2.roomId <= 0) {
                    if (items3.size() >= 3) {
                        arrayList3.clear();
                        arrayList3.add(items3.get(0));
                        arrayList3.add(items3.get(1));
                        arrayList3.add(items3.get(2));
                        items3.remove(0);
                        items3.remove(0);
                        items3.remove(0);
                        roomRankingFragment2.showTopThree(arrayList3);
                    }
                }
                roomRankingFragment2.userAdapter.submitList(items3);
                return unit;
        }
    }
}
