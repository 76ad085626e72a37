/*
 * The cases of DispatchRunnable that drive LIBRARY internals (Firebase components, messaging and
 * executors, Facebook app events, the YouTube player bridge, ExoPlayer, concurrent-futures, Play
 * services tasks, ResourcesCompat), which R8 had merged into DispatchRunnable and that nothing in
 * the app creates, moved out verbatim, together with the imports only they use. Kinds 6, 9 and 20
 * are app bodies (gift panel keyboard, room panel close, gift banner listener) that nothing in the
 * app creates either: only the left-out RoomTaskLambda posts kind 9. Kind 0 (the camera renderer's
 * surface-texture swap) is posted only from DispatchAdapterLibrary's camera surface case.
 * releaseInlinedPlayer is ExoPlayer's release(), which R8 had inlined into case 18. Not built;
 * see README.
 */
package app.camerarender;

import app.dispatch2.m0_2;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioTrack;
import android.os.StrictMode;
import android.util.Base64;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.callback.DispatchFunction;
import app.databinding.AbstractRoomSearchBinding;
import app.dispatch.DispatchTask2;
import app.gift.GiftFragment;
import app.dispatch7.AnimationPlayer;
import app.dispatch7.BackgroundExecutor;
import app.dispatch7.GiftBannerManager;
import app.gifteffect.GiftEffectController;
import app.dispatch7.PagAnimationListener;
import app.di.JsonUtils;
import app.prefs.AppPreferences;
import app.session.SessionManager;
import app.svga.SvgaParseCompletion;
import app.util.ViewUtils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fenmevik.karaoke.data.common.RecordingCallback2;
import com.fenmevik.karaoke.data.model.Gift;
import com.fenmevik.karaoke.data.model.RoomGift;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.widgets.BackAwareEditText;
import com.opensource.svgaplayer.SVGAImageView;
import cy.b0_2;
import cy.y_2;
import ij.p_2;
import ij.r_2;
import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import kr.i_2;
import app.task2.o0_2;
import mc.d0_2;
import mc.i1_2;
import mc.n1_2;
import mc.v1_2;
import mc.w_2;
import mc.x1_2;
import mc.z1_2;
import mc.z_2;
import nc.s_2;
import oe.i0_2;
import oe.n_2;
import org.libpag.PAGView;
import su.u_2;
import z0.k_2;

/**
 * Each instance holds one deferred action. run() switches on opcode and casts target and argument
 * to the types that opcode expects, so a mismatched pair fails with ClassCastException only when
 * run() executes, not at construction.
 */
final class DispatchRunnableLibrary {
    /**
     * The opcode is set once in the constructor, so every call to run() on the same instance takes
     * the same case.
     */
    public final int opcode;
    public final Object target;
    public final Object argument;
    /**
     * Parameters arrive as target, opcode, argument, which is not the field order. Nothing is
     * checked here, so a wrong combination shows up only in run().
     */
    public DispatchRunnableLibrary(Object target, int opcode, Object argument) { this.opcode = opcode; this.target = target; this.argument = argument; }

