/*
 * Backs the room screens. It holds the room, its config, songs, seats, members and many request
 * results as live data. It starts coroutine loaders in the view model's scope for the paged room
 * list, room and member details, room creation, member refresh and online counts. Many fields are
 * aliases of one live data instance, so a value set through one name reaches observers of all its
 * names. Four room refresh variants all call loadRoom, and two member lookups call
 * fetchUserStatus. Results come back through the live data or the Function1 callbacks passed in.
 */
package app.room3;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.member.MemberKeys;

import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.RoomConfig;
import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.RoomSeat;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.data.model.User;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.enums.RoomListTab;

import kotlinx.coroutines.Job;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import app.session.SessionManager;

import app.viewmodel.ListViewModel;

import user.ApiService2;

public final class RoomViewModel extends ListViewModel {
    public Job loadJob;
    public final ApiService2 roomRepository;
    public String keyword;
    /**
     * Starts at the live-list mode and is the same instance as listMode, so a mode set through
     * either name changes both.
     */
    public final MutableLiveData modeFilter;
    public final MutableLiveData roomLive;
    public final MutableLiveData usersLive;
    public final MutableLiveData loadingLive;
    public final MutableLiveData eventsLive;
    public final MutableLiveData messageLive;
    public final MutableLiveData mentionsLive;
    public final MutableLiveData recordingsLive;
    public final MutableLiveData filterLive;
    public final MutableLiveData likesLive;
    public final MutableLiveData followLive;
    public final MutableLiveData statusLive;
    public final MutableLiveData sortLive;
    public final MutableLiveData hostLive;
    public final MutableLiveData onlineLive;
    public final MutableLiveData likeSelects;
    public final MutableLiveData stateLive;
    public final MutableLiveData commentsLive;
    public final MutableLiveData errorLive;
    /**
     * Read once from SessionManager when the view model is built and not refreshed here; null if
     * nobody was signed in then.
     */
    public final User currentUser;
    public final MutableLiveData giftsLive;
    public final MutableLiveData pagingLive;
    public final MutableLiveData countLive;
    public final MutableLiveData detailLive;
    public final MutableLiveData selectionLive;
    public final MutableLiveData resultLive;
    // Live room state read by RoomActivity and its handlers.
    public final MutableLiveData<Room> room = new MutableLiveData<>();
    public final MutableLiveData<RoomConfig> roomConfig = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<RoomSong>> songs = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<RoomSeat>> seats = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<RoomMember>> members = new MutableLiveData<>();
    // The same live data under the names the room handlers use.
    public final MutableLiveData<ArrayList<RoomSong>> songQueue = songs;
    public final MutableLiveData<ArrayList<RoomSong>> playSongs = songs;
    public final MutableLiveData<ArrayList<RoomSong>> queueSongs = songs;
    public final MutableLiveData<Room> roomData = room;
    public final MutableLiveData<Room> roomLiveData = room;
    public final MutableLiveData<Room> currentRoom = room;
    public final MutableLiveData<ArrayList<RoomSeat>> seatList = seats;
    // The paged room list (ListViewModel.items) under the names the room list handlers use.
    public final MutableLiveData roomListLiveData = items;
    public final MutableLiveData membersLiveData = items;
    // The room the create screen made (room creation answers into the room live data).
    public final MutableLiveData<Room> createdRoom = room;
    public final MutableLiveData<ArrayList<RoomSong>> songQueueLiveData = songs;
    public final MutableLiveData<RoomConfig> config = roomConfig;
    public final MutableLiveData<RoomConfig> roomConfigData = roomConfig;
    /**
     * onlineUsers and _onlineUsers both point at members.
     */
    public final MutableLiveData<ArrayList<RoomMember>> onlineUsers = members;
    public final MutableLiveData<Room> _room = room;
    public final MutableLiveData<ArrayList<RoomMember>> _onlineUsers = members;
    /**
     * Object-typed holders with no initial value; observers get nothing until one is set.
     */
    public final MutableLiveData<Object> _mcApproved = new MutableLiveData<>();
    public final MutableLiveData<Object> _userDetail = new MutableLiveData<>();
    public final MutableLiveData<Object> _selectedUserDetail = new MutableLiveData<>();
    public final MutableLiveData<Object> _backgrounds = new MutableLiveData<>();
    /** URL of the background picked on the room background page, for the device type (RoomBackgroundSaver). */
    public final MutableLiveData<String> backgroundUrl = new MutableLiveData<>();
    public final MutableLiveData<Object> _rankingReceivers = new MutableLiveData<>();
    public final MutableLiveData<Object> _rankingRooms = new MutableLiveData<>();
    public final MutableLiveData<Object> _rankingSenders = new MutableLiveData<>();
    public final MutableLiveData<Object> ownerRoom = new MutableLiveData<>();
    // Results of the member role and block requests.
    // As the member sheet observes them: one answer stream per kind of change (granting and
    // revoking share one) and the failure of each.
    public final MutableLiveData<Object> roleResult = new MutableLiveData<>();
    public final MutableLiveData<Object> blockResult = new MutableLiveData<>();
    public final MutableLiveData<Object> speakBlockResult = new MutableLiveData<>();
    public final MutableLiveData<Object> singerResult = new MutableLiveData<>();
    public final MutableLiveData<Throwable> roleError = new MutableLiveData<>();
    public final MutableLiveData<Throwable> blockError = new MutableLiveData<>();
    public final MutableLiveData<Throwable> speakBlockError = new MutableLiveData<>();
    /**
     * The block pair shares blockResult and the speech-block pair shares speakBlockResult, just as
     * the role pair shares roleResult.
     */
    public final MutableLiveData<Object> addRoleLiveData = roleResult;
    public final MutableLiveData<Object> removeRoleLiveData = roleResult;
    public final MutableLiveData<Object> blockLiveData = blockResult;
    public final MutableLiveData<Object> unblockLiveData = blockResult;
    public final MutableLiveData<Object> blockSpeechLiveData = speakBlockResult;
    public final MutableLiveData<Object> unblockSpeechLiveData = speakBlockResult;
    public final MutableLiveData<Object> searchKeyword = new MutableLiveData<>();
    // The song search text of the room's song picker; each song tab searches with it.
    public final MutableLiveData<String> queryLive = new MutableLiveData<>();
    // The member the room member sheet shows (its role, singer and block flags and its user).
    public final MutableLiveData<RoomMember> selectedMember = new MutableLiveData<>();
    /** The last online count sent for a room (source: the room id). */
    public final MutableLiveData<CountEvent> onlineCountLiveData = new MutableLiveData<>();
    public final MutableLiveData listMode;
    public final MutableLiveData mentionUsers;
    // The repository under the name the room coroutines use.
    public final ApiService2 repository;

