package app.room3;

import androidx.lifecycle.e0_2;

import app.chat.SuspendTask;
import app.member.MemberKeys;

import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.User;

import eg.f0_2;

import app.enums.RoomListTab;

import app.di.c2_2;

import ga.ViewModelScope;

import gv.Function1;

import hv.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import k0.SessionManager;

import app.viewmodel.ListViewModel;

import user.ApiService2;

public final class RoomViewModel extends ListViewModel {
    public c2_2 loadJob;
    public final ApiService2 roomRepository;
    public String keyword;
    public final e0_2 modeFilter;
    public final e0_2 roomLive;
    public final e0_2 usersLive;
    public final e0_2 loadingLive;
    public final e0_2 eventsLive;
    public final e0_2 messageLive;
    public final e0_2 mentionsLive;
    public final e0_2 recordingsLive;
    public final e0_2 filterLive;
    public final e0_2 likesLive;
    public final e0_2 followLive;
    public final e0_2 statusLive;
    public final e0_2 sortLive;
    public final e0_2 hostLive;
    public final e0_2 onlineLive;
    public final e0_2 likeSelects;
    public final e0_2 stateLive;
    public final e0_2 commentsLive;
    public final e0_2 errorLive;
    public final User currentUser;
    public final e0_2 giftsLive;
    public final e0_2 pagingLive;
    public final e0_2 countLive;
    public final e0_2 detailLive;
    public final e0_2 selectionLive;
    public final e0_2 resultLive;

    public RoomViewModel(ApiService2 roomRepository) {
        Intrinsics.g(roomRepository, "roomRepository");
        this.roomRepository = roomRepository;
        e0_2 modeLive = new e0_2();
        // The mode filter starts at RoomListTab.LIVE_LIST.
        modeLive.j(RoomListTab.LIVE_LIST.getMode());
        this.modeFilter = modeLive;
        this.roomLive = new e0_2();
        this.loadingLive = new e0_2();
        this.eventsLive = new e0_2();
        // Captured once, when the view model is created.
        this.currentUser = SessionManager.n();
        this.messageLive = new e0_2();
        this.mentionsLive = new e0_2();
        this.recordingsLive = new e0_2();
        this.filterLive = new e0_2();
        new e0_2();
        this.likesLive = new e0_2();
        this.followLive = new e0_2();
        this.statusLive = new e0_2();
        this.sortLive = new e0_2();
        new e0_2();
        this.hostLive = new e0_2();
        this.onlineLive = new e0_2();
        this.likeSelects = new e0_2();
        this.stateLive = new e0_2();
        this.commentsLive = new e0_2();
        this.errorLive = new e0_2();
        this.usersLive = new e0_2();
        this.countLive = new e0_2();
        this.detailLive = new e0_2();
        this.selectionLive = new e0_2();
        this.pagingLive = new e0_2();
        this.giftsLive = new e0_2();
        this.resultLive = new e0_2();
    }

    /**
     * Merges the two member lists by member key, keeping at most 20 entries. Entries of the first
     * list come first and take the data of the matching entry in the second list when there is one.
     */
    public static final ArrayList mergeMembers(RoomViewModel viewModel, List apiItems, ArrayList localItems) {
        // With no API items, local items are deduplicated by key, keeping the first of each, and
        // cut at 20.
        if (apiItems.isEmpty()) {
            HashSet seen = new HashSet<>();
            ArrayList result = new ArrayList<>(Math.min(localItems.size(), 20));
            for (RoomMember member : (ArrayList<RoomMember>) localItems) {
                if (!seen.add(MemberKeys.keyOf(member))) {
                    continue;
                }
                result.add(member);
                if (result.size() >= 20) {
                    break;
                }
            }
            return result;
        }
        // With API items but no local items, the result is empty.
        if (localItems.isEmpty()) {
            return new ArrayList<>();
        }
        // The first local entry per key wins. Later local duplicates are never used.
        LinkedHashMap localByKey = new LinkedHashMap<>();
        for (RoomMember member : (ArrayList<RoomMember>) localItems) {
            String key = MemberKeys.keyOf(member);
            if (!localByKey.containsKey(key)) {
                localByKey.put(key, member);
            }
        }

        HashSet seen = new HashSet<>();
        ArrayList merged = new ArrayList<>(localItems.size() + apiItems.size());
        // Example: API [A, B] and local [B2, C], where B2 shares B's key, merge to [A, B2, C]. API
        // order leads, and the local entry replaces its API match.
        for (RoomMember member : (List<RoomMember>) apiItems) {
            String key = MemberKeys.keyOf(member);
            // The seen set also keeps local entries already placed through apiItems out of the
            // tail loop.
            if (seen.add(key)) {
                RoomMember localMember = (RoomMember) localByKey.get(key);
                if (localMember != null) {
                    member = localMember;
                }
                merged.add(member);
            }
        }
        for (RoomMember member : (ArrayList<RoomMember>) localItems) {
            if (seen.add(MemberKeys.keyOf(member))) {
                merged.add(member);
            }
        }

        ArrayList result = new ArrayList<>(Math.min(merged.size(), 20));
        for (RoomMember member : (List<RoomMember>) su.e0_2.a0(merged, 20)) {
            result.add(member);
        }
        return result;
    }

