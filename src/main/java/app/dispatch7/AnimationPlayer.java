package app.dispatch7;

import android.content.Context;
import android.media.AudioTrack;
import android.net.Uri;
import android.view.Surface;
import android.widget.FrameLayout;

import app.dispatch2.TypedReceiver;
import app.provider.ProviderSwitch;

import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mc.n0_2;
import mc.s0_2;
import mc.t1_2;
import mc.v1_2;
import mc.x1_2;

import org.libpag.PAGView;

/**
 * Holds one SVGA view and at most one player created by play(). release() clears every field it
 * touches, so it can run again or before any play().
 */
public final class AnimationPlayer {
    public PAGView pagView;
    public v1_2 exoPlayer;
    public boolean animating;
    public ProviderSwitch svgaTask;
    public final Context context;
    public final FrameLayout container;
    public final SVGAImageView svgaView;
    public final ru.v_2 animationLoader;

    public AnimationPlayer(Context context, FrameLayout container, SVGAImageView svgaView) {
        this.context = context;
        this.container = container;
        this.svgaView = svgaView;
        // The SVGA callback is attached once here and stays for the whole life of this object.
        this.animationLoader = ru.m.b(new ProviderSwitch(this, 28));
        svgaView.setCallback(new ViolationDebounceEmitter(this, 0));
    }

    public final void release() {
        // The SVGA task is cancelled only while animating, but svgaTask is dropped either way.
        if (this.animating) {
            this.animating = false;
            ProviderSwitch task = this.svgaTask;
            if (task != null) {
                task.cancel();
            }
        }
        this.svgaTask = null;
        // These steps match the release block in play(). Keep both in the same order.
        v1_2 player = this.exoPlayer;
        if (player != null) {
            player.u();
            player.P();
            if (oe.i0_2.a < 21) {
                AudioTrack audioTrack = player.r;
                if (audioTrack != null) {
                    audioTrack.release();
                    player.r = null;
                }
            }
            player.l.a();
            x1_2 volumeManager = player.n;
            TypedReceiver receiver = volumeManager.e;
            // unregisterReceiver throws if the receiver is not registered. The error is logged so
            // the remaining steps still run, and e is cleared so a later pass skips it.
            if (receiver != null) {
                try {
                    volumeManager.a.unregisterReceiver(receiver);
                } catch (RuntimeException e) {
                    oe.c_2.H("StreamVolumeManager", "Error unregistering stream volume receiver", e);
                }
                volumeManager.e = null;
            }
            mc.d_2 audioFocus = player.m;
            audioFocus.c = null;
            audioFocus.a();
            player.d.L();
            nc.r_2 analytics = player.k;
            nc.s_2 eventTime = analytics.W();
            analytics.d.put(1036, eventTime);
            oe.n_2 listeners = analytics.e;
            mc.w_2 releasedEvent = new mc.w_2(3);
            listeners.b.a.obtainMessage(1, 1036, 0, releasedEvent).sendToTarget();
            player.J();
            // The surface is released only when player.t is set. Otherwise only the reference is
            // dropped.
            Surface surface = player.s;
            if (surface != null) {
                if (player.t) {
                    surface.release();
                }
                player.s = null;
            }
            player.D = Collections.EMPTY_LIST;
        }
        this.exoPlayer = null;
    }

    /**
     * A null URL, or one rejected by cy.b0_2.D, leaves the current player untouched.
     */
    public final void play(String url) {
        if (url != null && !kotlin.text.StringsKt.isBlank(url)) {
            // Release the current player before preparing the new source.
            v1_2 previous = this.exoPlayer;
            if (previous != null) {
                previous.u();
                previous.P();
                if (oe.i0_2.a < 21) {
                    AudioTrack audioTrack = previous.r;
                    if (audioTrack != null) {
                        audioTrack.release();
                        previous.r = null;
                    }
                }
                previous.l.a();
                x1_2 volumeManager = previous.n;
                TypedReceiver receiver = volumeManager.e;
                if (receiver != null) {
                    try {
                        volumeManager.a.unregisterReceiver(receiver);
                    } catch (RuntimeException e) {
                        oe.c_2.H("StreamVolumeManager", "Error unregistering stream volume receiver", e);
                    }
                    volumeManager.e = null;
                }
                mc.d_2 audioFocus = previous.m;
                audioFocus.c = null;
                audioFocus.a();
                previous.d.L();
                nc.r_2 analytics = previous.k;
                nc.s_2 eventTime = analytics.W();
                analytics.d.put(1036, eventTime);
                oe.n_2 listeners = analytics.e;
                mc.w_2 releasedEvent = new mc.w_2(3);
                listeners.b.a.obtainMessage(1, 1036, 0, releasedEvent).sendToTarget();
                previous.J();
                Surface surface = previous.s;
                if (surface != null) {
                    if (previous.t) {
                        surface.release();
                    }
                    previous.s = null;
                }
                previous.D = Collections.EMPTY_LIST;
            }
            // Cleared before building. If any step below throws, exoPlayer stays null rather than
            // pointing at the released player.
            this.exoPlayer = null;
            try {
                Context applicationContext = context.getApplicationContext();
                t1_2 builder = new t1_2(applicationContext);
                oe.c_2.k(!builder.q);
                builder.q = true;
                v1_2 player = new v1_2(builder);
                n0_2 itemBuilder = new n0_2();
                itemBuilder.b = Uri.parse(url);
                s0_2 item = itemBuilder.a();
                player.P();
                mc.z_2 playerImpl = player.d;
                // The single item is wrapped in a one-element list and mapped to a source list
                // before prepare().
                List items = Collections.singletonList(item);
                ArrayList sources = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    sources.add(playerImpl.l.a((s0_2) items.get(i)));
                }
                playerImpl.M(sources);
                player.prepare();
                // Assigned only after prepare() returns, so an exception leaves no player stored.
                this.exoPlayer = player;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