    public RoomViewModel(ApiService2 roomRepository) {
        Intrinsics.checkNotNullParameter(roomRepository, "roomRepository");
        this.roomRepository = roomRepository;
        // repository and roomRepository hold the same instance.
        this.repository = roomRepository;
        MutableLiveData modeLive = new MutableLiveData();
        modeLive.setValue(RoomListTab.LIVE_LIST.getMode());
        this.modeFilter = modeLive;
        this.listMode = modeLive;
        this.roomLive = new MutableLiveData();
        this.loadingLive = new MutableLiveData();
        this.eventsLive = new MutableLiveData();
        this.currentUser = SessionManager.getCurrentUser();
        this.messageLive = new MutableLiveData();
        this.mentionsLive = new MutableLiveData();
        // mentionUsers and mentionsLive are one instance.
        this.mentionUsers = this.mentionsLive;
        this.recordingsLive = new MutableLiveData();
        this.filterLive = new MutableLiveData();
        new MutableLiveData();
        this.likesLive = new MutableLiveData();
        this.followLive = new MutableLiveData();
        this.statusLive = new MutableLiveData();
        this.sortLive = new MutableLiveData();
        new MutableLiveData();
        this.hostLive = new MutableLiveData();
        this.onlineLive = new MutableLiveData();
        this.likeSelects = new MutableLiveData();
        this.stateLive = new MutableLiveData();
        this.commentsLive = new MutableLiveData();
        this.errorLive = new MutableLiveData();
        this.usersLive = new MutableLiveData();
        this.countLive = new MutableLiveData();
        this.detailLive = new MutableLiveData();
        this.selectionLive = new MutableLiveData();
        this.pagingLive = new MutableLiveData();
        this.giftsLive = new MutableLiveData();
        this.resultLive = new MutableLiveData();
    }

