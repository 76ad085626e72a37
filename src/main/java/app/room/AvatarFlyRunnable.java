/*
 * Runs a three-step chain on the UI thread that animates one flying avatar image toward the
 * on-screen avatars of every listed user. Step 0 checks that the flying image has a size, then
 * posts a step-1 copy onto the seat list's queue. Step 1 posts a step-2 copy onto the panel seat
 * list's queue, and step 2 does the work. For each user id, step 2 may start flights through
 * RoomActivity.flyToView: to a duet stage slot or the singer avatar, to the MC avatar, and to the
 * user's seat. Every step shares the same captured views, lists and layout flags, which are handed
 * from runnable to runnable through the constructors.
 */
package app.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.RoomSeat;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.data.model.RoomUserMeta;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.gartalin.RoomGartaLinV2StageView;

import databinding.ActivityRoomBinding;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import roomstate.DuetParticipant;

import songstate.SongStatus;

// Waits for the avatar and both seat lists to be laid out (steps 0 and 1), then flies the avatar to each user (step 2).
public final class AvatarFlyRunnable implements Runnable {
    /**
     * Selects the branch of run(). Steps 0 and 1 only post the next step, and any other value (2)
     * performs the flights. The value is fixed by whichever constructor built the instance.
     */
    public final int step;
    public final ImageView flyingAvatar;
    public final RecyclerView seatList;
    public final RecyclerView panelSeatList;
    /**
     * User ids stored as Numbers; step 2 reads each one with intValue() and handles them in list
     * order.
     */
    public final ArrayList userIds;
    public final RoomActivity activity;
    public final ConstraintLayout container;
    /**
     * Song queue whose first entry, if any, decides the singer-avatar flight; null skips that
     * flight.
     */
    public final ArrayList songs;
    /**
     * Compared with each user id only while the activity reports the viewer as MC; null disables
     * that match.
     */
    public final Integer hostUserId;
    /**
     * When both layout flags are true, the classic branch wins for the MC and seat flights because
     * it is tested first.
     */
    public final boolean isClassicLayout;
    public final boolean isPanelLayout;

