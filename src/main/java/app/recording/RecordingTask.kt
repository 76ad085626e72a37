package app.recording

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.provider2.RecordingRepository
import app.sing.RecordingLoader
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The recording menu's look-up (kind 2, the one the menu starts): the local row that the published recording
 * [recordingId] was made from (the recordings table's `recordingId` column), posted to
 * [RecordingListViewModel.localRecording], where the profile list's RecordingActionHandler kind 4 shows the menu's extra
 * row for it. Without such a row nothing is posted.
 */
class RecordingTask(val viewModel: RecordingListViewModel, val recordingId: Int, completion: Continuation<*>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = (viewModel.recordingRepository as RecordingRepository).recordingDao
        val rowId = performSuspending(dao.__db, true, false) { connection: SQLiteConnection ->
            connection.prepare("SELECT id FROM recordings WHERE recordingId = ? LIMIT 1").use { statement ->
                statement.bindLong(1, recordingId.toLong())
                if (statement.step()) statement.getLong(0) else null
            }
        } ?: return
        viewModel.localRecording.value = performSuspending(dao.__db, true, false, RecordingLoader(dao, rowId, 1))
    }
}