    /**
     * Merges the two member lists by member key, keeping at most 20 entries. Entries of the first
     * list come first and take the data of the matching entry in the second list when there is one.
     */
    public static final ArrayList<RoomMember> mergeMembers(RoomViewModel viewModel, List apiItems, ArrayList localItems) {
        // Without API items the local list alone is used: repeated keys keep their first entry and
        // the result stops at 20.
        if (apiItems.isEmpty()) {
            HashSet seen = new HashSet<>();
            ArrayList result = new ArrayList<>(Math.min(localItems.size(), 20));
            for (RoomMember member : (ArrayList<RoomMember>) localItems) {
                // HashSet.add returns false for a key already seen, so later duplicates are
                // skipped.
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
        // With API items but no local items, the result is the API items, cut at 20.
        if (localItems.isEmpty()) {
            return new ArrayList<>(CollectionsKt.take(apiItems, 20));
        }
        // containsKey keeps the first local entry per key, so a later local duplicate never
        // replaces it.
        LinkedHashMap localByKey = new LinkedHashMap<>();
        for (RoomMember member : (ArrayList<RoomMember>) localItems) {
            String key = MemberKeys.keyOf(member);
            if (!localByKey.containsKey(key)) {
                localByKey.put(key, member);
            }
        }

        HashSet seen = new HashSet<>();
        // Sized for the case where no keys are shared.
        ArrayList merged = new ArrayList<>(localItems.size() + apiItems.size());
        for (RoomMember member : (List<RoomMember>) apiItems) {
            String key = MemberKeys.keyOf(member);
            // seen also drops repeated keys within apiItems, and then tells the local pass which
            // keys to skip.
            if (seen.add(key)) {
                RoomMember localMember = (RoomMember) localByKey.get(key);
                if (localMember != null) {
                    // Worked example: api [A, B] and local [B2, C], where B2 shares B's key, give
                    // [A, B2, C].
                    member = localMember;
                }
                merged.add(member);
            }
        }
        // Local entries without an API match follow, in local order.
        for (RoomMember member : (ArrayList<RoomMember>) localItems) {
            if (seen.add(MemberKeys.keyOf(member))) {
                merged.add(member);
            }
        }

        ArrayList result = new ArrayList<>(Math.min(merged.size(), 20));
        // The cap applies after merging, so API-ordered entries take the 20 places before
        // local-only ones.
        for (RoomMember member : (List<RoomMember>) CollectionsKt.take(merged, 20)) {
            result.add(member);
        }
        return result;
    }

    public static void refreshMembers(RoomViewModel viewModel, int roomId) {
        HashMap params = new HashMap<>();
        // The page goes in as the Integer 1 here, while loadPage sends a String;
        // RoomActionCoroutine gets mode 3, the room id and this map.
        params.put("page", (1));

        // The returned Job is not kept, so loadJob is not updated by this launch.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new RoomActionCoroutine(3, viewModel, roomId, params).invoke(continuation));
    }

    @Override
    public final void loadPage(int page) {
        HashMap params = new HashMap<>();
        // The page number is sent as its decimal text, e.g. 2 becomes "2".
        params.put("page", String.valueOf(page));

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new RoomListLoader(page, params, this).load(continuation));
    }

    /**
     * Creates the user's room (POST /v1/rooms/create) with its name, image and privacy (0 public,
     * 1 with a passcode, which goes with it); the created room arrives in createdRoom, a failure in
     * the error state.
     */
    public final void createRoom(String name, String image, int privacy, String password) {
        HashMap<String, Object> params = new HashMap<>();
        // A null name or image is left out of the map; privacy is always sent.
        if (name != null) params.put("name", name);
        if (image != null) params.put("image", image);
        params.put("privacy", privacy);
        // The password is added only for privacy 1. A password given with privacy 0 is dropped,
        // and with privacy 1 even a null password is put under the key.
        if (privacy == 1) params.put("password", password);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new RoomFetchCoroutine(0, this, params).invoke(continuation));
    }

    /** Loads the room the signed-in user owns into ownerRoom (a suspend call for Kotlin). */
    public final Object loadRoomOwner(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Runs the owner loader on the caller's continuation instead of launching, so it completes
        // as part of the calling coroutine.
        return new RoomOwnerLoader(this, 0).load(continuation);
    }

