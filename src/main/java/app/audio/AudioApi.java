/*
 * Thin static wrappers around Android platform calls, grouped so callers reach job constraints,
 * audio focus, notification channels, the sRGB color space and StrictMode through one class. Each
 * method forwards its arguments to a single framework call and keeps no state. The playback
 * channel getter and creator share one channel id string, so a lookup finds a channel made by the
 * creator once it has been registered with the notification manager.
 */
package app.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.StrictMode;

public abstract class AudioApi {
    public static void applyStorageNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    /**
     * Looks up the channel by the same id that createPlaybackChannel uses; the framework returns
     * null when no channel with that id has been registered.
     */
    public static NotificationChannel getPlaybackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("PlaylistCoreMediaNotificationChannel");
    }

    public static NotificationChannel createPlaybackChannel(String name) {
        // Low importance for playback notifications, while createFallbackChannel uses default
        // importance.
        return new NotificationChannel("PlaylistCoreMediaNotificationChannel", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static AudioFocusRequest.Builder newFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    /**
     * Returns the same builder it was given, so the call can be chained into further builder
     * calls.
     */
    public static AudioFocusRequest.Builder acceptDelayedFocusGain(AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(true);
    }

    /**
     * Starts a builder that takes its settings from an existing request, so one field can be
     * changed and a new request built.
     */
    public static AudioFocusRequest.Builder newFocusRequestBuilderFrom(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }

    public static void doNothing() {
        // intentionally empty
    }

    public static void setLockscreenPublic(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void requireBatteryNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }

    /**
     * The framework's result code is dropped, so callers cannot tell from this method whether
     * focus was granted.
     */
    public static void requestFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.requestAudioFocus(audioFocusRequest);
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    /**
     * Uses a different channel id from the playback channel, so the two channels exist side by
     * side.
     */
    public static NotificationChannel createFallbackChannel(String name) {
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