    public final void run() {
        switch (opcode) {
            case 0:
                {
                    CameraRenderer renderer = (CameraRenderer) target;
                    SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                    // Locking on the renderer makes the compare and the swap one step for other
                    // code that also synchronizes on it. Example: if the same texture is already
                    // stored, nothing changes. If the reference is null, has been cleared, or
                    // holds another texture, the new one is stored and the flag is set.
                    synchronized (renderer) {
                        Reference ref = renderer.surfaceTextureRef;
                        if (ref == null || ref.get() != surfaceTexture) {
                            // A WeakReference means the renderer does not keep the texture alive
                            // by itself.
                            renderer.surfaceTextureRef = new WeakReference<>(surfaceTexture);
                            renderer.surfaceTextureUpdated = true;
                        }
                    }
                    return;
                }
            case 1:
                {
                    r_2 provider = (r_2) target;
                    gk.c_2 delegate = (gk.c_2) argument;
                    // A second call is rejected: once b no longer equals r_2.d, the method throws
                    // before it takes the lock.
                    if (provider.b != r_2.d) {
                        throw new IllegalStateException("provide() can be called only once.");
                    }
                    gk.a_2 handler;
                    // Taking a, clearing it and storing the delegate all happen under one lock, so
                    // the handler is read only once. The call to j runs after the lock is
                    // released.
                    synchronized (provider) {
                        handler = provider.a;
                        provider.a = null;
                        provider.b = delegate;
                    }
                    handler.j(delegate);
                    return;
                }
            case 2:
                {
                    p_2 lazySet = (p_2) target;
                    gk.c_2 provider = (gk.c_2) argument;
                    // While b is null, the provider is queued in a. Once b exists, the provider's
                    // get() result is added to b at once.
                    synchronized (lazySet) {
                        if (lazySet.b == null) {
                            lazySet.a.add(provider);
                        } else {
                            lazySet.b.add(provider.get());
                        }
                    }
                    return;
                }
            case 3:
                {
                    // Only the entry's key is used, as the receiver of the event; the value is
                    // never read.
                    Map.Entry entry = (Map.Entry) target;
                    dk.a_2 event = (dk.a_2) argument;
                    ((dk.b_2) entry.getKey()).a(event);
                    return;
                }
            case 4:
                {
                    jj.a_2 threadFactory = (jj.a_2) target;
                    Runnable task = (Runnable) argument;
                    // The priority from c and, if present, the StrictMode policy from d are
                    // applied to the current thread before the task runs. A null policy leaves the
                    // thread's existing policy in place.
                    android.os.Process.setThreadPriority(threadFactory.c);
                    StrictMode.ThreadPolicy policy = threadFactory.d;
                    if (policy != null) {
                        StrictMode.setThreadPolicy(policy);
                    }
                    task.run();
                    return;
                }
            case 5:
                {
                    Callable callable = (Callable) target;
                    z0.g_2 future = (jj.h_2) ((fl.c_2) argument).b;
                    try {
                        // Only Exception is caught. An Error thrown by the callable propagates
                        // instead of reaching future.k.
                        future.j(callable.call());
                    } catch (Exception e) {
                        future.k(e);
                    }
                    return;
                }
            case 6:
                {
                    GiftFragment fragment = (GiftFragment) target;
                    View editText = (BackAwareEditText) argument;
                    // All four conditions must hold: y() is true, M is non-null, the bottom panel
                    // is visible (0 is View.VISIBLE), and the edit text has focus. Otherwise the
                    // call does nothing.
                    if (fragment.y() && fragment.M != null
                            && ((AbstractRoomSearchBinding) fragment.getBinding()).bottomPanel.getVisibility() == 0
                            && editText.hasFocus()) {
                        // Focus is given before the keyboard is requested, and the bottom panel is
                        // hidden last.
                        ViewUtils.focus(editText);
                        ViewUtils.showKeyboard(editText);
                        fragment.hideBottomPanel();
                    }
                    return;
                }
            case 7:
                {
                    ka.e_2 logger = (ka.e_2) target;
                    ea.b_2 request = (ea.b_2) argument;
                    if (!xa.a_2.b(ka.e_2.class)) {
                        try {
                            logger.d(new ArrayList<>(logger.r), request);
                        } catch (Throwable t) {
                            xa.a_2.a(ka.e_2.class, t);
                        }
                    }
                    return;
                }
            case 9:
                {
                    View layout = (ConstraintLayout) target;
                    RoomActivity activity = (RoomActivity) argument;
                    // Alpha and translation are reset after hiding, so the layout is back at its
                    // rest state the next time it is shown. Only then is the activity notified.
                    ViewUtils.gone(layout);
                    layout.setAlpha(1.0F);
                    layout.setTranslationX(0.0F);
                    activity.onPanelClosed();
                    return;
                }
            case 10:
                {
                    kr.h_2 bridge = (kr.h_2) target;
                    i_2 owner = bridge.a;
                    for (lr.a_2 listener : (Collection<lr.a_2>) owner.getListeners()) {
                        // the listeners' playback quality handler does nothing
                        owner.getInstance();
                    }
                    return;
                }
            case 11:
                {
                    kr.h_2 bridge = (kr.h_2) target;
                    i_2 owner = bridge.a;
                    for (lr.a_2 listener : (Collection<lr.a_2>) owner.getListeners()) {
                        // the listeners' playback rate handler does nothing
                        owner.getInstance();
                    }
                    return;
                }
            case 12:
                {
                    kr.h_2 bridge = (kr.h_2) target;
                    String videoId = (String) argument;
                    i_2 owner = bridge.a;
                    for (lr.a_2 listener : (Collection<lr.a_2>) owner.getListeners()) {
                        // Each listener receives the owner's instance together with the video id.
                        // The error and state cases below follow the same pattern.
                        listener.f(owner.getInstance(), videoId);
                    }
                    return;
                }
            case 13:
                {
                    kr.h_2 bridge = (kr.h_2) target;
                    kr.c_2 playerError = (kr.c_2) argument;
                    i_2 owner = bridge.a;
                    for (lr.a_2 listener : (Collection<lr.a_2>) owner.getListeners()) {
                        listener.b(owner.getInstance(), playerError);
                    }
                    return;
                }
            case 14:
                {
                    kr.h_2 bridge = (kr.h_2) target;
                    kr.d_2 playerState = (kr.d_2) argument;
                    i_2 owner = bridge.a;
                    for (lr.a_2 listener : (Collection<lr.a_2>) owner.getListeners()) {
                        listener.d(owner.getInstance(), playerState);
                    }
                    return;
                }
            case 15:
                {
                    z0.h_2 completer = (z0.h_2) target;
                    k_2 future = (k_2) argument;
                    // The completer is resolved with null first, and then the future is cancelled
                    // with interruption allowed.
                    completer.a(null);
                    future.cancel(true);
                    return;
                }
            case 16:
                {
                    Runnable task = (Runnable) target;
                    o0_2 executor = (o0_2) argument;
                    try {
                        task.run();
                    } finally {
                        executor.a();
                    }
                    return;
                }
            case 17:
                {
                    le.g_2 view = (le.g_2) target;
                    SurfaceTexture surfaceTexture = (SurfaceTexture) argument;
                    SurfaceTexture oldSurfaceTexture = view.g;
                    Surface oldSurface = view.h;
                    // The new texture and its new Surface are stored before anything old is
                    // released, so the fields never point at released objects.
                    view.g = surfaceTexture;
                    Surface surface = view.h = new Surface(surfaceTexture);
                    i1_2 player = view.i;
                    // With no player attached, only the fields are swapped.
                    if (player != null) {
                        v1_2 exoPlayer = (v1_2) player;
                        exoPlayer.P();
                        exoPlayer.J();
                        exoPlayer.K(2, null, 8);
                        exoPlayer.M(surface, false);
                        exoPlayer.I(-1, -1);
                    }
                    // The old texture and surface are released last, after the player has been
                    // given the new surface. On the first call both are null and nothing is
                    // released.
                    if (oldSurfaceTexture != null) {
                        oldSurfaceTexture.release();
                    }
                    if (oldSurface != null) {
                        oldSurface.release();
                    }
                    return;
                }
            case 20:
                {
                    GiftBannerManager bannerManager = (GiftBannerManager) target;
                    RoomGift roomGift = (RoomGift) argument;
                    bannerManager.giftListener.onGift(roomGift);
                    return;
                }
            case 22:
                {
                    z_2 player = (z_2) target;
                    d0_2.c_2 update = (d0_2.c_2) argument;
                    ArrayList holders = player.j;
                    // Updates are counted down and applied only when s reaches zero. Example: s =
                    // 2 and an update with c = 1 leaves 1, so only the flags are recorded. A
                    // second update with c = 1 brings s to 0, and that update is applied.
                    int pendingAcks = player.s -= update.c;
                    // The flags persist across updates: t stays true once any update sets d, and
                    // it is cleared only when an update is finally applied below.
                    if (update.d) {
                        player.t = true;
                        player.u = update.e;
                    }
                    if (update.f) {
                        player.v = update.g;
                    }
                    if (pendingAcks == 0) {
                        z1_2 timeline = update.b.a;
                        // y becomes -1 and z becomes 0 only when p() on the stored timeline is
                        // false and p() on the incoming timeline is true.
                        if (!player.x.a.p() && timeline.p()) {
                            player.y = -1;
                            player.z = 0L;
                        }
                        if (!timeline.p()) {
                            List timelines = Arrays.asList(((n1_2) timeline).j);
                            // Whether the two sizes match is passed to oe.c_2.k before the loop
                            // pairs timelines and holders by index.
                            oe.c_2.k(timelines.size() == holders.size());
                            for (int i = 0; i < timelines.size(); i++) {
                                ((z_2.a_2) holders.get(i)).b = (z1_2) timelines.get(i);
                            }
                        }
                        // t is read and then cleared before P is called, so the next batch starts
                        // without the carried flag.
                        boolean discontinuity = player.t;
                        player.t = false;
                        player.P(update.b, discontinuity, player.u, 1, player.v, false);
                    }
                    return;
                }
            case 23:
                {
                    me.s_2 item = (me.s_2) argument;
                    // Only the argument is used; the target is not read.
                    me.t_2.b(item);
                    return;
                }
            case 24:
                {
                    FirebaseMessaging messaging = (FirebaseMessaging) target;
                    ng.l_2 taskSource = (ng.l_2) argument;
                    try {
                        // The result of a() goes to b. Any Exception goes to a instead, so exactly
                        // one of the two is called.
                        taskSource.b(messaging.a());
                    } catch (Exception e) {
                        taskSource.a(e);
                    }
                    return;
                }
            case 25:
                {
                    mk.p_2 source = (mk.p_2) target;
                    ng.l_2 taskSource = (ng.l_2) argument;
                    try {
                        taskSource.b(source.b());
                    } catch (Exception e) {
                        taskSource.a(e);
                    }
                    return;
                }
            case 26:
                ((o1.m) target).c((Typeface) argument);
                return;
            case 27:
                {
                    String applicationId = (String) target;
                    ea.d_2 event = (ea.d_2) argument;
                    // Two nested guards run here: each checks xa.a_2.b for its class before
                    // working and routes any Throwable to xa.a_2.a, so a failure never leaves this
                    // case.
                    if (!xa.a_2.b(oa.a_2.class)) {
                        try {
                            List events = u_2.c(event);
                            if (!xa.a_2.b(oa.f_2.class)) {
                                try {
                                    oa.f_2.a.b(oa.c_2.CUSTOM_APP_EVENTS, applicationId, events);
                                } catch (Throwable t) {
                                    xa.a_2.a(oa.f_2.class, t);
                                }
                            }
                        } catch (Throwable t) {
                            xa.a_2.a(oa.a_2.class, t);
                        }
                    }
                    return;
                }
            case 28:
                {
                    oc.k_2 dispatcher = (oc.k_2) target;
                    String decoderName = (String) argument;
                    oc.l_2 listener = dispatcher.b;
                    // The decoder name is passed straight to the dispatcher's listener b.
                    listener.s(decoderName);
                    return;
                }
            default:
                {
                    // Every opcode without its own case lands here. The target must be an oc.k_2
                    // and the argument an Exception, or the casts throw.
                    oc.k_2 dispatcher = (oc.k_2) target;
                    Exception error = (Exception) argument;
                    oc.l_2 listener = dispatcher.b;
                    listener.J(error);
                    return;
                }
        }
    }

