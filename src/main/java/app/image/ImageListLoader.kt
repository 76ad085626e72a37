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
