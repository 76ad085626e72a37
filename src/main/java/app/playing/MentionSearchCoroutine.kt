package app.playing

import app.binding.view.logMessage
import kotlinx.coroutines.delay

suspend fun MentionSearchCoroutine(keyword: String, viewModel: MentionUsersViewModel) {
    // delay() can be cancelled, so a search cancelled within 250 ms never sends a request.
    delay(250)
    val params: MutableMap<String, String> = HashMap()
    params["page"] = "1"
    // With no keyword, "q" is left out and the first page comes back unfiltered.
    if (keyword.isNotEmpty()) {
        params["q"] = keyword
    }
    val response = try {
        viewModel.userRepository.api.followings(params)
    } catch (e: Exception) {
        viewModel.handleError(e)
        return
    }

    try {
        response.results?.let { users ->
            logMessage("commentMention response keyword='$keyword' size=${users.size}")
            viewModel.errorState.j(
                MentionUsersViewModel.MentionUsersResult(keyword, users)
            )
        }
    } catch (e: Exception) {
        viewModel.handleError(e)
    }
}
