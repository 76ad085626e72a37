package app.gift

import app.provider2.FollowApiProvider
import app.room3.RoomViewModel
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Makes member [userId] of room [roomId] a lead singer ([isSinger] 1) or takes that away (0),
 * POST /v1/rooms/singer/{roomId}. The answer goes to the view model's singerResult; a failure to
 * its error state. The last constructor argument is the coroutine the call form of the member
 * sheet hands over; the block runs in the scope it is launched in.
 */
class RoomSingerCoroutine(
    private val roomId: Int,
    private val userId: Int,
    private val isSinger: Int,
    private val viewModel: RoomViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = (viewModel.roomRepository as FollowApiProvider).api.roomSetSinger(roomId, userId, isSinger)
            viewModel.singerResult.value = response
        } catch (e: Exception) {
            AppUtils.logError(e, StringBuilder("setSinger "))
            viewModel.handleError(e)
        }
    }
}
