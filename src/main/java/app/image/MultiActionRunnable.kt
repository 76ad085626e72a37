/*
 * Dispatches one of many unrelated actions by integer code, casting the single target to the type
 * that branch expects and returning whatever that branch yields, often Unit. Branches range from
 * building adapters and returning a host activity, through closing Lixi fragments with a slide-out
 * and sending a gift package request, to turning composer text into a comment request and clearing
 * temporary media work before rebuilding an intro video. Nothing is kept between calls; each
 * branch reads from its target and from singletons such as SessionManager and MiniSessionStore.
 * Codes without a branch, such as 1 or 15, fall to the last branch and need an EditNameFragment
 * target.
 */
package app.image

import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.antonkarpenko.ffmpegkit.FFmpegKitConfig
import com.fenmevik.karaoke.MainActivity
import com.fenmevik.karaoke.MainApplication
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.service.MediaService
import com.fenmevik.karaoke.ui.screen.process.PrivacySettingFragment
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import app.chat.ListItemAction
import app.chat.SuspendTask
import app.binding.view.DeviceInfo
import app.binding.view.DialogUtils
import app.dispatch4.CallbackDispatcher
import app.dispatch7.RoomMemberAdapter
import app.dispatch7.SeatInviteAdapter
import app.gartalin.GartaLinStagePresenter
import app.enums.RecordingTarget
import app.envelope.LixiDiamondCustomFragment
import app.envelope.LixiGiftFragment
import app.envelope.LixiHistoryFragment
import app.envelope.LixiMenuAction
import app.envelope.LixiResultHandler
import app.envelope.LixiRewardFragment
import com.downloader.PRDownloader
import app.playing.CommentComposer
import app.playing.CommentTabsController
import app.playing.UserNameLengthComparator
import comment.CommentAdapter
import comment.CommentFragment
import app.comment.CreateCommentCoroutine
import app.profile.actions.EditNameFragment
import app.room.ui.CallbackLambda
import app.room.ui.RoomInviteSeatFragment
import app.room.ui.RoomLevelFragment
import app.room.ui.RoomMenuSheet2
import app.room.ui.RoomRankingFragment
import app.room.ui.RoomSongSelectFragment
import app.room.ui.SongSearchFragment
import app.tabs.MediaServiceController
import app.lixi.notify.LixiNotification
import app.lixi.notify.NotificationQueue
import app.room.mini.MiniRoomBubble
import app.room.mini.MiniSessionStore
import app.session.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import com.fenmevik.karaoke.data.model.LixiGiftPackage

