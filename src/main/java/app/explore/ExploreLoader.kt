package app.explore

import app.util2.AppUtils

suspend fun ExploreRecordingViewModel.loadExplores() {
    try {
        val params = HashMap<String, Any?>()
        val response = recordingRepository.api.explores(params)
        // The `!!` throws when results is null, so an empty response is logged and handled like
        // any failed request.
        recordingsLiveData.value = response.results!!
    } catch (e: Exception) {
        AppUtils.logError(e, "loadExplores")
        handleError(e)
    }
}

suspend fun ExploreRecordingViewModel.loadSuggestionUsers() {
    try {
        val params = HashMap<String, String>()
        val response = userRepository.api.suggestFriends(params)
        loadingLiveData.value = response.results!!
    } catch (e: Exception) {
        AppUtils.logError(e, "loadSuggestionUsers")
        handleError(e)
    }
}
