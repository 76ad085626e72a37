package app.image

import app.provider2.UserApiProvider
import app.viewmodel.ListViewModel

suspend fun ImageViewModel.loadConversation(
	inCurrentPage: Int,
	params: HashMap<String, Any?>
) {
	try {
		// Both the cast and currentRoom.value!! throw if unmet; like network errors, they reach
		// handleError and onPageLoaded is skipped.
		val result = (userRepository as UserApiProvider).api
			.getMediaConversation(currentRoom.value!! as Int, params)
			.results

		ListViewModel.showResults(this, inCurrentPage, result)
	} catch (exception: Exception) {
		ListViewModel.handleError(this, exception)
	}
}

suspend fun ImageViewModel.loadImages(
	inCurrentPage: Int,
	params: HashMap<String, String>
) {
	try {
		val result = (userRepository as UserApiProvider).api
			.images(params)
			.results
		ListViewModel.showResults(this, inCurrentPage, result)
	} catch (exception: Exception) {
		ListViewModel.handleError(this, exception)
	}
}

/**
 * Deletes the images whose ids are in [params] ("ids"). On success the list reloads from page 1;
 * a refused or failed request reports the generic error. The spinner is hidden either way.
 */
suspend fun ImageViewModel.deleteImages(params: HashMap<String, Any>) {
	try {
		val response = (userRepository as UserApiProvider).api.deleteImages(HashMap<String, Any?>(params))
		if (response.isSuccessful) {
			refresh()
		} else {
			errorState.setValue(com.fenmevik.karaoke.R.string.error_network)
		}
	} catch (exception: Exception) {
		ListViewModel.handleError(this, exception)
	} finally {
		loadingState.setValue(false)
	}
}
