/*
 * Handles Firebase Cloud Messaging pushes by turning them into system notifications or withdrawing
 * earlier ones, choosing the path from the data field action. A NewMessage push carries everything
 * in its data map and is posted under the numeric id it supplies. A remove push cancels that id,
 * cancels active entries whose type and ids match, and reports the id as withdrawn. Any other push
 * is shown only when it has a notification block and the shared foreground state, read under
 * RoomStateDefaults.lock, shows no room, recording or linked recording in front. Every shown
 * notification opens through a PendingIntent from createContentIntent and needs the channel from
 * ensureNotificationChannel first.
 */
package com.fenmevik.karaoke.addon.firebase.message

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.ChatMessageReceived
import com.fenmevik.karaoke.data.common.ClearEvent
import com.fenmevik.karaoke.data.common.EventBus
import com.fenmevik.karaoke.data.common.NotificationEvents
import com.fenmevik.karaoke.data.common.RoomStateDefaults
import com.fenmevik.karaoke.data.common.WithdrawnNotification
import com.fenmevik.karaoke.data.model.Notification
import com.fenmevik.karaoke.ui.screen.splash.SplashActivity

import app.enums.PushEventType

import app.binding.view.logMessage

import app.notification.NotificationHelper
import app.notification.NotificationImageTarget

