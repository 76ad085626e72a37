/*
 * Asks the server to collect the reward of one daily task, sending the task id with this device's
 * id, and posts the response to the view model's message state; any exception goes to the view
 * model's error handler instead.
 */
package app.profile.actions

import android.content.Context
import app.binding.view.DeviceInfo
import app.provider2.UserApiProvider
import com.fenmevik.karaoke.data.remote.response.GetCollectedRewardResponse

class CollectRewardAction(
    private val dailyTaskId: Int,
    private val context: Context,
    private val viewModel: RecordingViewModel,
) {

    suspend operator fun invoke() {
        try {

            val params = hashMapOf<String, Any?>().apply {
                put("daily_task_id", dailyTaskId)
                put("unique_id", DeviceInfo.Helper.getDeviceId(context))
            }

            // If the user repository is not a UserApiProvider, the cast throws and the catch below
            // handles it like a failed request.
            val response : GetCollectedRewardResponse =
                (viewModel.userRepository as UserApiProvider).api.collectReward(params)

            viewModel.messageState.value = response
        } catch (e: Exception) {
            viewModel.handleError(e)
        }
    }

}
