/*
 * Performs one suspending keyword task for SearchViewModel, chosen by mode: a write through Room,
 * a read of recent keywords into headerTags, or an API fetch into initSuggestTags. Only the API
 * branch catches exceptions; database failures propagate to the caller.
 */
package app.search

import app.viewmodel.ListViewModel

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.billing.DatabaseQuery
import app.billing.KeywordDao
import app.entity.KeywordEntity
import app.provider2.KeywordRepository

/**
 * Keyword work of the search screen; [mode] 0 runs the database operation, 2 loads the recent
 * keywords of the local table, newest first, and any other value loads the keywords ordered by
 * search count.
 */
class KeywordLoadContinuation(
    val viewModel: SearchViewModel,
    val mode: Int
) {
    suspend fun invokeSuspend() {
        when (mode) {
            0 -> {
                // Arguments false, true ask Room for a writable connection inside a transaction,
                // and the connection is handed to DatabaseQuery(0).
                performSuspending(
                    ((viewModel.keywordRepository as KeywordRepository).keywordDao as KeywordDao)._db as RoomDatabase,
                    false,
                    true
                ) { DatabaseQuery(0).invoke(it) }
            }

            2 -> {
                val db = ((viewModel.keywordRepository as KeywordRepository).keywordDao as KeywordDao)._db as RoomDatabase
                // Read-only connection without a transaction; the list the block returns is stored
                // in headerTags.
                viewModel.headerTags.value = performSuspending(db, true, false) { connection: androidx.sqlite.SQLiteConnection ->
                    val statement = connection.prepare("SELECT * FROM `keywords` ORDER BY `updatedAt` DESC LIMIT ?")
                    try {
                        // Binds the LIMIT placeholder, so at most 20 rows come back, newest
                        // updatedAt first.
                        statement.bindLong(1, 20L)
                        val names = statement.getColumnNames()
                        val list = ArrayList<KeywordEntity>()
                        while (statement.step()) {
                            // Columns are found by name on every row; a NULL id becomes null
                            // instead of the 0 that getLong would return.
                            val id = names.indexOf("id")
                            list.add(
                                KeywordEntity(
                                    if (statement.isNull(id)) null else statement.getLong(id),
                                    statement.getText(names.indexOf("name")),
                                    statement.getLong(names.indexOf("createdAt")),
                                    statement.getLong(names.indexOf("updatedAt"))
                                )
                            )
                        }
                        list
                    } finally {
                        // Closing in finally releases the statement even when stepping or reading
                        // a column throws.
                        statement.close()
                    }
                }
            }

            else -> {
                try {
                    val repository = viewModel.keywordRepository as KeywordRepository
                    // Passes 1 and the ordering string search_count DESC to the keywords call.
                    val apiResponse = repository.api.keywords(1, "search_count DESC")
                    val results = apiResponse.results
                    // A null results leaves initSuggestTags unchanged; otherwise the results are
                    // copied into a new ArrayList.
                    if (results != null) {
                        viewModel.initSuggestTags.value = ArrayList(results)
                    }
                } catch (e: Exception) {
                    // Any exception from the repository call is passed to
                    // ListViewModel.handleError instead of propagating.
                    ListViewModel.handleError(viewModel, e)
                }
            }
        }
    }
}
