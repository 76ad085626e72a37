/*
 * Four suspend extensions make fire-and-forget room calls for the current user: add to history,
 * favorite, MC registration and unfavorite. Each one casts roomRepository to the FollowApiProvider
 * type, awaits the api call and discards the result. Failures are only logged and never reach
 * handleError or any holder, so callers get no signal. RoomUserActionCoroutine wraps one of these
 * calls as a suspend block taking a CoroutineScope and picks the call from kind when invoked.
 */
package app.room3

import app.provider2.FollowApiProvider as RoomRepositoryImpl
import app.util2.AppUtils

/**
 * Any exception from the cast or the network call is caught here, so a failed history entry never
 * cancels the caller.
 */
suspend fun RoomViewModel.addHistory(roomId: Int) {
    try {
        (roomRepository as RoomRepositoryImpl).api.roomAddHistory(roomId)
    } catch (ex: Exception) {
        AppUtils.logError(ex, StringBuilder("addHistory "))
    }
}

suspend fun RoomViewModel.favorite(roomId: Int) {
    try {
        (roomRepository as RoomRepositoryImpl).api.roomFavorite(roomId)
    } catch (ex: Exception) {
        AppUtils.logError(ex, StringBuilder("favorite "))
    }
}

suspend fun RoomViewModel.mcRegister(roomId: Int) {
    try {
        (roomRepository as RoomRepositoryImpl).api.roomMCRegister(roomId, HashMap<String, Any?>())
    } catch (ex: Exception) {
        AppUtils.logError(ex, StringBuilder("mc register "))
    }
}

suspend fun RoomViewModel.unFavorite(roomId: Int) {
    try {
        (roomRepository as RoomRepositoryImpl).api.roomUnFavorite(roomId)
    } catch (ex: Exception) {
        AppUtils.logError(ex, StringBuilder("unFavorite "))
    }
}

/**
 * One of the room calls above for [roomId] as a launchable block: [kind] 0 adds the room to the
 * history, 1 favorites it, 2 registers as MC and any other value unfavorites it.
 */
class RoomUserActionCoroutine(
    private val viewModel: RoomViewModel,
    private val roomId: Int,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            0 -> viewModel.addHistory(roomId)
            1 -> viewModel.favorite(roomId)
            2 -> viewModel.mcRegister(roomId)
            else -> viewModel.unFavorite(roomId)
        }
    }
}
