package app.room3;

import androidx.lifecycle.MutableLiveData;

import app.chat.ListLoadContinuation;

import com.fenmevik.karaoke.data.model.RoomMember;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;

import app.enums.MemberRoleFilter;
import app.enums.RoomRole;


import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.viewmodel.ListViewModel;


import user.ApiService2;

/**
 * Paged room member list with online and role filters.
 */
public final class RoomMemberViewModel extends ListViewModel {
    public final ApiService2 roomRepository;
    public final MutableLiveData onlineFilter;
    public final MutableLiveData roleFilter;
    public final MutableLiveData membersLive;
    public final MutableLiveData rolesLive;
    // The same live data under the names the member list loader reads: the room whose members
    // load, and the users to leave out of the online list.
    public final MutableLiveData<Integer> roomId;
    public final MutableLiveData<List<Object>> existingUsers;
    /** How many users the room reported online with the last online page. */
    public final MutableLiveData<Integer> onlineCount = new MutableLiveData<>();
    /** The listed members (the paged list, ListViewModel.items) under the name the member actions read. */
    public final MutableLiveData members = items;

    public RoomMemberViewModel(ApiService2 roomRepository) {
        Intrinsics.checkNotNullParameter(roomRepository, "roomRepository");
        this.roomRepository = roomRepository;
        MutableLiveData onlineLive = new MutableLiveData();
        // The online filter is seeded from MemberRoleFilter.ONLINE and the role filter from
        // RoomRole.MEMBER.
        onlineLive.setValue(MemberRoleFilter.ONLINE.getType());
        this.onlineFilter = onlineLive;
        MutableLiveData roleLive = new MutableLiveData();
        roleLive.setValue(RoomRole.MEMBER.getRole());
        this.roleFilter = roleLive;
        this.membersLive = new MutableLiveData();
        this.rolesLive = new MutableLiveData();
        this.roomId = this.membersLive;
        this.existingUsers = this.rolesLive;
    }

    /** Drops the members whose user is already in the loaded list, except for state 1. */
    public static final List filterOutMembers(RoomMemberViewModel viewModel, int state,
                                        ArrayList models) {
        // State 1 or null models return models unchanged. Otherwise a new list is built.
        if (state != 1 && models != null) {
            Iterable members = (List) viewModel.items.getValue();
            HashSet userIds;
            if (members != null) {
                ArrayList ids = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(members, 10));
                for (RoomMember member : (Iterable<RoomMember>) members) {
                    ids.add(Integer.valueOf(member.getUserId()));
                }
                userIds = kotlin.collections.CollectionsKt.toHashSet(ids);
            } else {
                userIds = new HashSet<>();
            }

            ArrayList result = new ArrayList<>();
            Iterator iterator = models.iterator();
            while (iterator.hasNext()) {
                Object model = iterator.next();
                // Only users already in items are dropped. Duplicates within models itself are all
                // kept.
                if (!userIds.contains(((RoomMember) model).getUserId())) {
                    result.add(model);
                }
            }
            return result;
        }
        return models;
    }

    /**
     * Invites user [userId] to seat [seatIndex] (0-based) of room [roomId] over the room channel;
     * the room answers with the updated seats, where the seat shows as Inviting.
     */
    public final void invite(int roomId, int userId, int seatIndex) {
        com.fenmevik.karaoke.data.model.RoomSeat seat = new com.fenmevik.karaoke.data.model.RoomSeat(
                roomId, userId, seatIndex + 1, null, 0, seatIndex, app.enums.SeatStatus.Inviting.getStatus());
        com.fenmevik.karaoke.data.common.RoomRealtimeManager.getInstance().postSeatUpdate("invite-seat", roomId, seat, null);
    }

    /** The online page's rows less the users already listed (page 1 keeps them all). */
    public final List buildOnlineItems(int page, List results) {
        return filterOutMembers(this, page, results == null ? null : new ArrayList(results));
    }

    /** Keeps the room's online [count] and shows the page's rows. */
    public final void onOnlineUsersLoaded(int page, int count, List items) {
        onlineCount.setValue(count);
        onPageLoaded(page, items);
    }

    @Override
    public final void loadPage(int page) {
        HashMap params = new HashMap<>();
        // The page number is sent as a string.
        params.put("page", String.valueOf(page));

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ListLoadContinuation(this, params, page, 4));
    }
}
