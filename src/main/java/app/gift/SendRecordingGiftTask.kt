package app.gift

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Block launched by the gift sheet for a gift to a recording, after the price was taken off the
 * sender's local balance. The answer reaches the sheet through [RoomViewModel.sendResult].
 */
class SendRecordingGiftTask(
    val viewModel: RoomViewModel,
    val contentId: Int,
    val giftId: Int,
    val quantity: Int,
    val uniqueId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.sendRecordingGift(contentId, giftId, quantity, uniqueId)
}
