package app.gift

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Block launched by the gift sheet for a gift to one member of a room, after the price was taken
 * off the sender's local balance. The answered room gift reaches the sheet through
 * [RoomViewModel.sendResult].
 */
class SendRoomGiftTask(
    val viewModel: RoomViewModel,
    val roomId: Int,
    val receiverId: Int,
    val giftId: Int,
    val quantity: Int,
    val uniqueId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.sendRoomGift(roomId, receiverId, giftId, quantity, uniqueId)
}
