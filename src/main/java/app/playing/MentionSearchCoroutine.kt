/*
 * Waits briefly, then searches the user's followings for a keyword and posts the users, tagged
 * with that keyword, to the view model's errorState.
 */
package app.playing

import app.viewmodel.ListViewModel

import app.provider2.UserApiProvider

import app.binding.view.logMessage
import kotlinx.coroutines.delay

suspend fun MentionSearchCoroutine(keyword: String, viewModel: MentionUsersViewModel) {
    // delay is cancellable, so if the calling job is cancelled during the wait, no request is
    // sent.
    delay(250)
    val params: MutableMap<String, String> = HashMap()
    params["page"] = "1"
    // An empty keyword sends only the page, so the search runs without a filter.
    if (keyword.isNotEmpty()) {
        params["q"] = keyword
    }
    // A failed request is reported and ends the function before anything is posted.
    val response = try {
        (viewModel.userRepository as UserApiProvider).api.followings(HashMap(params))
    } catch (e: Exception) {
        ListViewModel.handleError(viewModel, e)
        return
    }

    try {
        response.results?.let { users ->
            logMessage("commentMention response keyword='$keyword' size=${users.size}")
            viewModel.errorState.setValue(
                MentionUsersViewModel.MentionUsersResult(keyword, ArrayList(users))
            )
        }
    } catch (e: Exception) {
        ListViewModel.handleError(viewModel, e)
    }
}
