package app.search

import app.billing.DatabaseQuery
import app.billing.KeywordDao
import app.provider2.KeywordRepository
import com.bumptech.glide.d_2

/**
 * Keyword work of the search screen; [mode] 0 runs the database operation,
 * any other value loads the keywords ordered by search count.
 */
class KeywordLoadContinuation(
    val viewModel: SearchViewModel,
    val mode: Int
) {
    suspend fun invokeSuspend() {
        when (mode) {
            0 -> {
                d_2.C(
                    ((viewModel.keywordRepository as KeywordRepository)._keywordDao as KeywordDao).database,
                    false,
                    true,
                    DatabaseQuery(0)
                )
            }

            else -> {
                // Any exception goes to handleError rather than out of the coroutine.
                try {
                    val repository = viewModel.keywordRepository as KeywordRepository
                    // Asks for page 1, most searched first.
                    val apiResponse = repository.api.keywords(1, "search_count DESC")
                    val results = apiResponse.results
                    // Null results leave popularKeywords unchanged.
                    if (results != null) {
                        viewModel.popularKeywords.j(results)
                    }
                } catch (e: Exception) {
                    viewModel.handleError(e)
                }
            }
        }
    }
}