class MultiActionRunnable(private val target: Any?, private val action: Int) : Function0<Any> {
    override fun invoke(): Any {
        val v = target
        // A target of the wrong type fails its cast with ClassCastException, and so does a null
        // target, since every branch casts to a non-null type.
        return when (action) {
            0 -> kotlin.run {
                v as ImageFragment
                ImageAdapter(ListItemAction(v, 4))
            }
            2 -> kotlin.run {
                v as LixiDiamondCustomFragment
                // activity is null once the fragment is detached, making the close a no-op; the
                // fragment is found again by its tag before removal.
                v.activity?.let { a ->
                    a.supportFragmentManager.findFragmentByTag("LixiDiamondCustomFragment")?.let { f ->
                        val tx = a.supportFragmentManager.beginTransaction()
                        // Only enter and exit animations are set; the pop animations are 0,
                        // meaning none.
                        tx.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_right, 0, 0)
                        tx.remove(f)
                        // commit is asynchronous, so removal happens on a later main-thread pass,
                        // and it throws IllegalStateException if the activity state was already
                        // saved.
                        tx.commit()
                    }
                }
                Unit
            }
            3 -> kotlin.run {
                v as LixiGiftFragment
                // Only the first package flagged isSelected is used; with none selected the branch
                // does nothing.
                val selectedPack = v.adapter.currentList.firstOrNull { (it as LixiGiftPackage).isSelected } as LixiGiftPackage?
                selectedPack?.let { pack ->
                    val dataMap = HashMap<String, Any?>()
                    dataMap["gift_package_id"] = pack.id
                    dataMap["total_value"] = pack.totalValue
                    dataMap["countdown_seconds"] = 180
                    dataMap["unique_id"] = DeviceInfo.Helper.getDeviceId(v.requireContext())

                    v.giftHelper?.let { h ->
                        val currentUser = SessionManager.currentUser()
                        // The total is read back through toString().toInt(), so a totalValue of 50
                        // gives 50, while text that is not a plain integer, such as 50.0, throws
                        // NumberFormatException.
                        val needDiamond = dataMap["total_value"].toString().toInt()
                        // A missing user counts as 0 diamonds, so without a session any positive
                        // total shows the recharge dialog instead of sending.
                        if ((currentUser?.diamonds ?: 0) < needDiamond) {
                            DialogUtils.showDialog(
                                h.context,
                                null,
                                h.getString(R.string.msg_not_enough_diamonds),
                                h.getString(R.string.msg_recharge),
                                LixiMenuAction(h, 3),
                                h.getString(R.string.msg_cancel)
                            )
                        } else {
                            // room_id is added only after the balance check passes; without a room
                            // id nothing is sent and no message is shown.
                            h.roomId?.let { id ->
                                dataMap["room_id"] = id.toInt()
                                val provider = h.viewModel
                                val resultHandler = LixiResultHandler(h, 1)
                                // The request is run as SuspendTask code 22 in the helper's view
                                // model scope, with the map and a LixiResultHandler passed in.
                                provider.viewModelScope.launch(
                                    block = SuspendTask(provider, dataMap, resultHandler, null, 22)
                                )
                            }
                        }
                    }
                }
                Unit
            }
            4 -> kotlin.run {
                v as LixiHistoryFragment
                v.activity?.let { a ->
                    a.supportFragmentManager.findFragmentByTag("LixiHistoryFragment")?.let { f ->
                        val tx = a.supportFragmentManager.beginTransaction()
                        tx.setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_right, 0, 0)
                        tx.remove(f)
                        tx.commit()
                    }
                }
                Unit
            }
            5 -> kotlin.run {
                v as LixiRewardFragment
                v.dismiss()
            }
            6 -> kotlin.run {
                v as GartaLinStagePresenter
                v.stageState
            }
            7 -> kotlin.run {
                v as com.devbrackets.android.playlistcore.service.BasePlaylistService<*, *>
                v.newPlaylistHandler()
            }
            8 -> kotlin.run {
                v as LixiNotification
                v.onTap.invoke()
                Unit
            }
            9 -> kotlin.run {
                v as NotificationQueue
                // playing and current are cleared before showNext is called, so showNext runs with
                // no item marked as current.
                v.playing = false
                v.current = null
                v.showNext()
            }
            10 -> kotlin.run {
                v as RoomInviteSeatFragment
                SeatInviteAdapter(CallbackDispatcher(v,29))
            }
            11 -> kotlin.run {
                v as RoomLevelFragment
                // Codes 11 to 13 and the last branch only return the host activity;
                // requireActivity throws IllegalStateException when the fragment is not attached.
                v.requireActivity()
            }
            12 -> kotlin.run {
                v as RoomRankingFragment
                v.requireActivity()
            }
            13 -> kotlin.run {
                v as RoomMenuSheet2
                v.requireActivity()
            }
            14 -> kotlin.run {
                v as RoomSongSelectFragment
                // The search fragment is added on top of what is shown rather than replacing it,
                // tagged view_room_song_search, and receives the song-select fragment's user id
                // and full name as arguments.
                v.activity?.let { activity ->
                    val tx = activity.supportFragmentManager.beginTransaction()
                    tx.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, 0, 0)
                    val fragment = SongSearchFragment()
                    fragment.arguments = Bundle().apply {
                        putInt("user_id", v.userId)
                        putString("full_name", v.fullName)
                    }
                    tx.add(R.id.fragment, fragment, "view_room_song_search")
                    tx.commit()
                }
                Unit
            }
            16 -> kotlin.run {
                v as MediaService
                (v.applicationContext as MainApplication).getRoutingService()
            }
            // Codes 18 and 19 return an iterator over an array or an Iterable target.
            18 -> kotlin.run {
                (v as Array<*>).iterator()
            }
            19 -> kotlin.run {
                (v as Iterable<*>).iterator()
            }
            20 -> kotlin.run {
                v as com.devbrackets.android.exomedia.core.exoplayer.ExoMediaPlayer
                // The current buffer percentage is pushed to the listener only when one is set.
                v.onBufferUpdateListener?.let { it.onBufferingUpdate(v.bufferPercentage) }
                Unit
            }
            21 -> kotlin.run {
                v as MiniRoomBubble
                val activity = v.activity
                val current = MiniSessionStore.stateFlow.value
                // Only an active session with a positive room id is resumed; otherwise the call
                // does nothing.
                if (current.isActive && current.roomId > 0) {
                    MiniSessionStore.restoreSession(current.roomId)
                    val intent = RoomActivity.newIntent(
                        activity, current.roomId, startFromMiniResume = false
                    ).apply {
                        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing RoomActivity in the
                        // task forward instead of stacking a second one.
                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    }
                    activity.startActivity(intent)
                    // overridePendingTransition is deprecated on newer platform levels, hence the
                    // suppression; it applies the slide to this start.
                    @Suppress("DEPRECATION")
                    activity.overridePendingTransition(
                        R.anim.slide_from_right, R.anim.slide_to_left
                    )
                }
            }
            23 -> kotlin.run {
                v as CommentTabsController
                val composer = v.composer
                var message = composer.viewBinding.buttonBar.inputField.text?.toString() ?: ""
                // A blank message, including one of only spaces, gives no request and ends in
                // onEmptyCommentRequested.
                val request = if (message.isBlank()) {
                    null
                } else {
                    composer.pruneSelectedMentions()
                    val mentionIds = ArrayList<Int>()
                    // Replacement order follows UserNameLengthComparator, which matters when one
                    // selected name is a prefix of another.
                    for (user in composer.selectedMentions.sortedWith(UserNameLengthComparator())) {
                        val mention = "@" + user.fullName
                        // Mentions are sent as user ids instead of display names
                        if (message.contains(mention, false)) {
                            mentionIds.add(user.id)
                            message = message.replace(mention, "@" + user.id)
                        }
                    }
                    val parsed = CommentComposer.CommentInputPayload(message, mentionIds)
                    // When replyTarget is null, all three reply fields are null.
                    CommentComposer.CommentCreateRequest(
                        parsed.message,
                        composer.replyTarget?.rootCommentId,
                        composer.replyTarget?.parentReplyId,
                        composer.replyTarget?.quoteUserId,
                        parsed.mentionIds
                    )
                }
                if (request != null) {
                    val viewModel = v.commentTreeViewModel
                    val id = v.recordingIdProvider.invoke()
                    // The comment is always filed under the RECORDING target type, with the id
                    // read from recordingIdProvider at send time.
                    val type = RecordingTarget.RECORDING.type
                    viewModel.viewModelScope.launch(
                        block = CreateCommentCoroutine(
                            viewModel,
                            type,
                            id,
                            request.message,
                            request.rootCommentId,
                            request.parentReplyId,
                            request.quoteUserId,
                            request.mentionIds,
                            null
                        )
                    )
                } else {
                    v.onEmptyCommentRequested()
                }
                Unit
            }
            25 -> kotlin.run {
                v as MainActivity
                val store = (v.applicationContext as MainApplication).getDataRepository()
                // Running FFmpeg work and every PRDownloader download are cancelled before the
                // temp directory is deleted, so no job is left writing into it.
                FFmpegKitConfig.nativeFFmpegCancel(0L)
                PRDownloader.cancelAll()
                val tmp = store.tempDir
                if (tmp.exists()) {
                    tmp.deleteRecursively()
                }
                // busy is cleared before the rebuild is launched.
                store.busy = false
                // GlobalScope binds the rebuild to no lifecycle, so it runs on the main dispatcher
                // independently of this activity.
                GlobalScope.launch(Dispatchers.Main) { v.createIntroVideoFromLocal() }
                Unit
            }
            26 -> kotlin.run {
                v as MainApplication
                MediaServiceController(v)
            }
            27 -> kotlin.run {
                v as PrivacySettingFragment
                // The chosen privacyId goes to the listener, if one is set, before the screen goes
                // back.
                v.listener?.onIndexSelected(v.privacyId)
                v.activity?.onBackPressed()
                Unit
            }
            else -> kotlin.run {
                v as EditNameFragment
                v.requireActivity()
            }
        }
    }
}
