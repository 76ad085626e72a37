/*
 * Fetches a recording's detail by id or by uid and posts it to the view model's mentionUsers. The
 * result is posted only if the request index still equals pageSize, and failures go to
 * ListViewModel.handleError.
 */
package app.playing

import app.viewmodel.ListViewModel

import app.provider2.RecordingApiProvider
import app.provider2.RecordingRepository

import app.util2.AppUtils

suspend fun RecordingDetailCoroutine(viewModel: MentionUsersViewModel, recordingId: Int, index:Int) {
    try {
        val response =
            (viewModel.recordingRepository as RecordingRepository).api.getRecordingDetail(recordingId)
        response.results?.let { detail ->
            if( viewModel.pageSize == index )
                viewModel.mentionUsers.setValue(detail)
        }
    } catch (e: Exception) {
        ListViewModel.handleError(viewModel, e)
    }
}
/**
 * Works the same as the id-based version but looks the recording up by uid, and it also logs
 * failures.
 */
suspend fun RecordingDetailByUidCoroutine(viewModel: MentionUsersViewModel, recordingUid: Int, index:Int) {
    try {
        val response =
            (viewModel.recordingRepository as RecordingRepository).api.getRecordingDetailByUId(recordingUid)
        response.results?.let { detail ->
            if( viewModel.pageSize == index )
                viewModel.mentionUsers.setValue(detail)
        }
    } catch (e: Exception) {
        // The "ByUid " prefix tells this path's errors apart in the log.
        AppUtils.logError(e, StringBuilder("ByUid "))
        ListViewModel.handleError(viewModel, e)
    }
}
