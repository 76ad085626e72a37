package app.profile.actions

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Block launched when a finished daily task is tapped: collects its reward
 * (POST /v1/daily-task/collect-reward), whose answer reaches messageState.
 */
class TaskLogUpdateContinuation(
    val taskId: Int,
    val context: Context,
    val viewModel: RecordingViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = CollectRewardAction(taskId, context, viewModel)()
}
