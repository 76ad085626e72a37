package app.playing

import app.provider2.GiftRepository
import app.viewmodel.ListViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import obtemex.GiftViewModel

/**
 * Loads page [page] of the fan-gift ranking for [viewModel]: its recording live data holds the
 * RecordingRecipient code (a recording's or a receiver's senders), its gifts live data the id. The
 * rows go to ListViewModel.showResults; a failure goes to the view model's error state.
 */
class GiftRankingCoroutine(
    private val viewModel: GiftViewModel,
    private val page: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val type = viewModel.recording.value as Int
            val id = viewModel.gifts.value as Int
            val results = (viewModel.repository as GiftRepository).fetchGiftRanking(type, id, page)
            ListViewModel.showResults(viewModel, page, results)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ListViewModel.handleError(viewModel, e)
        }
    }
}
