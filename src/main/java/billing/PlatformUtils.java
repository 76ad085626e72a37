/*
 * Static helpers around single framework calls: building notification channels and setting their
 * description and badge, registering broadcast receivers with or without a permission that senders
 * must hold, clipping a canvas and making a MethodHandle for non-virtual calls. Each method makes
 * one framework call and adds no checks of its own.
 */
package billing;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.fenmevik.karaoke.data.remote.ApiService;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;


public abstract class PlatformUtils {

    public static NotificationChannel createAppChannel() {
        // High importance lets notifications on this channel make sound and appear as heads-up
        // where the device allows it.
        return new NotificationChannel(
            "fenmevik_channel", "Melodia Channel", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void setChannelDescription(NotificationChannel channel) {
        channel.setDescription("This is Melodia Channel");
    }

    // Handle that invokes the method non-virtually with ApiService as the caller class.
    public static MethodHandle toSpecialHandle(MethodHandles.Lookup lookup, Method method)
            throws IllegalAccessException {
        return lookup.unreflectSpecial(method, ApiService.class);
    }

    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void registerBillingReceiver(
            Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // Only senders holding the Play Billing library broadcast permission can reach this
        // receiver; the null scheduler makes onReceive run on the main thread.
        context.registerReceiver(
                receiver, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, flags);
    }

    public static void registerReceiver(
            Context context,
            BroadcastReceiver receiver, IntentFilter filter, int flags) {
        // Unlike registerBillingReceiver, no sender permission is required here; export flags such
        // as RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED come from the caller.
        context.registerReceiver(receiver, filter, flags);
    }

    public static void clipOutRectangle(Canvas canvas, RectF rect) {
        // Later drawing is kept out of rect until the clip is undone, e.g. by restoring a saved
        // canvas state.
        canvas.clipOutRect(rect);
    }

    public static NotificationChannel createCastChannel() {
        // Low importance keeps cast notifications silent and out of heads-up display.
        return new NotificationChannel("cast_media_notification",
            "Cast", NotificationManager.IMPORTANCE_LOW);
    }
}
