package app.recording

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies of the recording list merged by kind. Kind 2 sends a like of recording [id]:
 * [text] is the likeable type and [value] the like status; it answers the request's results.
 */
class DecreaseVolumeAction(
    private val owner: Any,
    private val id: Int,
    private val text: String,
    private val value: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        2 -> (owner as RecordingListViewModel).recordingRepository.api.like(id, text, value).results
        else -> throw IllegalArgumentException("unknown recording action kind $kind")
    }
}
