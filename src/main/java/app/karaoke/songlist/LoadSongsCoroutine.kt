/*
 * Extension functions on SongListViewModel fetch one page of songs from songRepository and pass
 * its results with the page number to onPageLoaded. Cancellation is rethrown so the coroutine
 * still stops, and any other exception goes to handleError instead of escaping.
 */
package app.karaoke.songlist

import com.fenmevik.karaoke.data.remote.response.GetListResponse
import app.enums.FeedTab
import java.util.concurrent.CancellationException
import app.viewmodel.ListViewModel

suspend fun SongListViewModel.loadSongs(page: Int, query: HashMap<String, String?>) {
    try {
        // The MUSIC_SONGS tab type selects musicSongs, and any other listType value, including
        // null, falls through to songs.
        val response = when (listType.value) {
            FeedTab.MUSIC_SONGS.type -> songRepository.musicSongs(query)
            else -> songRepository.songs(query)
        }
        onPageLoaded(page, response.results)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        handleError(e)
    }
}

suspend fun SongListViewModel.loadSearchSongs(page: Int, query: HashMap<String, String?>) {
    try {
        // Both list kinds use the same search endpoint
        val searchResp: GetListResponse<*> = if (listType.value == FeedTab.MUSIC_SONGS.type) {
            songRepository.searchSongs(query)
        } else {
            songRepository.searchSongs(query)
        }
        onPageLoaded(page, searchResp.results)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        handleError(e)
    }
}