    /**
     * ExoPlayer's own release() (SimpleExoPlayer internals), which R8 had inlined into case 18 of
     * DispatchRunnable; case 18 now calls the player's release().
     */
    static void releaseInlinedPlayer(v1_2 audioPlayer) {
        // The player's parts are released in a fixed order: u and P first, then the audio track,
        // the helper in l, the volume receiver, audio focus, d, analytics, surfaces, and finally
        // the list D.
        audioPlayer.u();
        audioPlayer.P();
        // The AudioTrack held in r is released and cleared only when i0_2.a is below 21.
        if (i0_2.a < 21) {
            AudioTrack audioTrack = audioPlayer.r;
            if (audioTrack != null) {
                audioTrack.release();
                audioPlayer.r = null;
            }
        }
        audioPlayer.l.a();
        x1_2 streamVolumeManager = audioPlayer.n;
        m0_2 volumeReceiver = streamVolumeManager.e;
        if (volumeReceiver != null) {
            try {
                // RuntimeException is caught, so a failed unregister is logged and release
                // continues. The field is cleared in both cases, so a later release skips the
                // unregister.
                streamVolumeManager.a.unregisterReceiver(volumeReceiver);
            } catch (RuntimeException e) {
                oe.c_2.H("StreamVolumeManager",
                        "Error unregistering stream volume receiver", e);
            }
            streamVolumeManager.e = null;
        }
        mc.d_2 audioFocusManager = audioPlayer.m;
        // c is cleared before a() is called on the audio focus manager.
        audioFocusManager.c = null;
        audioFocusManager.a();
        audioPlayer.d.L();
        nc.r_2 analyticsCollector = audioPlayer.k;
        s_2 eventTime = analyticsCollector.W();
        // The event time is stored under key 1036 in d, and then message 1 is posted with 1036 as
        // its first int and a w_2(3) as its payload.
        analyticsCollector.d.put(1036, eventTime);
        n_2 listeners = analyticsCollector.e;
        w_2 releaseEvent = new w_2(3);
        listeners.b.a.obtainMessage(1, 1036, 0, releaseEvent).sendToTarget();
        audioPlayer.J();
        Surface ownedSurface = audioPlayer.s;
        if (ownedSurface != null) {
            // The Surface is released only when t is true, but the reference is cleared either
            // way.
            if (audioPlayer.t) {
                ownedSurface.release();
            }
            audioPlayer.s = null;
        }
        // D is reset to the shared immutable empty list.
        audioPlayer.D = Collections.EMPTY_LIST;
    }
}
