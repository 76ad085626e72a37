/*
 * Runs one of three suspending tasks, picked by the constructor that built the job: loading a
 * recording into a SingViewModel, saving a search keyword for a SearchViewModel, or calling a
 * block after a delay. The private constructor packs each task's inputs into source and argument,
 * and run casts them back according to caseId. Database work goes through Room's performSuspending
 * with the DAO's database.
 */
package app.sing

import app.billing.KeywordDao as KeywordDaoImpl
import app.billing.KeywordTransaction
import app.billing.RecordingDao as RecordingDaoImpl
import app.entity.KeywordEntity
import kotlinx.coroutines.delay
import app.query.ProductLookup
import app.provider2.KeywordRepository as KeywordRepositoryImpl
import app.provider2.RecordingRepository as RecordingRepositoryImpl
import app.search.SearchViewModel
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.entity.RecordingEntity

class ResultPostingJob private constructor(
    private val caseId: Int,
    private val time: Long,
    private val source: Any?,
    private val argument: Any?
) {
    // Waits for the given time, then runs the block with the argument.
    constructor(time: Long, block: suspend (Any?) -> Any?, argument: Any?) : this(2, time, block, argument)

    // Loads the recording with the given id into the view model.
    constructor(viewModel: SingViewModel, time: Long) : this(0, time, null, viewModel)

    // Stores the query as the most recent search keyword.
    constructor(viewModel: SearchViewModel, query: String, time: Long) : this(1, time, viewModel, query)

    suspend fun run(): Any? {
        when (caseId) {
            0 -> {
                val vm = argument as SingViewModel
                try {
                    val liveData = vm.recording
                    val dao = (vm.recordingRepository as RecordingRepositoryImpl).recordingDao as RecordingDaoImpl
                    // This is a read-only call outside a transaction. The time value is what
                    // RecordingLoader receives to find the recording, and a null result is posted
                    // to the view model as is.
                    val result = performSuspending(dao.__db, true, false, RecordingLoader(dao, time, 1))
                    liveData.setValue(result as RecordingEntity?)
                } catch (e: Exception) {
                    e.message
                    vm.handleError(e)
                }
            }

            1 -> {
                val query = argument as String
                val vm = source as SearchViewModel

                val dao = (vm.keywordRepository as KeywordRepositoryImpl).keywordDao as KeywordDaoImpl

                // Finds a keyword already stored under this query. If one exists, it goes to
                // KeywordTransaction with mode 0 in a write transaction before the new entry is
                // written with mode 1, and the new entry's created and updated times are both set
                // to time.
                val existing = performSuspending(dao._db as RoomDatabase, true, false, ProductLookup(query, 1))

                if (existing != null) {
                    performSuspending(dao._db, false, true, KeywordTransaction(dao, existing as KeywordEntity, 0))
                }

                val keywordEntity = KeywordEntity(
                    name = query,
                    createdAt = time,
                    updatedAt = time
                )

                performSuspending(dao._db, false, true, KeywordTransaction(dao, keywordEntity, 1))

            }

            else -> {
                // Only this branch returns the block's own result; the other two branches fall
                // through to return Unit.
                delay(time)
                @Suppress("UNCHECKED_CAST")
                return (source as suspend (Any?) -> Any?)(argument)
            }
        }
        return Unit
    }
}
