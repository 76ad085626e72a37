/*
 * Static one-line pass-throughs to platform APIs for receivers, foreground services, notification
 * channels, camera output configuration, canvas clipping, audio focus and java.time formatting.
 * Two fixed channel ids tie some of them together: the notification builder and
 * createPlaycoreChannel share one, and getNotificationChannel and createAvailabilityChannel share
 * the other.
 */
package app.dispatch;

import app.dispatch2.TypedReceiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.hardware.camera2.params.OutputConfiguration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.util.Size;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class PlatformApi {

    public static void registerExportedReceiver(Context context, TypedReceiver receiver, IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts from other apps reach this receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static Notification.Builder createNotificationBuilder(Context context) {
        // Notifications from this builder are shown only once the channel from
        // createPlaycoreChannel exists.
        return new Notification.Builder(context, "playcore-assetpacks-service-notification-channel");
    }

    public static NotificationChannel getNotificationChannel(NotificationManager manager) {
        return manager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String name) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH, and the id matches the one
        // getNotificationChannel looks up.
        return new NotificationChannel("com.google.android.gms.availability", name, 4);
    }

    public static NotificationChannel createPlaycoreChannel(String name) {
        // Importance 2 is IMPORTANCE_LOW, so notifications on this channel make no sound.
        return new NotificationChannel("playcore-assetpacks-service-notification-channel", name, 2);
    }

    public static void doNothing() {
    }

    public static void setColorMode(Configuration configuration, int mode) {
        configuration.colorMode = mode;
    }

    public static OutputConfiguration createOutputConfiguration(Size size, Class<?> surfaceClass) {
        return new OutputConfiguration(size, surfaceClass);
    }

    public static void clipOutRect(Canvas canvas, Rect rect) {
        canvas.clipOutRect(rect);
    }

    public static void clipOutPath(Canvas canvas, Path path) {
        canvas.clipOutPath(path);
    }

    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        // AUDIOFOCUS_GAIN requests focus for an unknown duration.
        return new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN);
    }

    public static String formatIsoDate(LocalDateTime date) {
        // ISO_LOCAL_DATE drops the time part, leaving year-month-day only.
        return date.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static OffsetDateTime toUtcOffsetDateTime(Instant instant) {
        // The same instant, expressed with a zero UTC offset.
        return instant.atOffset(ZoneOffset.UTC);
    }
}