    /**
     * Always requests page 1 of roomId.
     */
    public static void refreshMembers(RoomViewModel viewModel, int roomId) {
        HashMap params = new HashMap<>();
        params.put("page", (1));

        f0_2.u(ViewModelScope.o(viewModel), null, null,
                new RoomActionCoroutine(viewModel, roomId, params, null, 3), 3);
    }

    @Override
    public final void loadPage(int page) {
        HashMap params = new HashMap<>();
        params.put("page", String.valueOf(page));

        f0_2.u(ViewModelScope.o(this), null, null,
                new RoomListLoader(page, params, this, null), 3);
    }

    public final void loadRoom(int roomId, Function1 onComplete) {
        HashMap params = new HashMap<>();
        // The room id goes in the params, not in the coroutine's own arguments.
        params.put("room_id", roomId);

        f0_2.u(ViewModelScope.o(this), null, null,
                new SuspendTask(this, params, onComplete, null, 26), 3);
    }

    /**
     * is_uid is sent only when isHost is true. Otherwise the params stay empty and only userId
     * identifies the member.
     */
    public final void fetchRoomMember(int userId, boolean isHost, Function1 onComplete) {
        HashMap params = new HashMap<>();
        if (isHost) {
            params.put("is_uid", 1);
        }

        f0_2.u(ViewModelScope.o(this), null, null,
                new RoomDetailLoader(this, userId, params, onComplete, null, 0), 3);
    }

    public final void fetchUserStatus(int roomId, int userId, Function1 onComplete) {
        HashMap params = new HashMap<>();
        params.put("user_id", userId);

        f0_2.u(ViewModelScope.o(this), null, null,
                new RoomDetailLoader(this, roomId, params, onComplete, null, 1), 3);
    }

    /**
     * The params map is passed on as given, not copied here.
     */
    public final void sendRequest(int request, HashMap params, Function1 onComplete) {
        f0_2.u(ViewModelScope.o(this), null, null,
                new RoomDetailLoader(this, request, params, onComplete, null, 2), 3);
    }

    public final void updateOnlineCount(int roomId, int onlineCount) {
        HashMap params = new HashMap<>();
        params.put("online_count", onlineCount);

        f0_2.u(ViewModelScope.o(this), null, null,
                new RoomActionCoroutine(this, roomId, params, null, 7), 3);
    }

    /**
     * Same keyword/users value type as in MentionUsersViewModel, but with RoomMember entries. The
     * two classes are distinct, so an instance of one never equals an instance of the other.
     */
    public static final class MentionUsersResult {
        public final String keyword;
        public final ArrayList users;

        public MentionUsersResult(String keyword, ArrayList<RoomMember> users) {
            Intrinsics.g(keyword, "keyword");
            Intrinsics.g(users, "users");
            this.keyword = keyword;
            this.users = users;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof MentionUsersResult)) {
                return false;
            } else {
                MentionUsersResult that = (MentionUsersResult) other;
                if (!Intrinsics.b(this.keyword, that.keyword)) {
                    return false;
                } else {
                    return Intrinsics.b(this.users, that.users);
                }
            }
        }

        @Override
        public final int hashCode() {
            int result = this.keyword.hashCode() * 31;
            return result + this.users.hashCode();
        }

        @Override
        public final String toString() {
            return "MentionUsersResult(keyword=" + this.keyword + ", users=" + this.users + ")";
        }
    }
}
