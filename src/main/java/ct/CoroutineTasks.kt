/*
 * Holds top-level suspend functions, each the body of one coroutine step run for the target object
 * passed in. Most wait a fixed delay or call a repository, player or view model, then update
 * views, preferences or holders on that target. Several pass a flow to collectLatest with a
 * LatestValueHandler built with a different integer per caller. The functions share no state with
 * each other; what they change lives on the target, in AppPrefs or on the default EventBus.
 */
package ct

import android.os.SystemClock
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.work.CoroutineWorker
import app.coroutine.LatestValueHandler
import com.google.gson.GsonBuilder
import com.fenmevik.karaoke.MainActivity
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.presence.PresenceReporter
import com.fenmevik.karaoke.data.model.Room
import com.fenmevik.karaoke.data.model.StorageS3Info
import com.fenmevik.karaoke.data.remote.response.GetItemResponse
import com.fenmevik.karaoke.data.remote.response.GetListResponse
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity
import com.fenmevik.karaoke.ui.screen.profile.ProfileFragment
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistDetailActivity
import prefs.AppPrefs
import dt.DownloadAction
import em.PresenceWorkScheduler
import app.recording.RecordingListViewModel
import app.billing2.BillingLoad
import app.billing2.DiamondFragment
import app.transport.ChunkWriter
import jt.ConnectionStarter
import jt.RoomSetupBlock
import k0.DataHolder
import app.util2.AppUtils
import app.room.DialogDismissAction
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.binding.view.DialogUtils
import app.binding.view.loadDrawableId
import app.binding.view.setHeightDp
import app.binding.view.setOnClickAction
import app.binding.view.setWidthDp
import app.binding.view.ViewVisibility
import app.task2.SyncTask
import livekit.org.webrtc.MediaConstraints
import livekit.org.webrtc.PeerConnection
import app.provider2.SoundEffectRepositoryImpl
import app.provider2.StorageRepositoryImpl
import app.provider2.TaskRepositoryImpl
import app.databinding.LevelUpDialogBinding
import app.databinding.MainActivityBinding
import app.databinding.RecordingBinding
import app.viewmodel.BaseActivity
import app.room.ui.RecordingFragmentTask
import app.room.ui.RoomSoundEffectsTask
import app.session.DownloadTask
import app.viewmodel.ChatScrollTask
import app.viewmodel.EventFeedFragment
import app.viewmodel.EventGridFragment
import app.viewmodel.EventListFragment
import app.viewmodel.ListScrollTask
import app.room.mini.SoundEffectBus
import app.room.mini.SoundEffectsCollector
import um.ProgressEvent
import app.room3.RoomViewModelLike
import com.pedro.common.base.PacketSink
import vt.PeerSink
import app.profile.actions.ProfileRecordingFragment
import app.profile.actions.RecordingViewModel
import app.search.SearchViewModel
import zt.ChannelKey
import java.util.Timer
import kotlin.coroutines.coroutineContext

suspend fun loadSessionFlow(target: ProfileSyncPlan) {
    // The two flows are combined and only the newest pair is handled, because collectLatest
    // cancels the handler for an earlier value when a newer one arrives.
    iy.k_2.d(combine(target.primaryFlow, target.secondaryFlow, FlowPairCombiner(3, null)))
        .collectLatest(LatestValueHandler(target, null, 1))
}

suspend fun loadChannelKey(target: ChannelKey) {
    iy.t_2(target, ChannelKeyAction(2, 1, null)).collect()
    // Once the flow has been collected to its end, the calling coroutine's own context is
    // cancelled, so the caller's job does not continue past this function.
    coroutineContext.cancel()
}

suspend fun sendPresenceOffline(target: PresenceReporter) {
    // If the offline report throws, the function logs and returns, so the unique
    // "presence_offline" work is left scheduled; it is cancelled only after sendOffline succeeds.
    // Both failures log the same text, so the log does not tell which step failed.
    try {
        target.sendOffline()
    } catch (e: Exception) {
        target.logger.log("presence offline failed: $e")
        return
    }
    try {
        // Cancels the pending unique "presence_offline" work on the work manager's task executor.
        val workManager = (target.scheduler as PresenceWorkScheduler).workManager as androidx.work.impl.WorkManagerImpl
        workManager.cancelUniqueWork("presence_offline")
    } catch (e: Exception) {
        target.logger.log("presence offline failed: $e")
    }
}

suspend fun waitThenFinish(target: PlaylistDetailActivity) {
    // Waits 600 ms, then posts ProgressEvent(true) before finishing the activity.
    delay(600)
    org.greenrobot.eventbus.EventBus.getDefault().post(ProgressEvent(true))
    target.finish()
}

suspend fun fetchStorageInfo(target: CoroutineWorker) {
    val sink = target.g
    try {
        // Any Throwable from h(), not only an Exception, is handed to sink.j instead of
        // propagating.
        sink.i(target.h())
    } catch (error: Throwable) {
        sink.j(error)
    }
}

