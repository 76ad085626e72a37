package app.room3;

import androidx.lifecycle.MutableLiveData;

import app.chat.ListLoadContinuation;

import com.fenmevik.karaoke.data.model.RoomMember;

import eg.f0_2;

import app.enums.MemberRoleFilter;
import app.enums.RoomRole;

import ga.ViewModelScope;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.viewmodel.ListViewModel;

import su.w_2;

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

    public RoomMemberViewModel(ApiService2 roomRepository) {
        Intrinsics.checkNotNullParameter(roomRepository, "roomRepository");
        this.roomRepository = roomRepository;
        MutableLiveData onlineLive = new MutableLiveData();
        // The online filter is seeded from MemberRoleFilter.ONLINE and the role filter from
        // RoomRole.MEMBER.
        onlineLive.j(MemberRoleFilter.ONLINE.getType());
        this.onlineFilter = onlineLive;
        MutableLiveData roleLive = new MutableLiveData();
        roleLive.j(RoomRole.MEMBER.getRole());
        this.roleFilter = roleLive;
        this.membersLive = new MutableLiveData();
        this.rolesLive = new MutableLiveData();
    }

    /** Drops the members whose user is already in the loaded list, except for state 1. */
    public static final List filterOutMembers(RoomMemberViewModel viewModel, int state,
                                        ArrayList models) {
        // State 1 or null models return models unchanged. Otherwise a new list is built.
        if (state != 1 && models != null) {
            Iterable members = (ArrayList) viewModel.items.d();
            HashSet userIds;
            if (members != null) {
                ArrayList ids = new ArrayList<>(w_2.l(members, 10));
                for (RoomMember member : (Iterable<RoomMember>) members) {
                    ids.add(Integer.valueOf(member.getUserId()));
                }
                userIds = su.e0_2.d0(ids);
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

    @Override
    public final void loadPage(int page) {
        HashMap params = new HashMap<>();
        // The page number is sent as a string.
        params.put("page", String.valueOf(page));

        f0_2.u(ViewModelScope.o(this), null, null,
                new ListLoadContinuation(this, params, page, null, 4), 3);
    }
}
