/*
 * Routes each launch to a destination and then closes itself. The checks run in a set order. First
 * comes an early exit for launcher taps into a running task, then observation of room-open
 * results. Next are deep links, where recording beats room and room beats song. After that comes a
 * push notification taken from the extras, either parcelled or rebuilt from raw strings. When
 * nothing handles it, the launch falls through to MainActivity carrying the notification and
 * app_id. Room opens go through JsonUtils callbacks, which lead to openRoom or restoreRoom, and
 * both start RoomActivity and finish.
 */
package com.fenmevik.karaoke.ui.screen.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.view.notificationIntent
import app.di.JsonUtils
import app.enums.PushEventType
import app.provider.ProviderSwitch
import app.room.mini.MiniSessionStore
import com.fenmevik.karaoke.MainActivity
import com.fenmevik.karaoke.data.model.Notification
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import com.fenmevik.karaoke.ui.screen.room.navigation.RoomOpenRequest
import com.fenmevik.karaoke.ui.screen.song.detail.SongDetailActivity

class SplashActivity : AppCompatActivity() {

    /**
     * Computed on first use and cast to String; a non-String result throws ClassCastException.
     */
    private val apiKey by lazy { ProviderSwitch(this, 11).invoke() as String }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launcher tap into an already running task without push extras just closes the splash
        if (!isTaskRoot && intent?.action == Intent.ACTION_MAIN && intent?.hasCategory(Intent.CATEGORY_LAUNCHER) == true) {
            intent?.extras.also {
                // Example: a launcher tap whose extras hold only "type" carries on into routing,
                // while one with none of the three keys closes at once.
                if(it==null || (!it.containsKey("app_notification") && !it.containsKey("type")&&!it.containsKey("app_id"))){
                    finish()
                    // A zero-zero transition hides the closing animation.
                    overridePendingTransition(0, 0)
                    return
                }
            }

        }
        // Registered before any routing, so room results arriving on lifecycleScope reach
        // openRoom.
        JsonUtils.observeOpenRoom(this, lifecycleScope, apiKey, this::openRoom)
        val action = intent?.action
        val data = intent?.data
        // An id counts only for ACTION_VIEW with a matching host; a missing or non-numeric id gives 0.
        val recordingId = data
            ?.takeIf { action == Intent.ACTION_VIEW && it.host == "recording" }
            ?.getQueryParameter("id")
            ?.toIntOrNull() ?: 0
        val roomId = data
            ?.takeIf { action == Intent.ACTION_VIEW && it.host == "room" }
            ?.getQueryParameter("id")
            ?.toIntOrNull() ?: 0
        val songId = data
            ?.takeIf { action == Intent.ACTION_VIEW && it.host == "song" }
            ?.getQueryParameter("id")
            ?.toIntOrNull() ?: 0

        // Example: view intent with host "room" and id=42 gives roomId 42 while the others stay 0.
        // Only one branch can run, and a recording link is checked first.
        if (recordingId > 0) {
            startActivity(PlayingActivity.newIntent(this, recordingId))
            finish()
            return
        }
        if(roomId>0){
            // Returns without finishing; the splash stays open until openRoom, restoreRoom or the
            // last lambda closes it.
            JsonUtils.openRoomById(apiKey,roomId,true, this::openRoom,this::restoreRoom,{finish()})
            return
        }
        if (songId>0){
            var intent=Intent(this, SongDetailActivity::class.java)
            intent.putExtra("song_id", songId)
            // 0 marks no event, as SongDetailActivity expects.
            intent.putExtra("event_id", 0)
            startActivity(intent)
            finish()
            return
        }
        val appNotification: Notification? = intent.extras?.getParcelable("app_notification")
        var notification: Notification? = appNotification
        var appId: String? = null
        // Without a parcelled notification, build one from the raw push extras
        try {
            if (notification == null) {
                intent.extras?.let { extras ->
                    val rawAppId = (extras.getString("app_id") as String?).toString()
                    if (rawAppId != "" && rawAppId != "null") { appId = rawAppId } else {
                        val contentId=(extras.getString("content_id") as String?).toString().toIntOrNull()
                        val  subId=(extras.getString("sub_content_id") as String?).toString().toIntOrNull()
                        notification =
                            Notification(
                                id = 0,
                                userId = 0,
                                type = extras.getString("type").toString(),
                                contentId = contentId ?: 0,
                                subContentId = subId ?: 0,
                                url = "",
                                message = extras.getString("type").toString(),
                                isRead = 0
                            )
                    }
                }
            }
        }catch (ex: Exception){}
        var processed = false
        if (notification != null) {
            // Direct handling happens only while the mini session is active or when the splash is
            // not the task root.
            val isApp = ((MiniSessionStore.stateFlow.value)).isActive()
            val isTaskRoot=isTaskRoot
            if (isApp || !isTaskRoot) {
                // Room pushes are looked up by content id, and finishing is again left to the
                // callbacks.
                if (notification!!.type == PushEventType.ROOM.type) {
                    JsonUtils.openRoomByContentId(apiKey,notification!!.contentId,this::openRoom,this::restoreRoom,{finish()})
                    processed = true
                } else {
                    // Example: not task root, session inactive, CHAT_MESSAGE type, so processed
                    // stays false and the push is handed to MainActivity.
                    if (isApp || notification!!.type != PushEventType.CHAT_MESSAGE.type) {
                        val notificationIntent =
                            notificationIntent(
                                notification!!.type,
                                notification!!.contentId,
                                notification!!.subContentId,
                                notification!!.url
                            )
                        if (notificationIntent != null) {
                            startActivity(notificationIntent)
                        }
                        // The splash finishes even when notificationIntent returned null and
                        // nothing was started.
                        finish()
                        processed = true
                    }
                }
            }
        }
        if (processed) { return }
        var intent = Intent(this, MainActivity::class.java)
        // Either extra may be null here: there may be no notification at all, and appId is set
        // only from a non-empty app_id.
        intent.putExtra("notification", notification)
        intent.putExtra("app_id", appId)
        // Only a notification that arrived parcelled starts MainActivity in a fresh task above
        // home, clearing whatever task was there.
        if (appNotification != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
        }
        startActivity(intent)
        finish()
    }

    private  fun openRoom(room:RoomOpenRequest){
        startActivity(RoomActivity.newIntent(
            this,
            room.roomId,
            room.isHost
        ))
        finish()
    }

    private fun restoreRoom(roomId: Int) {
        // A restored room is always opened as non-host.
        startActivity(RoomActivity.newIntent(this, roomId, false))
        finish()
    }

    companion object
    {
        /** Opens the room from a RoomOpenRequest callback and closes the splash (see openRoom). */
        @JvmStatic
        fun launchRoom(activity: SplashActivity, room: RoomOpenRequest) = activity.openRoom(room)
    }
}