suspend fun loadStorageS3Info(target: RecordingListViewModel) {
    try {
        val response = (target.repository as StorageRepositoryImpl).apiService.getStorageS3Info()
        // A cast failure here lands in the catch below; a null result leaves storageInfo
        // unchanged.
        val item = (response as GetItemResponse<*>).results as StorageS3Info?
        if (item != null) {
            target.storageInfo.j(item)
        }
    } catch (e: Exception) {
        AppUtils.logError(e, StringBuilder("getStorageS3Info "))
    }
}

suspend fun createProfileBinding(target: DiamondFragment) {
    // After 5 seconds the load is launched in the view model's scope, so it keeps running after
    // this coroutine ends and is cancelled with the view model instead.
    delay(5000)
    val vm = target.viewModel()
    vm.viewModelScope.launch(block = BillingLoad(vm, null, 1))
}

suspend fun writeChunk(target: ChunkWriter, value: Int) {
    target.output.write(value)
}

suspend fun startConnection(target: ConnectionStarter) {
    target.start()
}

suspend fun createPeerConstraints(target: PeerConnection): Any? {
    // target.d gets empty constraints and a fresh sink, and the result is whatever sink.await()
    // delivers.
    val constraints = MediaConstraints()
    val sink = PeerSink()
    target.d(sink, constraints)
    return sink.await()
}

suspend fun collectRoomEvents(target: io.livekit.android.room.f_2) {
    // RoomSetupBlock runs only when u is set, and coroutineScope returns only after every
    // coroutine it launches has finished.
    if (target.u) {
        coroutineScope(RoomSetupBlock(target, target.a, null, 4))
    }
}

suspend fun runSyncTask(target: SyncTask) {
    target.sync()
}

suspend fun closeAutoCloseTask(target: p3.a_2) {
    // Closing is skipped if less than f ms have passed since the time held in h. Example: f =
    // 1000, h = 5000, uptime 5600 gives 600 < 1000, so it returns without closing. It is also
    // skipped while g is nonzero. The checks run under the lock on e, so they and the close happen
    // as one step.
    delay(target.f)
    synchronized(target.e) {
        if (SystemClock.uptimeMillis() - target.h.get() < target.f) {
            return
        }
        if (target.g.get() != 0) {
            return
        }
        val callback = target.d
        if (callback == null) {
            throw IllegalStateException("onAutoCloseCallback is null but it should  have been set before use. Please file a bug against Room at: https://issuetracker.google.com/issues/new?component=413107&template=1096568")
        }
        callback.e()
        // The database is closed only if it is still open, and i is cleared in both cases.
        val db = target.i
        if (db != null && db.isOpen()) {
            db.close()
        }
        target.i = null
        return
    }
}

suspend fun refreshSearchResults(target: RecordingFragmentTask) {
    // Waits searchDelayMs before reading the input. Text such as "abc" goes to search. A blank
    // value such as "  " takes the reset path below.
    delay(target.searchDelayMs)
    val query = (target.binding() as RecordingBinding).searchInput.text.toString()
    if (!query.isBlank()) {
        (target.searchViewModel.value as SearchViewModel).search(query)
        return
    }
    // The reset path clears the query, the selection, the adapter items and the search results,
    // and calls loadPage(1) only after reset().
    target.currentQuery = null
    target.recordingViewModel().selectedItem.j(null)
    target.listAdapter().submitItems(null)
    target.recordingViewModel().reset()
    target.recordingViewModel().loadPage(1)
    (target.searchViewModel.value as SearchViewModel).results.j(null)
    target.reloadList()
}

suspend fun getRoomSoundEffects(target: RoomSoundEffectsTask) {
    val viewModel = target.roomViewModel.value as RoomViewModelLike
    val room = (target.roomViewModel.value as RoomViewModelLike).room.d() as Room?
    val roomId = room?.id ?: 0
    val payload = HashMap<String, Any>()
    payload.put("room_id", roomId)
    val response = (viewModel.soundRepository as SoundEffectRepositoryImpl).apiService.getRoomSoundEffects(payload)
    val json = GsonBuilder().create().toJson(response)
    val appPrefs = AppPrefs.preferences
    // Every response is stored as JSON under "soundEffects". The adapter is replaced only when the
    // target's list was still empty, so a list that is already filled keeps its current contents.
    appPrefs.edit().putString("soundEffects", json).apply()
    if (target.soundEffects.isEmpty()) {
        target.soundEffects = response
        val adapter = target.adapter
        adapter.sounds = response
        adapter.g()
    }
}

suspend fun retryRoomCreate(target: DownloadTask) {
    target.dispatcher.dispatch(DownloadAction(target, 3))
}

suspend fun refreshLayoutAfterDelay(target: BaseActivity) {
    delay(400)
    // After 400 ms, g() is called on the adapter only when canRefresh() allows it.
    if (target.canRefresh()) {
        target.adapter.g()
    }
}

suspend fun collectFeedEvents(target: EventFeedFragment) {
    // This function and the two that follow differ only in the fragment type and the handler
    // integer (11, 12, 13).
    target.viewModel().events.collectLatest(LatestValueHandler(target, null, 11))
}

