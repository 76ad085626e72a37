/*
 * Holds one suspend action per receiver type, each taking a single Int id, and SingActionCoroutine
 * picks one by the receiver's runtime type. The view-model actions post results or errors to
 * LiveData and pass exceptions to handleError. The comment deletions call the remote API, and the
 * video and fragment actions wait briefly before touching playback or the adapter.
 */
package app.sing

import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Privacy
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity
import app.comment.CommentListViewModel
import app.profile.actions.RecordingViewModel
import app.room.ui.RoomMemberFragment
import app.sync.ConversationViewModelHolder
import app.songdetail.SongDetailViewModel
import comment.CommentViewModel
import kotlinx.coroutines.delay
import app.binding.view.logMessage
import app.provider2.LixiApiProvider
import app.provider2.UserApiProvider

/**
 * Waits 16 ms, then clears playbackCore on both paths; only when the controls are locked does it
 * also cancel tracking, stop recording and report SEEKING.
 */
suspend fun SingVideoActivity.seekStopSingVideo(targetId: Int) {
    delay(16)

    if (!isControlsLocked) {
        playbackCore = null
        return
    }

    val songEndMs = targetId

    playbackCore = null

    debugLogger.cancel("seek_start_tracking")

    stopRecording(songEndMs)

    // isControlsLocked is read again after stopRecording has run, so SEEKING is reported only if
    // the lock is still held at that point.
    if (isControlsLocked) {
        onPlayerStateChanged(FlowState.SEEKING)
    }

    logMessage("[SingVideoActivity][seek] transition_stopped songEndMs=$songEndMs")
}

suspend fun SongDetailViewModel.loadSongDetail(targetId: Int) {
    try {
        val response = songRepository.songDetail(targetId)
        // A null results posts nothing, so observers keep the previously posted song.
        if (response.results != null)
            songLiveData.postValue(response.results)
    } catch (e: Exception) {
        e.message
        handleError(e)
    }
}

suspend fun RoomMemberFragment.delayThenNotify(targetId: Int) {
    // Waits 100 ms, then refreshes only the row at targetId, which is used here as an adapter
    // position.
    delay(100)
    getAdapter().notifyItemChanged(targetId)
}

// Privacy ids: 0 = public, 2 = friends, 1 = private
suspend fun ConversationViewModelHolder.loadPrivacyOptions(targetId: Int) {
    try {
        // Options are built in the order public, friends, private, and only the one whose id
        // equals targetId is marked selected; an id outside 0 to 2 selects none.
        val privacyList = ArrayList<Privacy>()
        privacyList.add(
            Privacy(
                0,
                R.string.text_public,
                R.string.text_public_description,
                R.drawable.ic_public,
                targetId == 0
            )
        )

        privacyList.add(
            Privacy(
                2,
                R.string.text_friend,
                R.string.text_friend_description,
                R.drawable.ic_friends,
                targetId == 2
            )
        )

        privacyList.add(
            Privacy(
                1,
                R.string.text_private,
                R.string.text_private_description,
                R.drawable.ic_lock,
                targetId == 1
            )
        )

        privacyLiveData.postValue(privacyList)
    } catch (e: Exception) {
        handleError(e)
    }
}

/**
 * With no try/catch, an API failure, or a repository that is not a LixiApiProvider, throws to the
 * launching scope.
 */
suspend fun CommentViewModel.deleteCommentRemote(targetId: Int) {
    (commentRepository as LixiApiProvider).api.deleteComment(targetId)
}

suspend fun RecordingViewModel.loadUserVisit(targetId: Int) {
    try {
        val params = HashMap<String, Any?>()
        // is_visit=1 goes with the detail request, and a null results posts nothing.
        params["is_visit"] = 1
        val response = (userRepository as UserApiProvider).api.getUserDetail(targetId, params)
        if (response.results != null)
            listState.postValue(response.results)
    } catch (e: Exception) {
        e.message
        handleError(e)
    }
}

suspend fun CommentListViewModel.deleteCommentAndRefresh(targetId: Int) {
    try {
        comments.deleteComment(targetId)
        actionEvent.postValue("ok")
        // Runs only after a successful delete; on failure the message goes to errorMessage and no
        // "ok" event is posted.
        updateEmptyState()
    } catch (e: Exception) {
        errorMessage.postValue(e.message)
        handleError(e)
    }
}

/**
 * The coroutine body the callers launch: runs the suspend action above whose receiver is [target]
 * (each receiver type has one action), with [targetId] as its argument. [kind] is the number the
 * callers pass along with it.
 */
class SingActionCoroutine(
    private val target: Any,
    private val targetId: Int,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The is checks run in the listed order, so a target matching several types gets the first
     * action, and an unlisted type throws with kind in the message.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (target) {
            is SingVideoActivity -> target.seekStopSingVideo(targetId)
            is SongDetailViewModel -> target.loadSongDetail(targetId)
            is RoomMemberFragment -> target.delayThenNotify(targetId)
            is ConversationViewModelHolder -> target.loadPrivacyOptions(targetId)
            is CommentViewModel -> target.deleteCommentRemote(targetId)
            is RecordingViewModel -> target.loadUserVisit(targetId)
            is CommentListViewModel -> target.deleteCommentAndRefresh(targetId)
            else -> throw IllegalArgumentException("no action $kind for ${target.javaClass.name}")
        }
    }
}
