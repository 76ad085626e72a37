/*
 * Loads one page of a list as a suspend block run with a CoroutineScope, with the integer argument
 * `variant` choosing one of six loaders. Each loader casts `repository` to a specific view model
 * and reads a LiveData value as its key, returning silently if that value is null. It then calls
 * an API through that view model's repository with `params` and passes `roomId`, used as the page
 * number, plus the results to the view model. Any exception goes to `onLoadError`. Loaders add
 * keys to `params` in place, so the caller's map keeps them afterwards.
 */
package app.chat

import app.avatar.AvatarFrameViewModel
import app.enums.ContactSource
import app.enums.ItemCategory
import app.enums.MemberRoleFilter
import app.enums.MicQueueMode
import app.enums.RoomRole
import io.RecordingViewModel
import app.provider2.RoomApiProvider
import app.provider2.RecordingRepository
import app.provider2.FollowApiProvider
import app.provider2.UserApiProvider
import app.room3.RoomMemberViewModel
import app.user.list.UserListViewModel
import app.viewmodel.ListViewModel
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope

/**
 * Loads one page of a list for the view model that [variant] selects and hands the results
 * (or the failure) back to that view model.
 */
class ListLoadContinuation(val repository: ListViewModel, val roomId: Int, val params: HashMap<String, Any?>, val variant: Int) : suspend (CoroutineScope) -> Unit {

    /**
     * Takes `params` before the Int and only reorders the arguments, so both argument orders build
     * the same object.
     */
    constructor(repository: ListViewModel, params: HashMap<String, Any?>, roomId: Int, variant: Int) : this(repository, roomId, params, variant)

    /**
     * The launch forms the view models use, with the completion slot of a suspend block; it is
     * always null when the block is created, as launch supplies its own.
     */
    constructor(repository: ListViewModel, roomId: Int, params: HashMap<String, Any?>, continuation: kotlin.coroutines.Continuation<*>?, variant: Int) : this(repository, roomId, params, variant)

    /**
     * Drops the continuation argument, as the form above does, with `params` placed before
     * `roomId`.
     */
    constructor(repository: ListViewModel, params: HashMap<String, Any?>, roomId: Int, continuation: kotlin.coroutines.Continuation<*>?, variant: Int) : this(repository, roomId, params, variant)