suspend fun collectListEvents(target: EventListFragment) {
    target.viewModel().events.collectLatest(LatestValueHandler(target, null, 12))
}

suspend fun collectGridEvents(target: EventGridFragment) {
    target.viewModel().events.collectLatest(LatestValueHandler(target, null, 13))
}

suspend fun scrollAfterDelay(target: ChatScrollTask) {
    delay(500)
    // Calls l0(0) after 500 ms. The list variant below skips the call when recyclerView() returns
    // null.
    target.recyclerView().l0(0)
}

suspend fun scrollListAfterDelay(target: ListScrollTask) {
    delay(500)
    target.recyclerView()?.l0(0)
}

suspend fun collectSoundEffects(target: SoundEffectsCollector) {
    SoundEffectBus.events.collectLatest(LatestValueHandler(target, null, 14))
}

suspend fun pollPacketSink(target: PacketSink) {
    // Reports the bits counted during the last second, then resets the counter.
    while (target.scope.isActive && target.running) {
        target.bitrateListener.onBitrate(target.byteCount.get() * 8)
        target.byteCount.set(0L)
        delay(1000)
    }
}

suspend fun showDownloadingLayout(target: MainActivity) {
    // After 500 ms the downloading layout is shown and its text is set.
    delay(500)
    val layout = (target.binding() as MainActivityBinding).downloadingLayout
    ViewVisibility.show(layout)
    (target.binding() as MainActivityBinding).downloadingText.text = target.getString(R.string.txt_downloading_recording)
}

suspend fun startProgressTimer(target: ProcessActivity) {
    delay(500)
    // Nothing runs unless shouldResume is set. Null players are skipped by the safe calls. Loading
    // is turned off before the timer starts.
    if (target.shouldResume) {
        ProcessActivity.syncPlayers(target)
        AppUtils.logNumber(ProcessActivity.currentPositionMs(target).toInt(), StringBuilder("currentMs2 "))
        val player = target.beatPlayer
        player?.start()
        target.startPlayback()
        val music = target.vocalPlayer
        music?.start()
        target.setLoading(false)
        val timer = Timer()
        target.progressTimer = timer
        // The timer is kept in progressTimer. It runs ProgressTimerTask first after 100 ms and
        // then every 250 ms.
        timer.scheduleAtFixedRate(target.ProgressTimerTask(), 100, 250)
    }
}

suspend fun showLevelUpDialog(target: ProfileFragment) {
    delay(500)
    // Returns at once if levelChecked is already set. A missing user counts as level 0.
    if (target.levelChecked) {
        return
    }
    val account = DataHolder.currentUser()
    val accountLevel = if (account != null) {
        account.level
    } else {
        0
    }
    val storedPreference = AppPrefs.prefs().getString("levelAccount", null)
    val result = AppUtils.fromJson(Int::class.javaObjectType, AppUtils.gson(), storedPreference) as Int?
    if (result == null) {
        AppPrefs.saveInt(accountLevel, "levelAccount")
        return
    }
    // The dialog appears only when the level has risen. Example: stored 3 and current 5 saves 5
    // and shows the dialog with 5. Stored 5 and current 5 does nothing. A lower current level
    // never overwrites the stored one.
    if (accountLevel > 0 && result < accountLevel) {
        AppPrefs.saveInt(accountLevel, "levelAccount")
        // The layout is inflated without a parent, because its root view is handed to the custom
        // dialog.
        val binding = DataBindingUtil.inflate<LevelUpDialogBinding>(
            LayoutInflater.from(target.requireContext()),
            R.layout.dialog_level_up_congrats,
            null,
            false
        )
        val image = binding.image
        loadDrawableId(image, R.drawable.ic_cup_trophy)
        setWidthDp(image, 120.0f)
        setHeightDp(image, 120.0f)
        binding.txtTitle.text = target.getString(R.string.txt_level_up_account_congrats)
        binding.txtMessage.text = target.getString(R.string.txt_level_up_top, java.lang.Integer.valueOf(accountLevel))
        val dialog = DialogUtils.showCustomDialog(target.d0(), binding.root, null, null, 248)
        // btnOk is bound to a DialogDismissAction built on the dialog just shown.
        setOnClickAction(binding.btnOk, DialogDismissAction(dialog, 4) as () -> Unit)
    }
}

suspend fun finishRecordingSheet(target: ProfileRecordingFragment) {
    // After 500 ms, reload() runs before updateViews().
    delay(500)
    target.reload()
    target.updateViews()
}

suspend fun fetchTasks(target: RecordingViewModel) {
    try {
        val response = (target.repository as TaskRepositoryImpl).apiService.getTasks()
        val item = (response as GetListResponse<*>).results
        // A null list leaves tasks unchanged. Any Exception, including a failed cast, goes to
        // handleError.
        if (item != null) {
            target.tasks.j(item)
        }
    } catch (exception: Exception) {
        target.handleError(exception)
    }
}