import billing.PlatformUtils

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logMessage("From: ${remoteMessage.from}")

        val data = remoteMessage.data

        val action = data["action"]

        // Only exact matches of "NewMessage" or "remove" take the special paths; a missing or
        // other action falls through to the notification-block path.
        if (action != null && action == "NewMessage"){

            logMessage(data.toString())
            val notificationId = data["notificationId"].toString()
            val title = data["title"].toString()
            val body = data["body"].toString()

            val typeStr = data["content_id"].toString()
            val contentId = data["sub_content_id"].toString()

            val senderId = data["sender"].toString()

            // A missing id becomes the string "null" above and fails this parse, so a push without
            // a numeric notificationId posts nothing and still returns.
            notificationId.toIntOrNull()?.let { notiIdNumeric ->
                val title = data["title"] ?: "Notification"
                val body = data["body"] ?: ""

                val typeStr = data["type"] ?: ""
                val url = data["url"] ?: ""

                // Missing or non-numeric content ids become 0, which turns off the chat event
                // below.
                val contentId = data["content_id"]?.toIntOrNull() ?: 0
                val subContentId = data["sub_content_id"]?.toIntOrNull() ?: 0

                val largeIcon = data["image_url"]

                val isSound = data["is_sound"]
                var isSoundNumeric:Int? = isSound?.toIntOrNull()

                var silent = true

                // Sound plays only when is_sound parses to exactly 1; for example "1" sets silent
                // to false, while "0", "true" or a missing field keep it silent.
                if (isSoundNumeric != null) {
                    if (isSoundNumeric == 1){
                        silent = false
                    }
                }

                // On Android 8.0 and later the channel must exist before notify, or the
                // notification is not shown.
                ensureNotificationChannel()

                val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val icon =  R.drawable.ic_app_notification

                val payload = Notification(
                    id = notiIdNumeric,
                    userId = 0,
                    type = typeStr,
                    contentId = contentId,
                    subContentId = subContentId,
                    url = url,
                    message = body,
                    isRead = 0
                )

                // Chat pushes with a positive conversation id are also posted on EventBus for
                // in-app listeners, besides the system notification.
                if (typeStr == PushEventType.CHAT_MESSAGE.type && contentId > 0) {
                    EventBus.post(ChatMessageReceived(contentId, 7))
                }

                // The push's own id doubles as the PendingIntent request code, so each
                // notification keeps its own payload extra.
                val action = createContentIntent(payload, notiIdNumeric)

                val extras = Bundle().apply {
                    putInt("notificationId", notiIdNumeric)
                    putString("type", typeStr)
                    putInt("content_id", contentId)
                    putInt("sub_content_id", subContentId)
                }

                val builder = NotificationCompat.Builder(this, "fenmevik_channel")
                    .setSmallIcon(icon)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSound(soundUri)
                    .setSilent(silent)
                    .addExtras(extras)
                    .setAutoCancel(true)
                    .setContentIntent(action)

                val nm = NotificationManagerCompat.from(this)

                // With an image URL, Glide loads the bitmap, and the builder, manager and id go to
                // NotificationImageTarget instead of being posted here.
                if (!largeIcon.isNullOrEmpty()) {
                    val target = NotificationImageTarget(builder, nm, notiIdNumeric)

                    Glide.with(this).asBitmap().load(largeIcon).into(target)
                } else {
                    nm.notify(notiIdNumeric, builder.build())
                }

            }

            return
        }else if (action != null && action == "remove"){
            // Payload from FCM
            val notificationId = data["notificationId"]

            // 1) Cancel the exact OS notification posted with that notificationId
            notificationId?.toIntOrNull()?.let { idNum ->
                val mgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                mgr.cancel(idNum)
            }

            // 2) Undo App Notifications entries whose content matches the push payload
            val typeStr = data["type"] ?: ""
            // Missing ids default to 0, so such a payload only matches entries whose conversation
            // and message ids are also 0.
            val contentId = data["content_id"]?.toIntOrNull() ?: 0
            val subContentId = data["sub_content_id"]?.toIntOrNull() ?: 0

            // Failures while listing or cancelling are logged and swallowed, so step 3 still runs.
            runCatching {
                val helper = NotificationHelper(this)
                // An empty type skips matching entirely, leaving only the OS-level cancel and the
                // withdrawn event.
                if (typeStr.isNotEmpty()) {
                    val active = helper.listActiveNotifications()
                    active.forEach { p->
                        if (p.type == typeStr &&
                            p.conversationId == contentId &&
                            p.messageId == subContentId
                        ) {
                            helper.cancelNotification(p.id, p.tag)
                        }
                    }
                }
            }.onFailure { t ->
                logMessage("[AppNotifications] cancel failed: $t")
            }

            // 3) Mark the notification withdrawn
            val idNum = notificationId?.toIntOrNull() ?: 0
            // Only positive ids are reported; a missing or unparseable id leaves the withdrawn
            // event unsent.
            if (idNum > 0) NotificationEvents.events.tryEmit(WithdrawnNotification(idNum))

            return
        }else{
            // Pushes without a notification block show nothing here but still emit ClearEvent
            // below.
            val notiPayload: RemoteMessage.Notification? = remoteMessage.notification

            if (notiPayload != null) {
                val data = remoteMessage.data

                val typeStr = data["type"] ?: ""
                val contentId = data["content_id"]?.toIntOrNull() ?: 0
                val subContentId = data["sub_content_id"]?.toIntOrNull() ?: 0

                // One snapshot taken under the lock drives both hold-back checks, so they agree
                // even if the state changes in between.
                var screenState = synchronized(RoomStateDefaults.lock) { RoomStateDefaults.foregroundState }

                run {
                    // Hold the notification back while a room or a recording is in front
                    if (screenState.isRoomInFront || screenState.isRecordingInFront) {
                        logMessage("[Notification] held back while the app is busy: type=$typeStr")
                        return@run
                    }

                    // Maps the push to the recording it points at: a COMMENT with content_id 12
                    // and sub_content_id 40 gives 40, the same with sub_content_id 0 gives 12, and
                    // unlisted types give 0.
                    val deepLinkId = when (typeStr) {
                        PushEventType.LIKE.type,
                        PushEventType.SHARE.type,
                        PushEventType.RECEIVE_GIFT.type,
                        PushEventType.DUET_JOINED.type,
                        PushEventType.DUET_SEND_INVITE.type,
                        PushEventType.DUET_RECORDING_REACTION.type,
                        PushEventType.LIKE_DUET.type,
                        PushEventType.RECORDING_GENERIC.type -> contentId

                        PushEventType.COMMENT.type,
                        PushEventType.COMMENT_DUET.type,
                        PushEventType.LIKE_COMMENT.type,
                        PushEventType.COMMENT_REPLY.type,
                        PushEventType.COMMENT_MENTION.type -> if (subContentId > 0) subContentId else contentId

                        else -> 0
                    }

                    // Also hold it back when the linked recording is the one on screen
                    val foregroundRecordingId = screenState.recordingOnScreen
                    // The deepLinkId > 0 guard keeps unlisted types, which map to 0, from ever
                    // being held back by this check.
                    if (deepLinkId > 0 && deepLinkId == foregroundRecordingId){
                        logMessage("[Notification] held back while the app is busy: type=$typeStr")
                        return@run
                    }

                    // Payload we send to the app via the Intent extra
                    val payload = Notification(
                        id = 0,
                        userId = 0,
                        type = typeStr,
                        contentId = contentId,
                        subContentId = subContentId,
                        message = notiPayload.body ?: "",
                        url = data["url"],
                        isRead = 0
                    )

                    // Deterministic id from type and content
                    val notificationId = (typeStr + ":" + contentId + ":" + subContentId).hashCode()

                    val extras = Bundle().apply {
                        putString("type", typeStr)
                        putInt("content_id", contentId)
                        putInt("sub_content_id", subContentId)
                    }
                    ensureNotificationChannel()
                    // Unlike NewMessage pushes, these are always silent, use default priority and
                    // carry no notificationId extra.
                    val builder = NotificationCompat.Builder(this, "fenmevik_channel")
                        .setSmallIcon(R.drawable.ic_app_notification)
                        .setContentTitle(notiPayload.title)
                        .setContentText(notiPayload.body)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setSilent(true)
                        .addExtras(extras)
                        .setAutoCancel(true)
                        .setContentIntent(createContentIntent(payload, notificationId))

                    val nm = NotificationManagerCompat.from(this)

                    // The image from the notification block wins, and data image_url is the
                    // fallback.
                    val largeIconUrl: String? = notiPayload.imageUrl?.let { it.toString() } ?: data["image_url"]

                    if (!largeIconUrl.isNullOrEmpty()) {
                        val target = NotificationImageTarget(builder, nm, notificationId)
                        Glide.with(this)
                            .asBitmap()
                            .load(largeIconUrl)
                            .into(target)
                    } else {
                        // Since the id is a hash of type, content_id and sub_content_id, a repeat
                        // push for the same content replaces the shown notification instead of
                        // adding one; distinct triples can still hash to the same id.
                        nm.notify(notificationId, builder.build())
                    }
                }
            }

            // Runs for every push on this path, whether shown, held back or lacking a notification
            // block.
            NotificationEvents.events.tryEmit(ClearEvent)
        }

    }

    override fun onNewToken(token: String) {
        logMessage("Refreshed token received")
        logMessage("sendRegistrationTokenToServer()")
    }

    /**
     * Builds the tap action: a launcher-style Intent to SplashActivity carrying the payload under
     * "app_notification", with NEW_TASK so it can start from the service and CLEAR_TOP to drop
     * activities above an existing splash.
     */
    fun createContentIntent(payload: Notification, notificationId: Int): PendingIntent {
        val splash = Intent(this, SplashActivity::class.java)
            .setAction(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .putExtra("app_notification", payload)
            .addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )

        // FLAG_UPDATE_CURRENT makes a reused request code replace the old extras, and
        // FLAG_IMMUTABLE meets the mutability flag that Android 12 and later require.
        return PendingIntent.getActivity(
            this,
            notificationId, // unique request code per notification
            splash,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Registers the app channel on every call; creating a channel that already exists keeps the
     * user's settings and only updates its name and description.
     */
    fun ensureNotificationChannel() {
        // Android 8.0 (O) 미만은 채널 없이도 동작
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        val mgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val channel = PlatformUtils.createAppChannel()

        PlatformUtils.setChannelDescription(channel)
        mgr.createNotificationChannel(channel)
    }
}