    /**
     * Variants 0 to 4 map to named loaders, and every other value, negative ones included, loads
     * avatar bags.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        when (variant) {
            0 -> loadPageOne()
            1 -> loadPageTwo()
            2 -> loadFollowList()
            3 -> loadRecordingList()
            4 -> loadRoomMembers()
            else -> {
                loadAvatarBags()
            }
        }
    }

    private suspend fun loadPageOne() {
        val vm = repository as ConversationViewModel
        try {
            // When no conversation id is set, the block ends without calling either callback, so
            // the view model is told nothing.
            val conversationId = vm.dataLiveData.value as Int? ?: return
            val page = roomId
            // Only an exact `true` proceeds, and both null and false end the load silently.
            if (vm.statusLiveData.value != true) return
            val results = (vm.conversationRepository as RoomApiProvider).api.getMessageMedias(conversationId, params).results
            vm.onPageLoaded(page, results)
        } catch (e: Exception) {
            e.message
            vm.onLoadError(e)
        }
    }

    private suspend fun loadPageTwo() {
        val vm = repository as ConversationViewModel2
        try {
            // The value of `pages`, cast to Int, serves as the conversation id here.
            val conversationId = vm.pages.value as Int? ?: return
            val page = roomId
            val results = (vm.conversationRepository as RoomApiProvider).api.getMembersConversation(conversationId, params).results
            vm.onPageLoaded(page, results)
        } catch (e: Exception) {
            e.message
            vm.onLoadError(e)
        }
    }

    private suspend fun loadFollowList() {
        val vm = repository as UserListViewModel
        try {
            val type = vm.searchTypeLiveData.value ?: return
            val page = roomId
            // If the type matches none of the three sources, nothing is requested and neither
            // callback runs.
            if (type == ContactSource.FIND_FRIEND.type) {
                // Because of generic erasure the cast to a String map is unchecked and does not
                // check the values already in `params`.
                val results = (vm.userRepository as UserApiProvider).api.suggestFriends(params as HashMap<String, String>).results
                vm.onPageLoaded(page, results)
            } else if (type == ContactSource.FOLLOWING.type) {
                val userId = vm.pageLiveData.value as Int?
                if (userId != null) {
                    // An id of 0 or below sends no `follower_id`, though `from` is still added
                    // when present. For example, id 0 with from set sends only `from`.
                    if (userId > 0) {
                        params["follower_id"] = userId.toString()
                    }
                    val from = vm.loadingLiveData.value
                    if (from != null) {
                        params["from"] = from
                    }
                }
                val results = (vm.userRepository as UserApiProvider).api.followings(params as HashMap<String, String>).results
                vm.onPageLoaded(page, results)
            } else if (type == ContactSource.FOLLOWER.type) {
                val userId = vm.pageLiveData.value as Int?
                if (userId != null && userId > 0) {
                    params["user_id"] = userId.toString()
                }
                val results = (vm.userRepository as UserApiProvider).api.followers(params as HashMap<String, String>).results
                vm.onPageLoaded(page, results)
            }
        } catch (e: Exception) {
            vm.onLoadError(e)
        }
    }

    private suspend fun loadRecordingList() {
        val vm = repository as RecordingViewModel
        try {
            // A null item id ends the load with no callback.
            val itemId = vm.itemId.value ?: return
            val page = roomId
            val results = (vm.repository as RecordingRepository).api.recordingRanking(itemId, params).results
            vm.onPageLoaded(page, results)
        } catch (e: Exception) {
            vm.onLoadError(e)
        }
    }

    private suspend fun loadRoomMembers() {
        val vm = repository as RoomMemberViewModel
        try {
            val id = vm.roomId.value ?: return
            val page = roomId
            // This `when` has no else branch, so an unrecognised filter makes no request and calls
            // neither callback.
            when (vm.onlineFilter.value) {
                MemberRoleFilter.ONLINE.type -> {
                    // Online users are asked for sorted by position in descending order.
                    params["sortBy"] = "position"
                    params["sortType"] = "DESC"
                    val results = (vm.roomRepository as FollowApiProvider).api.getRoomUsersOnline(id, params).results
                    // the count is taken before users already in the list are filtered out
                    val count = results?.size ?: 0
                    // Users already shown are removed from this page so they are not listed twice.
                    // For example, with 20 returned and 3 already present, items are built from 17
                    // while the count stays 20.
                    val existing = vm.existingUsers.value
                    if (existing != null && results != null) {
                        (results as MutableList).removeAll { existing.contains(it) }
                    }
                    val items = vm.buildOnlineItems(page, results)
                    vm.onOnlineUsersLoaded(page, count, items)
                }
                MemberRoleFilter.ADMIN.type -> {
                    // Admins are fetched through the general member endpoint, filtered by role.
                    params["role"] = RoomRole.ADMIN.role
                    val results = (vm.roomRepository as FollowApiProvider).api.getRoomMembers(id, params).results
                    vm.onPageLoaded(page, results)
                }
                MemberRoleFilter.SINGER.type -> {
                    params["is_singer"] = 1
                    val results = (vm.roomRepository as FollowApiProvider).api.getRoomMembers(id, params).results
                    vm.onPageLoaded(page, results)
                }
                MemberRoleFilter.MC.type -> {
                    // Room admins and owners request `MC_ALL`, and any other role, null included,
                    // requests `MC`.
                    if (vm.roleFilter.value == RoomRole.ADMIN.role || vm.roleFilter.value == RoomRole.OWNER.role) {
                        params["is_mc"] = MicQueueMode.MC_ALL.type
                    } else {
                        params["is_mc"] = MicQueueMode.MC.type
                    }
                    val results = (vm.roomRepository as FollowApiProvider).api.getRoomMembers(id, params).results
                    vm.onPageLoaded(page, results)
                }
                MemberRoleFilter.BLOCK.type -> {
                    // The blocklist uses its own endpoint and adds no filter keys.
                    val results = (vm.roomRepository as FollowApiProvider).api.getRoomBlocklist(id, params).results
                    vm.onPageLoaded(page, results)
                }
            }
        } catch (e: Exception) {
            vm.onLoadError(e)
        }
    }

    private suspend fun loadAvatarBags() {
        val vm = repository as AvatarFrameViewModel
        try {
            // The selected frame value is used as the item category, and categories other than
            // frame and medal do nothing.
            val type = vm.selectedFrame.value ?: return
            val page = roomId
            if (type == ItemCategory.FRAME_AVATAR.type) {
                params["type"] = type
                val results = (vm.userRepository as UserApiProvider).api.getBags(params).results
                vm.onPageLoaded(page, results)
            } else if (type == ItemCategory.MEDAL.type) {
                params["type"] = type
                // The value of `pageNumber` is sent as `user_id` only when it is non-null, and
                // avatar frames never send a user id.
                val userId = vm.pageNumber.value
                if (userId != null) {
                    params["user_id"] = userId
                }
                val results = (vm.userRepository as UserApiProvider).api.getBags(params).results
                vm.onPageLoaded(page, results)
            }
        } catch (e: Exception) {
            // The failure is reported to the same view model whose load was attempted.
            vm.onLoadError(e)
        }
    }
}
