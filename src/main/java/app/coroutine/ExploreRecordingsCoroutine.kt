package app.coroutine

import androidx.room.util.performSuspending
import app.billing.RecordingListQuery
import app.draft.DraftViewModelActions
import app.provider2.RecordingRepository
import app.viewmodel.ListViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads page [page] of the drafts list: the recordings table's drafts (status 0, newest first) in
 * one page, so any later page is empty and ends the paging. A failure goes to the list's error
 * state.
 */
class ExploreRecordingsCoroutine(
    private val page: Int,
    private val viewModel: DraftViewModelActions,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            if (page > 1) {
                ListViewModel.showResults(viewModel, page, emptyList<Any?>())
                return
            }
            val dao = (viewModel.recordingRepository as RecordingRepository).recordingDao
            val drafts = performSuspending(dao.__db, true, false, RecordingListQuery(dao, 1)) as List<*>?
            ListViewModel.showResults(viewModel, page, drafts)
        } catch (e: Exception) {
            ListViewModel.handleError(viewModel, e)
        }
    }
}
