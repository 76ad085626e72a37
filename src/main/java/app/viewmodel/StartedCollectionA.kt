package app.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.tasks.TaskContinuation
import kotlinx.coroutines.CoroutineScope

/**
 * Block launched for [BaseActivity] that repeats its work while the activity is at least started.
 */
internal class StartedCollectionA(
    private val activity: BaseActivity<*, *>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends until the activity is destroyed. The block reruns each time it reaches STARTED and
     * is cancelled when it drops below.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, TaskContinuation(
            activity, null, 17
        ))
    }
}