    /**
     * Builds the step-0 runnable that starts the chain.
     */
    public AvatarFlyRunnable(ImageView flyingAvatar, RecyclerView seatList, RecyclerView panelSeatList,
            ArrayList userIds, RoomActivity activity, ConstraintLayout container, ArrayList songs,
            Integer hostUserId, boolean isClassicLayout, boolean isPanelLayout) {
        step = 0;
        this.flyingAvatar = flyingAvatar;
        this.seatList = seatList;
        this.panelSeatList = panelSeatList;
        this.userIds = userIds;
        this.activity = activity;
        this.container = container;
        this.songs = songs;
        this.hostUserId = hostUserId;
        this.isClassicLayout = isClassicLayout;
        this.isPanelLayout = isPanelLayout;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0:
                {
                    ImageView flyingAvatar = this.flyingAvatar;
                    // A width or height of 0 means the image has not been measured yet. In that
                    // case nothing is posted, and the chain ends without any flight.
                    if (flyingAvatar.getWidth() != 0 && flyingAvatar.getHeight() != 0) {
                        RecyclerView panelSeatList = this.panelSeatList;
                        ArrayList userIds = this.userIds;
                        RoomActivity activity = this.activity;
                        ConstraintLayout container = this.container;
                        ArrayList songs = this.songs;
                        Integer hostUserId = this.hostUserId;
                        boolean isClassicLayout = this.isClassicLayout;
                        boolean isPanelLayout = this.isPanelLayout;
                        // These arguments match the step-1 constructor, whose first list parameter
                        // is seatList. The next runnable therefore holds the panel list as
                        // seatList and the seat list as panelSeatList, and this step posts it on
                        // the seat list's own queue.
                        RecyclerView seatList;
                        (seatList = this.seatList).post(new AvatarFlyRunnable(panelSeatList, userIds, activity,
                                container, flyingAvatar, songs, hostUserId, isClassicLayout, isPanelLayout,
                                seatList));
                    }
                    return;
                }
            case 1:
                {
                    ArrayList userIds = this.userIds;
                    RoomActivity activity = this.activity;
                    ConstraintLayout container = this.container;
                    ImageView flyingAvatar = this.flyingAvatar;
                    ArrayList songs = this.songs;
                    Integer hostUserId = this.hostUserId;
                    boolean isClassicLayout = this.isClassicLayout;
                    boolean isPanelLayout = this.isPanelLayout;
                    RecyclerView panelSeatList = this.panelSeatList;
                    // Here this.seatList is the panel list (see step 0), so posting on it waits on
                    // the panel list's queue. Passing panelSeatList and then seatList to the
                    // step-2 constructor restores the original order: seat list A and panel list B
                    // arrive at step 2 as seatList A and panelSeatList B.
                    RecyclerView seatList;
                    (seatList = this.seatList).post(new AvatarFlyRunnable(userIds, activity, container,
                            flyingAvatar, songs, hostUserId, isClassicLayout, isPanelLayout, panelSeatList,
                            seatList));
                    return;
                }
            default:
                {
                    // Each user is handled on its own and can get up to three flights: one to the
                    // stage or the singer avatar, one to the MC avatar, and one to a seat. A
                    // continue only skips the rest of that user's checks.
                    for (Number number : (ArrayList<Number>) userIds) {
                        int userId = number.intValue();
                        RoomActivity activity = this.activity;
                        RoomGartaLinV2StageView stageView = ((ActivityRoomBinding) activity.getBinding()).gartaLinStage;
                        int visibility = stageView.getVisibility();
                        Integer score = null;
                        AppCompatImageView stageAvatar;
                        // Visibility 0 is View.VISIBLE, so a hidden or gone stage matches no one.
                        // The first slot is checked before the second, so a user held by both
                        // slots flies only to the first slot's avatar.
                        if (visibility == 0) {
                            RoomGartaLinV2StageView.Slot firstSlot = stageView.firstSlot;
                            DuetParticipant firstParticipant = firstSlot.participant;
                            if (firstParticipant != null && firstParticipant.userId == userId) {
                                stageAvatar = firstSlot.avatar;
                            } else {
                                RoomGartaLinV2StageView.Slot secondSlot = stageView.secondSlot;
                                DuetParticipant secondParticipant = secondSlot.participant;
                                if (secondParticipant != null && secondParticipant.userId == userId) {
                                    stageAvatar = secondSlot.avatar;
                                } else {
                                    stageAvatar = null;
                                }
                            }
                        } else {
                            stageAvatar = null;
                        }
                        ConstraintLayout container = this.container;
                        ImageView flyingAvatar = this.flyingAvatar;
                        // A stage match (end code 0) also suppresses the singer flight below,
                        // which requires stageAvatar to be null.
                        if (stageAvatar != null) {
                            RoomActivity.flyToView(container, flyingAvatar, stageAvatar, new AvatarFlyEnd(userId, 0));
                        }
                        ArrayList songs = this.songs;
                        if (songs != null) {
                            // Only the head of the song list counts. The user must own it and its
                            // status must equal SongStatus.PLAYING; an empty list yields null and
                            // no flight.
                            RoomSong song = (RoomSong) CollectionsKt.firstOrNull(songs);
                            if (song != null && userId == song.getUserId()
                                    && song.getStatus() == SongStatus.PLAYING.getStatus() && stageAvatar == null) {
                                // Live stream and live video rooms target avatarLiveVideo (end
                                // code 1); other rooms target singerAvatar (end code 2).
                                if (!activity.isLiveStream && !activity.isLiveVideo) {
                                    AppCompatImageView singerAvatar = ((ActivityRoomBinding) activity.getBinding()).singerAvatar;
                                    RoomActivity.flyToView(container, flyingAvatar, singerAvatar,
                                            new AvatarFlyEnd(userId, 2));
                                } else {
                                    AppCompatImageView avatarLiveVideo = ((ActivityRoomBinding) activity.getBinding()).avatarLiveVideo;
                                    RoomActivity.flyToView(container, flyingAvatar, avatarLiveVideo,
                                            new AvatarFlyEnd(userId, 1));
                                }
                            }
                        }
                        boolean isSelfMc = activity.isSelfMc;
                        boolean isClassicLayout = this.isClassicLayout;
                        boolean isPanelLayout = this.isPanelLayout;
                        Integer hostUserId = this.hostUserId;
                        RoomMember mcMember = activity.mcMember;
                        // A user counts as MC here in two cases: the viewer is MC and the user is
                        // the host id, or the user is the activity's mcMember.
                        if ((isSelfMc && hostUserId != null && userId == hostUserId.intValue())
                                || (mcMember != null && userId == mcMember.getUserId())) {
                            if (isClassicLayout) {
                                AppCompatImageView avatarMc = ((ActivityRoomBinding) activity.getBinding()).avatarMc;
                                RoomActivity.flyToView(container, flyingAvatar, avatarMc, new AvatarFlyEnd(userId, 3));
                            } else if (isPanelLayout) {
                                // Before the panel flight, the MC score text is refreshed. It
                                // comes from the viewer's own profile when the viewer is MC, and
                                // otherwise from mcMember's user meta.
                                if (activity.isSelfMc) {
                                    ((ActivityRoomBinding) activity.getBinding()).mcPanel.mcScore
                                            .setText(String.valueOf(activity.userProfile.getScore()));
                                } else {
                                    TextView mcScore = ((ActivityRoomBinding) activity.getBinding()).mcPanel.mcScore;
                                    RoomMember member = activity.mcMember;
                                    if (member != null) {
                                        RoomUserMeta userMeta = member.getUserMeta();
                                        if (userMeta != null) {
                                            score = userMeta.getScore();
                                        }
                                    }
                                    mcScore.setText(String.valueOf(score));
                                }
                                AppCompatImageView avatarMc = ((ActivityRoomBinding) activity.getBinding()).mcPanel.avatarMc;
                                RoomActivity.flyToView(container, flyingAvatar, avatarMc, new AvatarFlyEnd(userId, 4));
                            }
                        }
                        // Seat flights need the view model's current seat list. Without it this
                        // user is skipped, but the loop continues with the next one.
                        ArrayList seats = (ArrayList) activity.getRoomViewModel().seats.getValue();
                        if (seats == null) {
                            continue;
                        }
                        // A null or negative index means the user holds no seat and gets no seat
                        // flight.
                        Integer seatIndex = activity.findSeatIndex(userId);
                        if (seatIndex != null) {
                            int index = seatIndex;
                            if (index >= 0) {
                                RoomSeat seat = (RoomSeat) seats.get(index);
                                if (isClassicLayout) {
                                    RecyclerView.LayoutManager layoutManager = this.seatList.getLayoutManager();
                                    if (layoutManager == null) {
                                        continue;
                                    }
                                    // findViewByPosition returns null for a position that is not
                                    // currently laid out, such as a seat scrolled off screen, so
                                    // such a seat gets no flight.
                                    View itemView = layoutManager.findViewByPosition(index);
                                    if (itemView == null) {
                                        continue;
                                    }
                                    // Targets the seat's avatar view when the item has one, and
                                    // falls back to the whole item view. SeatFlyEnd receives code
                                    // 0 for the classic list.
                                    View avatarView = itemView.findViewById(R.id.imgAvatar);
                                    RoomActivity.flyToView(container, flyingAvatar,
                                            avatarView == null ? itemView : avatarView,
                                            new SeatFlyEnd(index, userId, activity, seat, 0));
                                    continue;
                                }
                                if (isPanelLayout) {
                                    RecyclerView.LayoutManager layoutManager = this.panelSeatList.getLayoutManager();
                                    if (layoutManager == null) {
                                        continue;
                                    }
                                    View itemView = layoutManager.findViewByPosition(index);
                                    if (itemView == null) {
                                        continue;
                                    }
                                    // Same lookup for the panel list, using the seatAvatar id and
                                    // code 1.
                                    View avatarView = itemView.findViewById(R.id.seatAvatar);
                                    RoomActivity.flyToView(container, flyingAvatar,
                                            avatarView == null ? itemView : avatarView,
                                            new SeatFlyEnd(index, userId, activity, seat, 1));
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Builds the step-1 runnable. Its parameter order puts seatList first and panelSeatList last,
     * which step 0 relies on when it swaps the two lists.
     */
    public AvatarFlyRunnable(RecyclerView seatList, ArrayList userIds, RoomActivity activity,
            ConstraintLayout container, ImageView flyingAvatar, ArrayList songs, Integer hostUserId,
            boolean isClassicLayout, boolean isPanelLayout, RecyclerView panelSeatList) {
        step = 1;
        this.seatList = seatList;
        this.userIds = userIds;
        this.activity = activity;
        this.container = container;
        this.flyingAvatar = flyingAvatar;
        this.songs = songs;
        this.hostUserId = hostUserId;
        this.isClassicLayout = isClassicLayout;
        this.isPanelLayout = isPanelLayout;
        this.panelSeatList = panelSeatList;
    }

    /**
     * Builds the step-2 runnable, which run() turns into the actual flights.
     */
    public AvatarFlyRunnable(ArrayList userIds, RoomActivity activity, ConstraintLayout container,
            ImageView flyingAvatar, ArrayList songs, Integer hostUserId, boolean isClassicLayout,
            boolean isPanelLayout, RecyclerView seatList, RecyclerView panelSeatList) {
        step = 2;
        this.userIds = userIds;
        this.activity = activity;
        this.container = container;
        this.flyingAvatar = flyingAvatar;
        this.songs = songs;
        this.hostUserId = hostUserId;
        this.isClassicLayout = isClassicLayout;
        this.isPanelLayout = isPanelLayout;
        this.seatList = seatList;
        this.panelSeatList = panelSeatList;
    }
}