    public final void loadRoom(int roomId, Function1 onComplete) {
        HashMap params = new HashMap<>();
        // room_id is boxed as an Integer; RoomDetailLoader gets mode 0 with the room id, this map
        // and the caller's callback.
        params.put("room_id", roomId);

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new RoomDetailLoader(this, roomId, params, onComplete, 0).load(continuation));
    }

    /**
     * Reloads the room; the callback receives the room and applies what it needs (state, mode or
     * config).
     */
    public final void refreshRoomState(int roomId, boolean silent, Function1 onComplete) {
        loadRoom(roomId, onComplete);
    }

    public final void refreshRoom(int roomId, boolean silent, Function1 onComplete) {
        loadRoom(roomId, onComplete);
    }

    /**
     * Like refreshRoomState and refreshRoom, this and updateRoomConfig reload the whole room
     * through loadRoom with the same room_id request.
     */
    public final void updateRoomMode(int roomId, Function1 onComplete) {
        loadRoom(roomId, onComplete);
    }

    public final void updateRoomConfig(int roomId, Function1 onComplete) {
        loadRoom(roomId, onComplete);
    }

    /** Loads one member of the room (by user id) for the handlers. */
    public final void loadRoomMember(int roomId, int userId, Function1 onComplete) {
        // loadRoomMember, loadRoomUser and fetchUserStatus all send the same request: mode 1 with
        // the user id and room_id.
        fetchUserStatus(roomId, userId, onComplete);
    }

    public final void loadRoomUser(int roomId, int userId, Function1 onComplete) {
        fetchUserStatus(roomId, userId, onComplete);
    }

    /**
     * Sends no room_id and adds is_uid=1 only for a host. The user id takes the place loadRoom
     * gives the room id, with the same mode 0.
     */
    public final void fetchRoomMember(int userId, boolean isHost, Function1 onComplete) {
        HashMap params = new HashMap<>();
        if (isHost) {
            params.put("is_uid", 1);
        }

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new RoomDetailLoader(this, userId, params, onComplete, 0).load(continuation));
    }

    /**
     * Loads member [userId] of room [roomId] (GET /v1/rooms/user/{userId}?room_id=) into
     * selectedMember; a failed request leaves it as it was.
     */
    public final void loadMemberDetail(int roomId, int userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        // Casts the loaded value to RoomMember and makes it the selected member.
        Function1<Object, kotlin.Unit> onLoaded = member -> {
            selectedMember.setValue((RoomMember) member);
            return kotlin.Unit.INSTANCE;
        };
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new RoomDetailLoader(this, userId, params, onLoaded, 1).load(continuation));
    }

    public final void fetchUserStatus(int roomId, int userId, Function1 onComplete) {
        HashMap params = new HashMap<>();
        params.put("room_id", roomId);

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new RoomDetailLoader(this, userId, params, onComplete, 1).load(continuation));
    }

    public final void updateRoom(int roomId, HashMap params, Function1 onComplete) {
        // Mode 3; the caller builds every parameter, and nothing is added here.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new RoomDetailLoader(this, roomId, params, onComplete, 3).load(continuation));
    }

    /**
     * Updates the room's settings with params; onComplete gets the updated room, or null on failure.
     */
    public final void sendRequest(int request, HashMap params, Function1 onComplete) {
        // request fills the slot where other methods pass a room or user id, with mode 2.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new RoomDetailLoader(this, request, params, onComplete, 2).load(continuation));
    }

    public final void updateOnlineCount(int roomId, int onlineCount) {
        HashMap params = new HashMap<>();
        // The count travels as online_count to RoomActionCoroutine mode 7.
        params.put("online_count", onlineCount);
        // Published before the request starts, so observers see CountEvent(roomId, onlineCount) at
        // once, whether or not the request later succeeds.
        onlineCountLiveData.setValue(new CountEvent(roomId, onlineCount));

        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new RoomActionCoroutine(7, this, roomId, params).invoke(continuation));
    }

    /**
     * A separate type from MentionUsersViewModel.MentionUsersResult, holding RoomMember lists.
     * Because equals checks instanceof this class, results of the two kinds never compare equal.
     */
    public static final class MentionUsersResult {
        public final String keyword;
        public final ArrayList users;

        public MentionUsersResult(String keyword, ArrayList<RoomMember> users) {
            Intrinsics.checkNotNullParameter(keyword, "keyword");
            Intrinsics.checkNotNullParameter(users, "users");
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
                if (!Intrinsics.areEqual(this.keyword, that.keyword)) {
                    return false;
                } else {
                    // Null-safe list equality: the same members in the same order.
                    return Intrinsics.areEqual(this.users, that.users);
                }
            }
        }

        @Override
        public final int hashCode() {
            // 31 * hash(keyword) + hash(users), consistent with equals; e.g. keyword hash 1 and
            // list hash 4 give 35.
            int result = this.keyword.hashCode() * 31;
            return result + this.users.hashCode();
        }

        @Override
        public final String toString() {
            return "MentionUsersResult(keyword=" + this.keyword + ", users=" + this.users + ")";
        }
    }
}
