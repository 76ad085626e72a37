/*
 * Runnable whose mode selects one of three unrelated jobs; target, extra and flag are cast to
 * types that depend on that mode. Mode 0 refreshes a room's live state and then either replays its
 * playing song or logs a recovery. Mode 1 configures the notification delegate for the app's
 * package and then signals a completion. Any other mode stores the flag on a control object and
 * then either fails the completer or registers a new listener.
 */
package app.room;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import java.util.HashSet;

import util.AppUtils;

public final class DeferredRunnable implements Runnable {
    public final int mode;
    /**
     * Cast in run() to RoomActivity, Context or the control object, depending on mode; a
     * mismatched pairing fails with ClassCastException.
     */
    public final Object target;
    public final boolean flag;
    public final Object extra;

    public DeferredRunnable(int mode, Object target, Object extra, boolean flag) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                {
                    RoomActivity activity = (RoomActivity) target;
                    boolean replaySong = flag;
                    String reason = (String) extra;
                    activity.refreshLiveState();
                    // Replay takes priority. The recovery log is written only when no replay was
                    // requested and a reason is present, and a null playing song means nothing is
                    // replayed.
                    if (replaySong) {
                        RoomSong song = activity.getPlayingSong();
                        if (song != null) {
                            activity.playSong(song);
                        }
                    } else if (reason != null) {
                        AppUtils.log("[RoomActivity][live_publish] recovery_success room=" + activity.roomId
                                + " reason=" + reason + " isLiveVideo=" + activity.isLiveVideo);
                    }
                    return;
                }
            case 1:
                {
                    Context context = (Context) target;
                    boolean enabled = flag;
                    ng.l_2 completion = (ng.l_2) extra;
                    try {
                        // Work continues only when the caller's uid equals the app's own uid.
                        // Otherwise it logs under the FirebaseMessaging tag and changes nothing.
                        if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                            Log.e("FirebaseMessaging",
                                    "error configuring notification delegate for package " + context.getPackageName());
                        } else {
                            // The proxy_notification_initialized flag is saved before the
                            // notification manager is touched.
                            SharedPreferences.Editor editor = ga.d_2.n(context).edit();
                            editor.putBoolean("proxy_notification_initialized", true);
                            editor.apply();
                            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                            // When disabled, the second call runs only if the current notification
                            // delegate is com.google.android.gms.
                            if (enabled) {
                                a0.b_2.k(notificationManager);
                            } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                                a0.b_2.z(notificationManager);
                            }
                        }
                    } finally {
                        // Sits in finally, so it is reached after a uid mismatch, after success,
                        // and when any step above throws.
                        completion.d(null);
                    }
                    return;
                }
            default:
                {
                    z.q1_2 control = (z.q1_2) target;
                    boolean enabled = flag;
                    z0.h_2 completer = (z0.h_2) extra;
                    z.k_2 cameraControl = control.a;
                    // The listener currently held in control.i is taken out of the set before that
                    // field is overwritten below.
                    z.p1_2 listener = control.i;
                    ((HashSet) cameraControl.b.b).remove(listener);
                    control.h = enabled;
                    // When control.c is false, the completer receives a "Camera is not active."
                    // error and no new listener is built.
                    if (!control.c) {
                        completer.b(new g0.m("Camera is not active."));
                    } else {
                        // The new listener is built from the value of control.a.t() and the
                        // completer, stored in control.i, and then passed to control.a.j.
                        long sessionId = control.a.t();
                        z.p1_2 newListener = control.i = new z.p1_2(control, sessionId, completer);
                        control.a.j(newListener);
                    }
                    return;
                }
        }
    }
}
