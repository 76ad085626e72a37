package app.image

import app.provider2.UserApiProvider
import app.viewmodel.handleError
import app.viewmodel.onPageLoaded

suspend fun ImageViewModel.loadConversation(
	inCurrentPage: Int,
	params: HashMap<String, Any>
) {
	try {
		// Both the cast and currentRoom.value!! throw if unmet; like network errors, they reach
		// handleError and onPageLoaded is skipped.
		val result = (userRepository as UserApiProvider).api
			.getMediaConversation(currentRoom.value!!, params)
			.results

		onPageLoaded(inCurrentPage, result)
	} catch (exception: Exception) {
		handleError(exception)
	}
}

suspend fun ImageViewModel.loadImages(
	inCurrentPage: Int,
	params: HashMap<String, Any>
) {
	try {
		val result = (userRepository as UserApiProvider).api
			.images(params)
			.results
		onPageLoaded(inCurrentPage, result)
	} catch (exception: Exception) {
		handleError(exception)
	}
}
