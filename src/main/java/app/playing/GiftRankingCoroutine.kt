/*
 * Loads the first page of a recording's gift ranking, numbers each entry by its position and pads
 * the list to five rows before posting it to the view model's loadState. A second function sends a
 * play count update for a recording. Both pass any exception to ListViewModel.handleError instead
 * of throwing it.
 */
package app.playing

import app.viewmodel.ListViewModel

import app.provider2.RecordingApiProvider
import app.provider2.RecordingRepository

import com.fenmevik.karaoke.data.model.Present

suspend fun GiftRankingCoroutine(viewModel: MentionUsersViewModel, recordingId:Int) {
    try {
        val response = (viewModel.recordingRepository as RecordingRepository).api.getRecordingGiftRanking(recordingId, 1)
        val presents = response.results
        val rankSize = 5
        val fullPresents = ArrayList<Present>()
        presents?.let {
            // Each returned id is overwritten with its 1-based position, so ids are ranks, not
            // server ids.
            presents.forEachIndexed { index, dto ->
                dto.id = index + 1
                fullPresents.add(dto)
            }
        }
        val size = fullPresents.size
        // For example, 3 results get placeholders with ids 4 and 5, so the list always has at
        // least five rows.
        if( size < rankSize ) {
            for (i in 1 .. rankSize - size ) {
                fullPresents.add(
                    Present(size + i, 0, null, 0, 0, null, 0, 0, "", "")
                )
            }
        }
        // The list is posted only while currentPage still equals this recordingId, so a late
        // response for another recording is dropped.
        if( viewModel.currentPage == recordingId  )
            viewModel.loadState.setValue( fullPresents )
    } catch (e: Exception) {
        ListViewModel.handleError(viewModel, e)
    }
}

suspend fun IncrementPlayCountCoroutine(viewModel: MentionUsersViewModel, recordingId:Int) {
    try {
        val playCount: MutableMap<String, String> = HashMap()
        // The update body carries only play_count set to "1".
        playCount["play_count"] = "1"

        (viewModel.recordingRepository as RecordingRepository).api.updateRecording(recordingId, HashMap(playCount))

    } catch (e: Exception) {
        ListViewModel.handleError(viewModel, e)
    }
}
