package app.search2

import app.provider2.KeywordRepository
import app.viewmodel.ListViewModel
import java.util.HashMap

/** Loads one page of songs matching the query in [params] (name, page) into the list. */
suspend fun SongSearchViewModel.SongSearchPageTask(page: Int, params: HashMap<String, Any?>) {
    try {
        val response = (searchRepository as KeywordRepository).api.searchSongs(params)
        ListViewModel.showResults(this, page, response.results)
    } catch (exc: Exception) {
        ListViewModel.handleError(this, exc)
    }
}
