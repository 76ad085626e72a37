/*
 * Carries out actions from the seat queue sheet, with one zero-argument callback per kind bound to
 * the RoomSeatQueueFragment. Kind 0 toggles the session user's seat. If that user already holds a
 * seat in the fragment's seat list, the RoomActivity releases it and announces it on the socket.
 * Otherwise a new seat entry is built and either placed straight onto the first empty seat when
 * the room joins automatically, or appended to the queue and sent to the server. Kind 1 opens the
 * seat-mode picker for users with canControl, and the default kind returns the host activity.
 */
package app.room.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.binding.view.AppUtilsKt;
import app.enums.JoinPolicy;
import app.enums.MessageChannelType;
import app.enums.SeatStatus;
import app.session.SessionManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.RecordingCallback2;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.common.SocketEmitTask2;
import com.fenmevik.karaoke.data.model.Bag;
import com.fenmevik.karaoke.data.model.Item;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.RoomSeat;
import com.fenmevik.karaoke.data.model.RoomSeatUser;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;

public final class RoomSeatAction implements Function0 {
    /**
     * 0 joins or leaves, 1 opens the seat mode picker, and any other value returns the activity.
     */
    public final int kind;
    public final RoomSeatQueueFragment owner;

    public RoomSeatAction(RoomSeatQueueFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind1 = kind;
        Unit unit = Unit.INSTANCE;
        RoomSeatQueueFragment owner = this.owner;
        switch (kind1) {
            case 0:
                {
                    RoomSeatQueueFragment.Companion companion = RoomSeatQueueFragment.Companion;
                    // The seat list is read from createViewModel() here, while the queue work
                    // below uses activity.getViewModel(). A null list skips straight to the join
                    // path.
                    Iterable seats = (ArrayList) owner.createViewModel().seats.getValue();
                    Object found = null;
                    if (seats != null) {
                        // Look for the seat already taken by the current user
                        Iterator iterator = seats.iterator();
                        Object candidate;
                        Integer seatUserId;
                        User currentUser;
                        // Linear search for the first seat whose user id equals the session user's
                        // id. Both sides are boxed Integers compared with areEqual, so a seat with
                        // no user matches when there is also no session user.
                        do {
                            if (!iterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = iterator.next();
                            RoomSeatUser seatUser = ((RoomSeat) candidate).getUser();
                            seatUserId = seatUser != null ? Integer.valueOf(seatUser.getId()) : null;
                            // The session user is fetched again on every pass of the loop.
                            currentUser = SessionManager.getCurrentUser();
                        } while (!Intrinsics.areEqual(seatUserId, currentUser != null ? Integer.valueOf(currentUser.getId()) : null));
                        RoomSeat ownSeat = (RoomSeat) candidate;
                        if (ownSeat != null) {
                            RoomHost host = owner.listener;
                            Unit result;
                            if (host != null) {
                                RoomActivity activity = (RoomActivity) host;
                                // Leaving: the seat is dropped locally by its user id first. The
                                // leave is then emitted with the seat, a member built for the
                                // session user and the room id.
                                activity.removeSeatUser(ownSeat.getUserId());
                                RoomRealtimeManager realtime = activity.getAppPreferences();
                                int roomId = activity.roomId;
                                RoomMember member = activity.buildSelfMember();
                                realtime.runOnSocket(new RecordingCallback2(ownSeat, member, realtime, roomId));
                                result = unit;
                            } else {
                                // With no listener nothing is released. The join path below also
                                // needs the listener, so the call ends without effect.
                                result = null;
                            }
                            if (result != null) {
                                return unit;
                            }
                        }
                    }
                    RoomHost listener = owner.listener;
                    if (listener != null) {
                        Integer seatIndex = owner.seatIndex;
                        RoomActivity activity = (RoomActivity) listener;
                        AppUtilsKt.logMessage("requestToSeat " + seatIndex);
                        User user = SessionManager.getCurrentUser();
                        if (user != null) {
                            int maxPosition = 0;
                            // Seat number is one-based: seatIndex 2 gives number 3, and a null
                            // seatIndex gives 1.
                            int number = (seatIndex != null ? seatIndex.intValue() : 0) + 1;
                            int id = user.getId();
                            long uid = user.getUid();
                            String fullName = user.getFullName();
                            int level = user.getLevel();
                            // Seat type and role come from the activity's view of this user, not
                            // from the User object.
                            int seatType = activity.getSeatType(user.getId());
                            int role = activity.getRoleOf(user.getId());
                            String avatar = user.getAvatar();
                            Bag frameAvatar = user.getFrameAvatar();
                            Item item;
                            String frameImage;
                            // Frame image and radius stay null when the user has no frame bag or
                            // the bag has no item.
                            if (frameAvatar != null && (item = frameAvatar.getItem()) != null) {
                                frameImage = item.getImage();
                            } else {
                                frameImage = null;
                            }
                            Bag frameAvatar2 = user.getFrameAvatar();
                            Item item2;
                            Float radiusPercent;
                            if (frameAvatar2 != null && (item2 = frameAvatar2.getItem()) != null) {
                                radiusPercent = item2.getRadiusPercent();
                            } else {
                                radiusPercent = null;
                            }
                            RoomSeatUser seatUser = new RoomSeatUser(id, uid, fullName, level, seatType, role, true, false, null,
                                    avatar, frameImage, radiusPercent);
                            Iterable allSeats = (ArrayList) activity.getViewModel().seats.getValue();
                            if (allSeats != null) {
                                // Highest position currently in the queue
                                Iterator positions = allSeats.iterator();
                                Integer highest;
                                if (!positions.hasNext()) {
                                    highest = null;
                                } else {
                                    highest = ((RoomSeat) positions.next()).getPosition();
                                    while (positions.hasNext()) {
                                        Integer position = ((RoomSeat) positions.next()).getPosition();
                                        if (highest.compareTo(position) < 0) {
                                            highest = position;
                                        }
                                    }
                                }
                                if (highest != null) {
                                    maxPosition = highest;
                                }
                            }
                            // The new entry goes after every existing position. A highest position
                            // of 5 gives 6, and an empty or null list leaves maxPosition at 0, so
                            // the first entry gets 1.
                            int nextPosition = maxPosition + 1;
                            int roomId = activity.roomId;
                            int userId = user.getId();
                            // A queued entry starts with SeatStatus.Empty; the approve path in
                            // SeatQueueAction later sets it to Sitting.
                            int status = SeatStatus.Empty.getStatus();
                            RoomSeat newSeat = new RoomSeat(roomId, userId, number, seatUser, 0, nextPosition, status);
                            Room room = activity.getViewModel().room.getValue();
                            if (room != null) {
                                Integer onSeatMode = room.getOnSeatMode();
                                int mode = JoinPolicy.Auto.getMode();
                                // Only a room whose onSeatMode equals JoinPolicy.Auto skips the
                                // queue; a null room or a null mode takes the queue path below.
                                if (onSeatMode != null && onSeatMode.intValue() == mode) {
                                    Iterable seatList = (ArrayList) activity.getViewModel().seatList.getValue();
                                    if (seatList != null) {
                                        for (Object next : seatList) {
                                            // The first seat in seatList with Empty status wins,
                                            // in list order. The result is stored in the outer
                                            // found variable, which is still null at this point.
                                            if (((RoomSeat) next).getStatus() == SeatStatus.Empty.getStatus()) {
                                                found = next;
                                                break;
                                            }
                                        }
                                        RoomSeat emptySeat = (RoomSeat) found;
                                        if (emptySeat != null) {
                                            BottomSheetDialogFragment sheet = activity.zSeatQueueFragment;
                                            if (sheet != null) {
                                                sheet.dismiss();
                                            }
                                            // Seat numbers are one-based while seatCurrentUser
                                            // takes an index, so an empty seat numbered 4 is
                                            // requested as 3. The queue sheet is dismissed first,
                                            // and the newSeat entry built above is discarded.
                                            activity.seatCurrentUser(emptySeat.getNumber() - 1);
                                            return unit;
                                        }
                                    }
                                    // Auto mode with no empty seat falls back to queuing with the
                                    // same steps as the non-auto path: add locally, recount,
                                    // refresh the open queue sheet if any, then emit the seat with
                                    // SocketEmitTask2 and trailing argument 3.
                                    activity.addSeat(newSeat);
                                    activity.updateSeatQueueCount();
                                    RoomSeatQueueFragment queue = activity.zSeatQueueFragment;
                                    if (queue != null) {
                                        queue.refreshSeatQueue();
                                    }
                                    RoomRealtimeManager realtime = activity.getAppPreferences();
                                    int socketRoomId = activity.roomId;
                                    realtime.runOnSocket(new SocketEmitTask2(newSeat, realtime, socketRoomId, 3));
                                    return unit;
                                }
                            }
                            // Non-auto path: the seat is added to local state before the socket
                            // emit, so the queue count and sheet show it without waiting for the
                            // server.
                            activity.addSeat(newSeat);
                            activity.updateSeatQueueCount();
                            RoomSeatQueueFragment queue = activity.zSeatQueueFragment;
                            if (queue != null) {
                                queue.refreshSeatQueue();
                            }
                            RoomRealtimeManager realtime = activity.getAppPreferences();
                            int socketRoomId = activity.roomId;
                            realtime.runOnSocket(new SocketEmitTask2(newSeat, realtime, socketRoomId, 3));
                        }
                    }
                    return unit;
                }
            case 1:
                // Users without canControl get no response at all: no sheet and no message.
                if (owner.canControl) {
                    FragmentActivity host = owner.getActivity();
                    if (host != null) {
                        RoomSeatModeFragment.Companion companion = RoomSeatModeFragment.Companion;
                        String title = owner.getString(R.string.txt_room_select_seat_mode);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                        int type = MessageChannelType.ROOM_SEAT_MODE.getType();
                        companion.getClass();
                        RoomSeatModeFragment fragment = new RoomSeatModeFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", title);
                        bundle.putInt("type", type);
                        // The picker is built with its no-argument constructor plus an arguments
                        // Bundle, so the title and type survive the system recreating the
                        // fragment.
                        fragment.setArguments(bundle);
                        fragment.show(host.getSupportFragmentManager(), "ROOM_SETTING_MODE_FRAGMENT");
                    }
                }
                return unit;
            default:
                {
                    RoomSeatQueueFragment.Companion companion = RoomSeatQueueFragment.Companion;
                    // requireActivity throws IllegalStateException when the fragment is not
                    // attached, instead of returning null.
                    return owner.requireActivity();
                }
        }
    }
}
