package app.playing

import app.binding.log.logError

suspend fun RecordingDetailCoroutine(viewModel: MentionUsersViewModel, recordingId: Int, index:Int) {
    try {
        val response =
            viewModel.recordingRepository.api.getRecordingDetail(recordingId)
        response.results?.let { detail ->
            if( viewModel.pageSize == index )
                viewModel.mentionUsers.j(detail)
        }
    } catch (e: Exception) {
        viewModel.handleError(e)
    }
}
suspend fun RecordingDetailByUidCoroutine(viewModel: MentionUsersViewModel, recordingUid: Int, index:Int) {
    try {
        val response =
            viewModel.recordingRepository.api.getRecordingDetailByUId(recordingUid)
        // A null result publishes nothing.
        response.results?.let { detail ->
            if( viewModel.pageSize == index )
                viewModel.mentionUsers.j(detail)
        }
    } catch (e: Exception) {
        logError(e,"ByUid ")
        viewModel.handleError(e)
    }
}
