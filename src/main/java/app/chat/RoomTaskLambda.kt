/*
 * Packs many unrelated suspend tasks into one resumable lambda. The constructor's index picks
 * which body invokeSuspend runs, and label records where to pick up after a suspension. invoke
 * always asks create for a fresh instance carrying the captured v1, v2 and index (for some indices
 * the invoke argument replaces v1), then starts it with Unit. A body returns COROUTINE_SUSPENDED
 * when its callee suspends; when resumed, invokeSuspend runs again with the callee's result, and
 * label sends it past the call it was waiting on. The tasks span chat list updates, share options,
 * camera readiness, repository and database calls, a message actor loop, WebRTC peer work, flow
 * collection and room microphone publishing.
 */
package app.chat

import android.content.SharedPreferences
import android.os.SystemClock
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.billing2.BillingViewModel
import app.callback.SongListCallback
import app.camerarender.DispatchRunnable
import app.channel.ProducerChannel
import app.coroutine.ResumableLambda
import app.db.BillingDaoImpl
import app.db.BillingQueryCall
import app.db.RecordingDaoImpl
import app.db.RecordingInsertCall
import app.db.RecordingQueryCall
import app.di.CoroutineLauncher
import app.dispatch2.CoroutineAwaiter
import app.engine.EngineStateCollector
import app.entity.RecordingEntity
import app.enums.DeepLinkType as ShareType
import app.events.EngineEvent
import app.events.EngineSignal
import app.events.EventBus
import app.flow.FlowSupport
import app.flow.JobSupport
import app.flowcore.FlowOps
import app.flowcore.StateFlowSource
import app.flowcore.ValueCollector
import app.flowops.ChannelSource
import app.flowops.OperatorSource
import app.jobs.ScopeChecks
import app.json.JsonType
import app.music.EventViewModel
import app.karaoke.songlist.SongListViewModel
import app.playlist.ui.PlaylistViewModel
import app.prefs.PrefsStore
import app.purchase.PurchaseRecord
import app.recording.RecordingListViewModel
import app.repository.UserRepository
import app.repository.impl.MusicRepositoryImpl
import app.repository.impl.SongRepositoryImpl
import app.repository.impl.UserRepositoryImpl
import app.room.ui.RealtimeStateCollector
import app.room.ui.RealtimeStateFlow
import app.rtc.EngineJob
import app.rtc.PeerTransport
import app.rtc.TransportStateSource
import app.sdp.SdpResultObserver
import app.share.ShareViewModel
import app.share.TaskBlock
import app.sing.DuetViewModel
import app.sing.FlowState
import app.sing.SingStage
import app.sing.SingVideoTask
import app.stats.StatsCallback
import app.store.MessageActor
import app.support.CompatUtils
import app.track.TrackInfo
import app.transport.TransportSession
import app.ui.ToastUtils
import app.viewmodel.BaseViewModel
import app.viewmodel.ListViewModel
import com.android.billingclient.api.Purchase
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.RoomRealtimeManager
import com.fenmevik.karaoke.data.model.Conversation
import com.fenmevik.karaoke.data.model.Playlist
import com.fenmevik.karaoke.data.model.Simple
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.data.remote.response.GetItemResponse
import com.fenmevik.karaoke.data.remote.response.GetListResponse
import com.fenmevik.karaoke.data.remote.response.GetSongListResponse
import com.fenmevik.karaoke.ui.screen.conversation.ConversationActivity
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import livekit.org.webrtc.MediaStreamTrack
import livekit.org.webrtc.PeerConnection
import livekit.org.webrtc.RTCStatsReport
import livekit.org.webrtc.SessionDescription

/**
 * v1 and v2 are the two captured values that each body casts to its own types. index is fixed for
 * an instance and also decides how create copies v1 and v2. The arity 2 given to ResumableLambda
 * matches the two-argument function type: invoke's first argument reaches create as value and its
 * second is the completion continuation.
 */
