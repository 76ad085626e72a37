package app.room.ui

import app.databinding.RankingBaseBinding as ScrollableListBinding
import app.viewmodel.BaseFragment
import kotlinx.coroutines.delay

/**
 * Waits 500 ms; the binding must be a ScrollableListBinding.
 */
internal class PagerResetCoroutine(private val fragment : BaseFragment<*, *>) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form the ranking handler launches (continuation and selector are the launch block's). */
    constructor(fragment: BaseFragment<*, *>, continuation: kotlin.coroutines.Continuation<*>?, kind: Int) : this(fragment)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        // Wait before scrolling
        delay(500)
        // Scroll to top
        (fragment.binding as ScrollableListBinding).recyclerView.scrollToPosition(0)
    }
}
