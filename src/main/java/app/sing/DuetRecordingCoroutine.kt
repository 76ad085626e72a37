package app.sing

import androidx.room.util.performSuspending
import app.billing.RecordingInsertAction
import app.entity.RecordingEntity
import app.provider2.RecordingRepository
import app.viewmodel.ListViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The duet view model's recording requests. Mode 0 sends the duet invitations in [value] (the
 * request parameters) to the server; mode 1 saves the recording [value] to the local recordings
 * table, replacing a row with the same id. A failure goes to the view model's error state.
 */
class DuetRecordingCoroutine(
    private val viewModel: DuetViewModel,
    private val value: Any?,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val repository = viewModel.recordingRepository as RecordingRepository
            when (mode) {
                0 -> {
                    @Suppress("UNCHECKED_CAST")
                    repository.api.sendInviteDuet(value as HashMap<String, Any?>)
                }
                1 -> {
                    val dao = repository.recordingDao
                    performSuspending(dao.__db, false, true, RecordingInsertAction(dao, value as RecordingEntity, 0))
                }
                else -> throw IllegalArgumentException("No duet request mode $mode")
            }
        } catch (e: Exception) {
            e.message
            ListViewModel.handleError(viewModel, e)
        }
    }
}
