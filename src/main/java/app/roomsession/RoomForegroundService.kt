/*
 * Shows an ongoing, low-importance notification for the live room and keeps the service in the
 * foreground while it is up. Callers go through start, which passes the room id and name as
 * extras, and stop, which sends ACTION_STOP to the same service. onStartCommand either tears down
 * on that action, refuses a room id that is not positive, or posts the notification that
 * buildNotification makes. Every path returns START_NOT_STICKY, so the system does not restart the
 * service after the process is killed.
 */
package app.roomsession

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity

/**
 * Keeps the process in the foreground while the user is in a live room (also when the room is
 * minimised), with an ongoing notification that reopens the room.
 */
class RoomForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The stop request arrives through startService from stop(); the notification is removed
        // before the service ends.
        if (intent?.action == ACTION_STOP) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            return START_NOT_STICKY
        }
        // A null intent or a missing extra yields 0. For example, roomId 0 stops the service
        // without posting any notification.
        val roomId = intent?.getIntExtra(EXTRA_ROOM_ID, 0) ?: 0
        if (roomId <= 0) {
            stopSelf()
            return START_NOT_STICKY
        }
        // Each start uses the same NOTIFICATION_ID, so starting again for another room replaces
        // the one notification rather than adding a second.
        startForeground(NOTIFICATION_ID, buildNotification(this, roomId, intent?.getStringExtra(EXTRA_ROOM_NAME)))
        return START_NOT_STICKY
    }

    companion object {
        const val CHANNEL_ID = "room_live"
        const val NOTIFICATION_ID = 4207
        const val ACTION_STOP = "app.roomsession.STOP"
        const val EXTRA_ROOM_ID = "roomId"
        const val EXTRA_ROOM_NAME = "roomName"

        @JvmStatic
        fun buildNotification(context: Context, roomId: Int, roomName: String?): Notification {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from API 26. The channel is created once and
            // skipped when it is already registered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, context.getString(R.string.txt_room_channel_name), NotificationManager.IMPORTANCE_LOW)
                )
            }
            // The room id is the request code, so each room gets its own PendingIntent.
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing one, and REORDER_TO_FRONT
            // brings a running RoomActivity forward.
            val open = PendingIntent.getActivity(
                context, roomId, RoomActivity.newIntent(context, roomId, true).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            return NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_room_live)
                .setContentTitle(roomName ?: context.getString(R.string.txt_room_in_progress))
                .setContentText(context.getString(R.string.txt_room_in_progress))
                .setOngoing(true)
                .setContentIntent(open)
                .build()
        }

        @JvmStatic
        fun start(context: Context, roomId: Int, roomName: String?) {
            val intent = Intent(context, RoomForegroundService::class.java)
                .putExtra(EXTRA_ROOM_ID, roomId)
                .putExtra(EXTRA_ROOM_NAME, roomName)
            // Any exception thrown while starting the service is dropped, so the caller gets no
            // signal of failure.
            runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent) else context.startService(intent)
            }
        }

        @JvmStatic
        fun stop(context: Context) {
            runCatching { context.startService(Intent(context, RoomForegroundService::class.java).setAction(ACTION_STOP)) }
        }
    }
}
