/*
 * Loads the explore screen's data into ExploreRecordingViewModel: the explore list, suggested
 * users, and one recording list per category. Each loader casts the view model's repository to a
 * concrete provider and calls its API. Any exception, including a failed cast or a null results
 * field hit by !!, is logged with the loader's name and passed to ListViewModel.handleError.
 */
package app.explore

import app.viewmodel.ListViewModel

import app.provider2.UserApiProvider

import app.provider2.RecordingApiProvider
import app.provider2.RecordingRepository

import app.enums.RecordingCategory
import app.util2.AppUtils

/**
 * Sends an empty parameter map. The results replace recordingsLiveData, which makes this a full
 * reload rather than an appended page.
 */
suspend fun ExploreRecordingViewModel.loadExplores() {
    try {
        val params = HashMap<String, Any?>()
        val response = (recordingRepository as RecordingRepository).api.explores(params)
        recordingsLiveData.value = response.results!!
    } catch (e: Exception) {
        AppUtils.logError(e, StringBuilder("loadExplores"))
        ListViewModel.handleError(this, e)
    }
}

/**
 * Works like loadExplores, but uses the user provider, and suggestedUsers receives the results.
 */
suspend fun ExploreRecordingViewModel.loadSuggestionUsers() {
    try {
        val params = HashMap<String, String>()
        val response = (userRepository as UserApiProvider).api.suggestFriends(params)
        suggestedUsers.value = response.results!!
    } catch (e: Exception) {
        AppUtils.logError(e, StringBuilder("loadSuggestionUsers"))
        ListViewModel.handleError(this, e)
    }
}

/**
 * Loads one explore section: [type] is the section's RecordingCategory, [limit] the row count its
 * layout shows (0 leaves it to the server). The result goes to that category's LiveData.
 */
suspend fun ExploreRecordingViewModel.loadTrending(type: Int, limit: Int) {
    try {
        val params = HashMap<String, Any?>()
        params["type"] = type
        // Any limit of zero or below leaves the key out. For example, type =
        // RecordingCategory.THREE.type with limit 6 sends {type, limit=6}, and the results land in
        // recordingsThree.
        if (limit > 0) params["limit"] = limit
        val results = (recordingRepository as RecordingRepository).api.exploresRecordingByCategory(params).results
        // A type outside the ten categories gives a null target, so the fetched results are
        // dropped without error.
        val target = when (type) {
            RecordingCategory.ONE.type -> recordingsOne
            RecordingCategory.TWO.type -> recordingsTwo
            RecordingCategory.THREE.type -> recordingsThree
            RecordingCategory.FOUR.type -> recordingsFour
            RecordingCategory.FIVE.type -> recordingsFive
            RecordingCategory.SIX.type -> recordingsSix
            RecordingCategory.SEVEN.type -> recordingsSeven
            RecordingCategory.EIGHT.type -> recordingsEight
            RecordingCategory.NINE.type -> recordingsNine
            RecordingCategory.TEN.type -> recordingsTen
            else -> null
        }
        // A null results field leaves the section's current list untouched. Otherwise the list is
        // copied into a new ArrayList before it is published.
        if (results != null) target?.value = ArrayList(results)
    } catch (e: Exception) {
        AppUtils.logError(e, StringBuilder("loadTrending"))
        ListViewModel.handleError(this, e)
    }
}