class RoomTaskLambda(v1: Any?, v2: Any?, continuation: Continuation<Any?>?, val index: Int)
    : ResumableLambda(2, continuation), (Any?, Any?) -> Any? {
    /**
     * Mutable because several bodies reuse v1 as a save slot across a suspension: the LiveData
     * target in 9 and 13, and the consumer in 14. Some bodies set it to null once the value has
     * been read.
     */
    var v1: Any? = v1
    val v2: Any? = v2
    /**
     * Resume point: 0 on the first run. Each body sets it just before a suspending call to the
     * value it checks on re-entry. Any value a body does not expect throws the "resume before
     * invoke" IllegalStateException.
     */
    var label = 0

    /**
     * Leaves v1 null. create uses this constructor for indices whose body fills v1 itself (9, 13,
     * 14) or has v1 overwritten with the invoke argument right after construction.
     */
    constructor(v2: Any?, continuation: Continuation<Any?>?, index: Int) : this(null, v2, continuation, index)

    /**
     * Stores the block in v1 and the transport in v2 with index 15, the layout the body for 15
     * reads back before calling block with the transport's peerConnection.
     */
    constructor(transport: PeerTransport, block: (Any?, Any?) -> Any?, continuation: Continuation<Any?>?)
        : this(block, transport, continuation, 15)

    /**
     * Chooses a body by index. Each body reads label first to tell a first run (0) from a
     * resumption. Each also passes result to CompatUtils.throwIfFailure on entry, before it uses
     * result or starts work.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (index) {
            // Waits 500 ms, then puts the conversation from v2 at the head of the view model's
            // list and hands the list to a new adapter.
            0 -> {
                val activity = v1 as ConversationActivity
                if (label == 0) {
                    CompatUtils.throwIfFailure(result)
                    label = 1
                    // Suspends for the delay before the list is touched. On resume label is 1, so
                    // the else branch only checks the result and falls through to the update.
                    if (CoroutineAwaiter.delay(500L, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CompatUtils.throwIfFailure(result)
                }
                // The LiveData value is cast to ArrayList and changed in place, so v2 becomes
                // element 0 of the existing list. When the value is null nothing is added and null
                // is submitted on the next line.
                val messages = activity.getViewModel().conversations.value as ArrayList<Conversation>?
                messages?.add(0, v2 as Conversation)
                // Reads the value back from the view model, so the list submitted is the same
                // object that just received the new conversation.
                activity.createAdapter().submitList(activity.getViewModel().conversations.value as List<Conversation>?)
                return Unit
            }

            // Builds the share option list and hands it, with the view model, to a TaskBlock on
            // Dispatchers.Main. Any exception goes to viewModel.onError with label 2, and a resume
            // at label 2 returns Unit.
            1 -> {
                val viewModel: BaseViewModel = v2 as ShareViewModel
                val error: Exception
                when (label) {
                    0 -> CompatUtils.throwIfFailure(result)
                    1 -> {}
                    2 -> {
                        CompatUtils.throwIfFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The label 1 check sits inside the try, so a failure delivered on resume after
                // the Main dispatch is caught and routed to onError like a failure while building.
                try {
                    if (label == 1) {
                        CompatUtils.throwIfFailure(result)
                        return Unit
                    }
                    // The order of adds is the order shown: ids 1, 5, 2, 6, 3, then 7 or 0, then
                    // 4. That makes seven entries on both branches, so email is always seventh.
                    val options = ArrayList<Simple>()
                    options.add(Simple(1, translateName = R.string.txt_share_facebook, localImage = R.drawable.ic_share_facebook))
                    options.add(Simple(5, translateName = R.string.txt_share_copy_link, localImage = R.drawable.ic_share_copy_link))
                    options.add(Simple(2, translateName = R.string.txt_share_messenger, localImage = R.drawable.ic_share_messenger))
                    options.add(Simple(6, translateName = R.string.txt_share_more, localImage = R.drawable.ic_share_more))
                    options.add(Simple(3, translateName = R.string.txt_share_message, localImage = R.drawable.ic_share_message))
                    // Only when v1 equals ShareType.ROOM_LIVE.type does the sixth entry become the
                    // invite-friend option. A null v1 fails the comparison and gets the id 0
                    // entry.
                    if ((v1 as String?) == ShareType.ROOM_LIVE.type) {
                        options.add(Simple(7, translateName = R.string.txt_invite_friend, localImage = R.drawable.ic_add_member))
                    } else {
                        options.add(Simple(0, name = ""))
                    }
                    options.add(Simple(4, translateName = R.string.txt_share_email, localImage = R.drawable.ic_share_email))
                    label = 1
                    // Dispatchers.Main is passed together with a TaskBlock that holds the view
                    // model and the finished list. If the call suspends, the next entry has label
                    // 1 and returns Unit.
                    if (CoroutineLauncher.withContext(
                            Dispatchers.Main,
                            TaskBlock(viewModel, options, null, 0),
                            this
                        ) == COROUTINE_SUSPENDED
                    ) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                } catch (e: Exception) {
                    error = e
                }
                // label 2 marks the error path, so any later resume of this instance returns Unit
                // at the top instead of rebuilding the options.
                label = 2
                viewModel.onError(error, this)
                return Unit
            }

            // Waits for the camera video from v1's activity to become ready, using the key in v2.
            // It then either tears down recording, starts sing preparation or schedules a merge
            // check. Nothing happens if the activity is no longer recording.
            2 -> {
                val cameraKey = v2 as String
                val activity = v1 as SingVideoActivity
                val ready: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CompatUtils.throwIfFailure(result)
                    ready = result
                } else {
                    CompatUtils.throwIfFailure(result)
                    label = 1
                    // The Boolean answer comes back either directly or, after a suspension, as
                    // result on the label 1 entry. Both paths store it in ready.
                    ready = activity.waitForCameraVideo(40, 250L, this)
                    if (ready == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val isReady = ready as Boolean
                if (activity.isRecording) {
                    // Not ready, in camera-merge mode with a positive cameraSessionStart:
                    // failCameraMerge handles the failure and the local teardown below is skipped.
                    // Merge off, or a start of 0 or less, falls through to the teardown here.
                    if (!isReady) {
                        if (activity.isCameraMerge) {
                            val startedAt = activity.cameraSessionStart
                            if (startedAt > 0L) {
                                activity.failCameraMerge(
                                    R.string.message_error,
                                    "camera_video_not_found_" + cameraKey,
                                    startedAt
                                )
                                return Unit
                            }
                        }
                        // With cameraKey "front" the logged event is
                        // "failed_camera_video_not_found_front", and the FINALIZE stage records
                        // the same text without the "failed_" prefix.
                        val reason = "camera_video_not_found_" + cameraKey
                        activity.logEvent(0L, "failed_" + reason)
                        // Teardown clears both isCameraMerge and isRecording before resetRecording
                        // and the IDLE flow state, then shows the error toast with
                        // R.string.message_error.
                        activity.stopCamera()
                        activity.isCameraMerge = false
                        activity.isRecording = false
                        activity.resetRecording()
                        activity.setFlowState(FlowState.IDLE)
                        activity.stageLogger.record(SingStage.FINALIZE, reason)
                        ToastUtils.showToast(activity, R.string.message_error, 5)
                    } else if (!activity.isCameraMerge) {
                        activity.videoReadyEarly = true
                        activity.videoReadyAt = SystemClock.elapsedRealtime()
                        activity.logEvent(0L, "video_ready_before_prepare_" + cameraKey)
                        activity.prepareSing(true)
                    } else {
                        // Ready in merge mode: the check is scheduled with the same session start
                        // that the SingVideoTask captures, and only when that start is positive. A
                        // start of 0 or less does nothing.
                        val startedAt = activity.cameraSessionStart
                        if (startedAt > 0L) {
                            val reason = "camera_merge_ready_" + cameraKey
                            activity.scheduleMergeCheck(
                                startedAt,
                                SingVideoTask(5, startedAt, activity, cameraKey),
                                reason
                            )
                        }
                    }
                }
                return Unit
            }

            // Sends a duet invite with the parameter map from v2 through the song repository's
            // api. The response is not read; only failures matter, and they go to
            // viewModel.onError.
            3 -> {
                val viewModel = v1 as DuetViewModel
                val error: Exception
                when (label) {
                    0 -> CompatUtils.throwIfFailure(result)
                    1 -> {}
                    2 -> {
                        CompatUtils.throwIfFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (label == 1) {
                        CompatUtils.throwIfFailure(result)
                        return Unit
                    }
                    // The repository is cast to SongRepositoryImpl to reach its api. Any other
                    // implementation throws ClassCastException, which the catch below also routes
                    // to onError.
                    val repository = viewModel.repository
                    val params = v2 as HashMap<String, String>
                    label = 1
                    if ((repository as SongRepositoryImpl).api.sendInviteDuet(params, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                } catch (e: Exception) {
                    error = e
                }
                error.message
                label = 2
                viewModel.onError(error, this)
                return Unit
            }

            // Inserts the RecordingEntity from v2 through the recording DAO. On failure it reports
            // to viewModel.onError and sets label 2 so a later resume returns Unit.
            4 -> {
                val viewModel = v1 as DuetViewModel
                val error: Exception
                when (label) {
                    0 -> CompatUtils.throwIfFailure(result)
                    1 -> {}
                    2 -> {
                        CompatUtils.throwIfFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    if (label == 1) {
                        CompatUtils.throwIfFailure(result)
                        return Unit
                    }
                    val repository = viewModel.repository
                    val entity = v2 as RecordingEntity
                    label = 1
                    val dao = (repository as SongRepositoryImpl).dao as RecordingDaoImpl
                    // Passes this continuation, the DAO's db, two flags and a RecordingInsertCall
                    // for the entity to com.bumptech.glide.d_2.C. Suspension there leaves label 1
                    // for the resume.
                    val outcome = com.bumptech.glide.d_2.C(this, dao.db, false, true, RecordingInsertCall(dao, entity, 0))
                    if ((if (outcome != COROUTINE_SUSPENDED) Unit else outcome) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                } catch (e: Exception) {
                    error = e
                }
                error.message
                label = 2
                viewModel.onError(error, this)
                return Unit
            }

            // Requests the song list and always answers through the SongListCallback in v2. The
            // callback gets the results list, or null when results are absent or anything fails.
            5 -> {
                val callback = v2 as SongListCallback
                when (label) {
                    0 -> CompatUtils.throwIfFailure(result)
                    1 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val response: Any?
                    if (label == 1) {
                        CompatUtils.throwIfFailure(result)
                        response = result
                    } else {
                        // Every request asks for page 1 with 100 per page. Only song_ids varies,
                        // and it comes from preferences.
                        val params = HashMap<String, String>()
                        params["page"] = 1.toString()
                        params["per_page"] = "100"
                        val preferences: SharedPreferences = PrefsStore.preferences
                        val json = preferences.getString("music_song_selected", null)
                        // The string stored under "music_song_selected" is turned into a list
                        // through the com.google.gson calls. A missing key, a null result or an
                        // empty list all send song_ids "0". Otherwise joinToString's default ", "
                        // separator is used, so elements a and b become "a, b".
                        val selectedIds = com.google.gson.f_2().a()
                            .b(json, JsonType<List<*>>(List::class.java)) as List<*>?
                        if (selectedIds != null) {
                            if (!selectedIds.isEmpty()) {
                                params["song_ids"] = selectedIds.joinToString()
                            } else {
                                params["song_ids"] = "0"
                            }
                        } else {
                            params["song_ids"] = "0"
                        }
                        val musicRepository = (v1 as SongListViewModel).musicRepository
                        label = 1
                        // The api call goes through MusicRepositoryImpl's api on the view model's
                        // musicRepository. A suspension resumes at label 1 with the response as
                        // result.
                        response = (musicRepository as MusicRepositoryImpl).api.musicSongs(params, this)
                        if (response == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    val songs = response as GetSongListResponse
                    if (songs.results != null) {
                        callback.onResult(songs.results)
                    } else {
                        callback.onResult(null)
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    callback.onResult(null)
                }
                return Unit
            }

            // Fetches events with the parameters in v2. Any exception while fetching ends the task
            // with Unit and leaves viewModel.events untouched.
            6 -> {
                val viewModel = v1 as EventViewModel
                when (label) {
                    0 -> CompatUtils.throwIfFailure(result)
                    1 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val response = try {
                    if (label == 1) {
                        CompatUtils.throwIfFailure(result)
                        result
                    } else {
                        val repository = viewModel.musicRepository
                        val params = v2 as HashMap<String, String>
                        label = 1
                        val events = (repository as MusicRepositoryImpl).api.getEvents(params, this)
                        if (events == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        events
                    }
                } catch (e: Exception) {
                    return Unit
                }
                try {
                    // A response that is not a GetListResponse, or results that are null, never
                    // reach viewModel.events.j. A cast failure here is swallowed by the catch
                    // below.
                    val results = (response as GetListResponse<*>).results
                    if (results != null) {
                        viewModel.events.j(results)
                    }
                } catch (e: Exception) {
                    // A malformed response leaves the events unchanged
                }
                return Unit
            }

            // Creates a playlist from the parameter map in v2. A non-null Playlist in the response
            // is passed to viewModel.playlist.j; failures go to ListViewModel.handleError.
            7 -> {
                val viewModel = v1 as PlaylistViewModel
                val error: Exception
                when (label) {
                    0 -> CompatUtils.throwIfFailure(result)
                    1 -> {}
                    2 -> {
                        CompatUtils.throwIfFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val response: Any?
                    if (label == 1) {
                        CompatUtils.throwIfFailure(result)
                        response = result
                    } else {
                        val repository = viewModel.userRepository
                        val params = v2 as HashMap<String, String>
                        label = 1
                        response = (repository as UserRepositoryImpl).api.createPlaylist(params, this)
                        if (response == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // results is cast to Playlist. A null results value skips the update but still
                    // returns normally without touching the error path.
                    val playlist = (response as GetItemResponse<*>).results as Playlist?
                    if (playlist != null) {
                        viewModel.playlist.j(playlist)
                    }
                    return Unit
                } catch (e: Exception) {
                    error = e
                }
                // Here label 2 is set before handleError, and its COROUTINE_SUSPENDED is passed
                // on, so the resume after a suspended error handler returns Unit at the top.
                label = 2
                if (ListViewModel.handleError(viewModel, error, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }

            // Posts the EngineSignal in v2 to the EventBus in v1 once. The body suspends only if
            // post does, and the resume at label 1 returns Unit.
            8 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CompatUtils.throwIfFailure(result)
                } else {
                    CompatUtils.throwIfFailure(result)
                    val eventBus = v1 as EventBus
                    val signal = v2 as EngineSignal
                    label = 1
                    if (eventBus.post(signal, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Loads all recordings through the DAO and passes the rows to the view model's
            // recordings LiveData. A failure clears v1 and goes to ListViewModel.handleError.
            9 -> {
                val viewModel = v2 as RecordingListViewModel
                val recordings = viewModel.recordings
                val error: Exception
                when (label) {
                    0 -> CompatUtils.throwIfFailure(result)
                    1 -> {}
                    2 -> {
                        CompatUtils.throwIfFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val target: androidx.lifecycle.MutableLiveData<Any?>
                    val rows: Any?
                    if (label == 1) {
                        target = v1 as androidx.lifecycle.MutableLiveData<Any?>
                        CompatUtils.throwIfFailure(result)
                        rows = result
                    } else {
                        val repository = viewModel.repository
                        // The target LiveData is saved in v1 before suspending, because locals do
                        // not survive the return of COROUTINE_SUSPENDED. The label 1 branch reads
                        // it back from v1.
                        v1 = recordings
                        label = 1
                        val dao = (repository as SongRepositoryImpl).dao as RecordingDaoImpl
                        // Passes this continuation, the DAO's db, two flags and a
                        // RecordingQueryCall to com.bumptech.glide.d_2.C. The rows come back
                        // either from this return or as result after a resume.
                        rows = com.bumptech.glide.d_2.C(this, dao.db, true, false, RecordingQueryCall(dao, 0))
                        if (rows == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        target = recordings as androidx.lifecycle.MutableLiveData<Any?>
                    }
                    target.j(rows)
                    recordings.value.toString()
                    return Unit
                } catch (e: Exception) {
                    error = e
                }
                error.message
                // v1 is cleared on the error path so the saved LiveData is no longer held while
                // handleError runs.
                v1 = null
                label = 2
                if (ListViewModel.handleError(viewModel, error, this) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }

            // Reloads the user whose id comes from the User in v2. A non-null user from the
            // response goes to currentUser.j and is saved under "current_user". Failures go to
            // viewModel.onError with label 2.
            10 -> {
                val viewModel = v1 as BillingViewModel
                val error: Exception
                when (label) {
                    0 -> CompatUtils.throwIfFailure(result)
                    1 -> {}
                    2 -> {
                        CompatUtils.throwIfFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val response: Any?
                    if (label == 1) {
                        CompatUtils.throwIfFailure(result)
                        response = result
                    } else {
                        val repository = viewModel.userRepository
                        val id = (v2 as User).id
                        label = 1
                        response = UserRepository.getUser(repository, id, this)
                        if (response == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    val user = (response as GetItemResponse<*>).results as User?
                    if (user != null) {
                        viewModel.currentUser.j(user)
                        PrefsStore.save(user, "current_user")
                        // meta is saved under its own "current_user_meta" key only when non-null.
                        // Both branches return Unit, so a null meta changes only what is stored.
                        val meta = user.meta
                        if (meta != null) {
                            PrefsStore.save(meta, "current_user_meta")
                            return Unit
                        }
                    }
                    return Unit
                } catch (e: Exception) {
                    error = e
                }
                label = 2
                viewModel.onError(error, this)
                return Unit
            }

            // Hands the Purchase in v2 to BillingViewModel.handlePurchase for the view model in
            // v1. The body suspends only if that call does, with nothing after it on resume.
            11 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CompatUtils.throwIfFailure(result)
                } else {
                    CompatUtils.throwIfFailure(result)
                    val viewModel = v1 as BillingViewModel
                    val purchase = v2 as Purchase
                    label = 1
                    if (BillingViewModel.handlePurchase(viewModel, purchase, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Writes the PurchaseRecord in v2 through the billing DAO. It passes the DAO's db and
            // a DaoWriteAction holding the DAO and the record to com.bumptech.glide.d_2.B.
            12 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CompatUtils.throwIfFailure(result)
                } else {
                    CompatUtils.throwIfFailure(result)
                    val dao = (v1 as BillingViewModel).billingDao
                    val record = v2 as PurchaseRecord
                    label = 1
                    val daoImpl = dao as BillingDaoImpl
                    if (com.bumptech.glide.d_2.B(daoImpl.db, DaoWriteAction(daoImpl, 6, record), this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Queries purchases through the billing DAO and passes the rows to the view model's
            // purchases LiveData. Unlike 9 there is no try, so a failed query propagates out of
            // invokeSuspend.
            13 -> {
                val target: androidx.lifecycle.MutableLiveData<Any?>
                val rows: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    target = v1 as androidx.lifecycle.MutableLiveData<Any?>
                    CompatUtils.throwIfFailure(result)
                    rows = result
                } else {
                    CompatUtils.throwIfFailure(result)
                    val viewModel = v2 as BillingViewModel
                    target = viewModel.purchases as androidx.lifecycle.MutableLiveData<Any?>
                    val dao = viewModel.billingDao
                    // As in 9, the target is stashed in v1 because the label 1 entry needs it
                    // after the suspension, and the view model is not re-read on that path.
                    v1 = target
                    label = 1
                    rows = com.bumptech.glide.d_2.C(this, (dao as BillingDaoImpl).db, true, false, BillingQueryCall(1))
                    if (rows == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                target.j(rows)
                return Unit
            }

            14 -> {
                // Consumes queued messages until the pending count drops to zero
                val actor = v2 as MessageActor
                // remaining is re-read from the actor on every entry. The first run requires it
                // above 0 and otherwise throws "Check failed." before receiving anything.
                val remaining = actor.remaining
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        CompatUtils.throwIfFailure(result)
                    } else {
                        // Resume after receive (label 1): result is the message. The consumer
                        // saved in v1 is restored because the loop's local is gone, and v1 is
                        // cleared before the consumer runs.
                        val consumer = v1 as (Any?, Any?) -> Any?
                        CompatUtils.throwIfFailure(result)
                        v1 = null
                        label = 2
                        if (consumer(result, this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // After a consumer finishes, the counter is decremented. With the counter at
                    // 2, the first message leaves 1 and loops; the second leaves 0 and the task
                    // returns.
                    if (remaining.decrementAndGet() == 0) {
                        return Unit
                    }
                } else {
                    CompatUtils.throwIfFailure(result)
                    if (remaining.get() <= 0) {
                        throw IllegalStateException("Check failed.")
                    }
                }
                do {
                    // The actor scope's context is checked before each receive, so the check runs
                    // between messages and not during a consumer call.
                    ScopeChecks.ensureActive(actor.scope.coroutineContext)
                    val consumer = actor.consumer
                    val queue = actor.queue
                    // The consumer is saved in v1 before receive may suspend, so the label 1 entry
                    // can call it with the message that arrives as result.
                    v1 = consumer
                    label = 1
                    val message = queue.receive(this)
                    if (message == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    v1 = null
                    label = 2
                    if (consumer(message, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } while (remaining.decrementAndGet() != 0)
                return Unit
            }

            // Runs the block from v1 with the peerConnection of the transport in v2 and returns
            // the block's own result, not Unit. A resume at label 1 returns the resumed value as
            // is.
            15 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CompatUtils.throwIfFailure(result)
                    return result
                }
                CompatUtils.throwIfFailure(result)
                val block = v1 as (Any?, Any?) -> Any?
                val peerConnection = (v2 as PeerTransport).peerConnection
                label = 1
                val outcome = block(peerConnection, this)
                return if (outcome != COROUTINE_SUSPENDED) outcome else COROUTINE_SUSPENDED
            }

            // Wraps v1's TransportSession in a TransportStateSource, passes it to
            // FlowSupport.observe and collects the result with an EngineStateCollector built on
            // v2.
            16 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CompatUtils.throwIfFailure(result)
                } else {
                    CompatUtils.throwIfFailure(result)
                    val stateFlow = FlowSupport.observe(TransportStateSource(v1 as TransportSession, 0))
                    val collector = EngineStateCollector(v2 as io.livekit.android.room.a_2, 1)
                    label = 1
                    if (stateFlow.collect(collector, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // The collected flow does not complete normally
                return Unit
            }

            // Asks for stats through v1's field s. When s is non-null, a TaskBlock holding the
            // callback runs through its runOnPeer, and the Unit returned marks delivery.
            17 -> {
                val callback = v2 as StatsCallback
                var delivered: Unit? = null
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CompatUtils.throwIfFailure(result)
                    delivered = result as Unit?
                } else {
                    CompatUtils.throwIfFailure(result)
                    val publisher = (v1 as io.livekit.android.room.a_2).s
                    if (publisher != null) {
                        val task = TaskBlock(callback, null, 7)
                        label = 1
                        val outcome = publisher.runOnPeer(task, this)
                        if (outcome == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        // A null outcome from runOnPeer is treated like a missing s. In both cases
                        // the callback gets an RTCStatsReport with timestamp 0 and no entries.
                        delivered = outcome as Unit?
                    }
                }
                // Without a transport the callback still gets an empty report
                if (delivered == null) {
                    callback.onStatsDelivered(RTCStatsReport(0L, emptyMap()))
                }
                return Unit
            }

            // Same as 17 but through v1's field t. A null t, or a null outcome, delivers the
            // RTCStatsReport with timestamp 0 and no entries to the callback.
            18 -> {
                val callback = v2 as StatsCallback
                var delivered: Unit? = null
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CompatUtils.throwIfFailure(result)
                    delivered = result as Unit?
                } else {
                    CompatUtils.throwIfFailure(result)
                    val subscriber = (v1 as io.livekit.android.room.a_2).t
                    if (subscriber != null) {
                        val task = TaskBlock(callback, null, 8)
                        label = 1
                        val outcome = subscriber.runOnPeer(task, this)
                        if (outcome == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        delivered = outcome as Unit?
                    }
                }
                if (delivered == null) {
                    callback.onStatsDelivered(RTCStatsReport(0L, emptyMap()))
                }
                return Unit
            }

            // Hands a fresh SdpResultObserver and the SessionDescription in v2 to the
            // PeerConnection's r, then awaits the observer. Its outcome becomes this task's
            // result, and a resume at label 1 returns the resumed value.
            19 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CompatUtils.throwIfFailure(result)
                    return result
                }
                CompatUtils.throwIfFailure(result)
                val peerConnection = v1 as PeerConnection
                val description = v2 as SessionDescription
                label = 1
                val observer = SdpResultObserver()
                peerConnection.r(observer, description)
                val outcome = observer.await(this)
                return if (outcome != COROUTINE_SUSPENDED) outcome else COROUTINE_SUSPENDED
            }

            // Launches EngineJob variant 1 in the CoroutineScope from v1, plus variant 0 first
            // when v2's F is true. It then joins every job that was launched.
            20 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CompatUtils.throwIfFailure(result)
                } else {
                    CompatUtils.throwIfFailure(result)
                    val scope = v1 as CoroutineScope
                    // listOfNotNull drops the skipped slot, so joinAll waits on two jobs when F is
                    // true and on one otherwise.
                    val jobs = listOfNotNull(
                        if ((v2 as io.livekit.android.room.a_2).F) {
                            CoroutineLauncher.launch(scope, null, null, EngineJob(v2, null, 0), 3)
                        } else {
                            null
                        },
                        CoroutineLauncher.launch(scope, null, null, EngineJob(v2 as io.livekit.android.room.a_2, null, 1), 3)
                    )
                    label = 1
                    if (JobSupport.joinAll(jobs, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            // Indices 21 to 28 run in the private methods below, which follow the same label
            // protocol as the inline bodies.
            21 -> return runPublisherTrackTask(result)

            22 -> return dispatchEngineEvent(result)

            23 -> return collectIntoProducer(result)

            24 -> return collectOperatorFlow(result)

            25 -> return emitValue(result)

            26 -> return observeRealtimeState(result)

            27 -> return enableMicrophone(result)

            28 -> return publishNativeMicAfterJob(result)

            else -> {
                // Any index outside 0..28 (create maps such an index to 29) waits 3000 ms, then
                // fades the ConstraintLayout in v1 to alpha 0.
                val view = v1 as ConstraintLayout
                if (label == 0) {
                    CompatUtils.throwIfFailure(result)
                    label = 1
                    if (CoroutineAwaiter.delay(3000L, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    CompatUtils.throwIfFailure(result)
                }
                // Fades over 220 ms with an AccelerateInterpolator. When the animation ends, a
                // DispatchRunnable built from the view, 9 and the RoomActivity in v2 runs.
                view.animate().alpha(0f).setDuration(220)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction(DispatchRunnable(
                        view,
                        9,
                        v2 as RoomActivity
                    ))
                    .start()

                return Unit
            }
        }
    }

    /**
     * Copies the captured state into a new instance for each start. For 9, 13 and 14, v1 is
     * dropped because those bodies use it only as a save slot. 15 uses the transport constructor
     * to keep block and transport in place.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Any?> {
        return when (index) {
            9, 13, 14 -> RoomTaskLambda(v2, continuation as Continuation<Any?>, index)
            15 -> RoomTaskLambda(v2 as PeerTransport, v1 as (Any?, Any?) -> Any?, continuation as Continuation<Any?>)
            // These bodies read v1 as the invoke argument: the PeerConnection in 19, the
            // CoroutineScope in 20, the producer in 23, the collector in 24 and the emitted value
            // in 25. In 27, v1 is only cleared.
            19, 20, 23, 24, 25, 27 -> {
                val task = RoomTaskLambda(v2, continuation as Continuation<Any?>, index)
                task.v1 = value
                task
            }
            in 0..28 -> RoomTaskLambda(v1, v2, continuation as Continuation<Any?>, index)
            else -> RoomTaskLambda(v1, v2, continuation as Continuation<Any?>, 29)
        }
    }

    /**
     * Always builds a fresh instance through create, so each call starts at label 0 with its own
     * state. It then runs that instance once with Unit as the first result and returns its value
     * or COROUTINE_SUSPENDED.
     */
    override operator fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope, completion as Continuation<Any?>) as RoomTaskLambda).invokeSuspend(
            Unit
        )
    }

    /**
     * Runs a TaskBlock for the MediaStreamTrack in v2 through runOnPeer on v1's field s. A null s
     * returns null without suspending; otherwise the runOnPeer outcome, cast to Unit?, is
     * returned.
     */
    private fun runPublisherTrackTask(result: Any?): Any? {
        val outcome: Any?
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CompatUtils.throwIfFailure(result)
            outcome = result
        } else {
            CompatUtils.throwIfFailure(result)
            val publisher = (v1 as io.livekit.android.room.a_2).s ?: return null
            val task = TaskBlock(v2 as MediaStreamTrack, null, 9)
            label = 1
            outcome = publisher.runOnPeer(task, this)
            if (outcome == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return outcome as Unit?
    }

    /**
     * Passes v1 and the EngineEvent in v2 to f_2.f together with this continuation. It suspends
     * only if that call does and returns Unit on both paths.
     */
    private fun dispatchEngineEvent(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CompatUtils.throwIfFailure(result)
        } else {
            CompatUtils.throwIfFailure(result)
            val room = v1 as io.livekit.android.room.f_2
            val event = v2 as EngineEvent
            label = 1
            if (io.livekit.android.room.f_2.f(room, event, this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    /**
     * Collects the ChannelSource in v2 into the ProducerChannel from v1. v1 is cleared before
     * collectTo, so this instance no longer refers to the producer while collection runs.
     */
    private fun collectIntoProducer(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CompatUtils.throwIfFailure(result)
        } else {
            CompatUtils.throwIfFailure(result)
            val producer = v1 as ProducerChannel
            val source = v2 as ChannelSource
            v1 = null
            label = 1
            if (source.collectTo(producer, this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    /**
     * Collects the OperatorSource in v2 into the ValueCollector from v1, clearing v1 first as in
     * collectIntoProducer.
     */
    private fun collectOperatorFlow(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CompatUtils.throwIfFailure(result)
        } else {
            CompatUtils.throwIfFailure(result)
            val collector = v1 as ValueCollector
            val source = v2 as OperatorSource
            v1 = null
            label = 1
            if (source.flowCollect(collector, this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    /**
     * The value to emit is read from v1 before v1 is cleared. On the label 1 entry it is null but
     * not used, since that path only checks the result.
     */
    private fun emitValue(result: Any?): Any? {
        val value = v1
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CompatUtils.throwIfFailure(result)
        } else {
            CompatUtils.throwIfFailure(result)
            val collector = v2 as ValueCollector
            v1 = null
            label = 1
            if (collector.emit(value, this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    /**
     * Wraps the manager's state in a StateFlowSource, passes it with the activity and manager to
     * RealtimeStateFlow, and passes that to FlowOps.wrap. The result is collected with a
     * RealtimeStateCollector. Unit is returned only when collection ends.
     */
    private fun observeRealtimeState(result: Any?): Any? {
        val activity = v2 as RoomActivity
        val manager = v1 as RoomRealtimeManager
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CompatUtils.throwIfFailure(result)
        } else {
            CompatUtils.throwIfFailure(result)
            val state = manager.state
            val source = StateFlowSource(state, null)
            val flow = FlowOps.wrap(RealtimeStateFlow(source, activity, manager))
            val collector = RealtimeStateCollector(activity)
            label = 1
            if (flow.collect(collector, this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    /**
     * Turns the room's microphone source on and logs the outcome. If
     * checkMicPermission("mic_toggle") fails, the task returns at once and nothing is logged here.
     */
    private fun enableMicrophone(result: Any?): Any? {
        val activity = v2 as RoomActivity
        var value = result
        val outcome: Result<Boolean>
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // The resumed result is checked inside a try catching Throwable, so a failure from
            // setSourceEnabled delivered on resume becomes a failed Result instead of being
            // thrown.
            outcome = try {
                CompatUtils.throwIfFailure(value)
                Result.success(value as Boolean)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        } else {
            CompatUtils.throwIfFailure(value)
            if (!activity.checkMicPermission("mic_toggle")) {
                return Unit
            }
            // On the first run any Throwable from reaching the participant or from
            // setSourceEnabled is caught the same way. The suspension marker is returned before a
            // Result is built.
            outcome = try {
                val participant = activity.room.y
                v1 = null
                label = 1
                value = participant.setSourceEnabled(TrackInfo.SourceKind.MICROPHONE, true, this)
                if (value == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                Result.success(value as Boolean)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
        val error = outcome.exceptionOrNull()
        if (error != null) {
            // An exception without a message is logged by class name, e.g. "mic_toggle_failed
            // value=true error=IllegalStateException".
            val message = error.message
            RoomActivity.logAudio(
                "mic_toggle_failed value=true error=" + (message ?: error.javaClass.simpleName)
            )
        }
        if (outcome.isSuccess) {
            RoomActivity.logPublishEvent(activity, "publish_toggle applied value=true")
        }
        return Unit
    }

    /**
     * Waits for the Job in v1 to finish, then publishes the native microphone only if mic is on,
     * sing audio has no priority, the engine has started and the permission check passes. Every
     * skip is logged.
     */
    private fun publishNativeMicAfterJob(result: Any?): Any? {
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            CompatUtils.throwIfFailure(result)
        } else {
            CompatUtils.throwIfFailure(result)
            val job = v1 as Job
            label = 1
            // job.join runs as a suspend lambda started with this as its completion, so when the
            // join finishes this instance resumes at label 1 and goes on to the checks.
            if (suspend { job.join() }.startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        val activity = v2 as RoomActivity
        // With micOn true and no sing priority but engine not started, the deferred skip is
        // logged. With micOn false, the log shows micOn=false and the current priority value.
        if (activity.micOn && !activity.hasSingAudioPriority()) {
            if (!activity.engineStarted) {
                RoomActivity.logAudio("native_mic_publish deferred_skip reason=native_mic_publish engine_started=false")
                return Unit
            }
            // A failed permission check returns without a log of its own here, after the engine
            // check has already passed.
            if (!activity.checkMicPermission("native_mic_publish_after_engine")) {
                return Unit
            }
            activity.publishNativeMic("native_mic_publish/engine_ready")
            return Unit
        }
        RoomActivity.logAudio(
            "native_mic_publish deferred_skip reason=native_mic_publish micOn=" + activity.micOn +
                " sing_audio_priority=" + activity.hasSingAudioPriority()
        )
        return Unit
    }
}
