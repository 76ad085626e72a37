/*
 * Carries out one small UI action picked by an integer opcode, applied to a target and an argument
 * that the caller pairs up. Opcode 8 resets a room side panel that has been closed. Opcode 18
 * plays a full-screen gift effect. It reads a preference and the gift's receivers, and any skip
 * path invokes the completion callback at once. Otherwise it stops whatever effect the activity's
 * AnimationPlayer is showing, records the new state on that player, and then loads a PAG file
 * through a cache or decodes an SVGA from its URL. Opcodes 19 and 21 detach a child view from its
 * parent.
 */
package app.camerarender;


import app.dispatch7.SvgaParseCompletion;
import app.provider.ProviderSwitch;
import prefs.AppPrefs;
import com.google.android.exoplayer2.ExoPlayer;
import com.opensource.svgaplayer.SVGAParser;
import kotlin.text.StringsKt;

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

import app.databinding.AbstractRoomSearchBinding;
import app.dispatch.DispatchTask2;
import app.gift.GiftFragment;
import app.dispatch7.AnimationPlayer;
import app.dispatch7.BackgroundExecutor;
import app.dispatch7.GiftBannerManager;
import app.dispatch7.PagAnimationListener;
import app.di.JsonUtils;
import app.session.SessionManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.fenmevik.karaoke.data.common.RecordingCallback2;
import com.fenmevik.karaoke.data.model.Gift;
import com.fenmevik.karaoke.data.model.RoomGift;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.widgets.BackAwareEditText;
import com.opensource.svgaplayer.SVGAImageView;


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




import org.libpag.PAGView;

/**
 * Runs one of several small callbacks, chosen by {@code opcode}, on its target and argument.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values 8, 18, 19 and 21 have a case here; the library cases
     * R8 had merged in are in DispatchRunnableLibrary (not built), so any other value does nothing.
     */
    public final int opcode;
    /**
     * Receiver of the action. run() casts it to a type fixed by the opcode, so a target of the
     * wrong type throws ClassCastException only when run() executes.
     */
    public final Object target;
    /**
     * Payload for the action, cast by opcode in the same way as target.
     */
    public final Object argument;

    /**
     * Parameters are ordered target, opcode, argument, which differs from the field order.
     */
    public DispatchRunnable(Object target, int opcode, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // An opcode with no matching case falls out of the switch without doing anything.
        switch (opcode) {
            case 8:
                {
                    RoomActivity activity = (RoomActivity) target;
                    View panel = (LinearLayout) argument;
                    // When the panel is not open it is made INVISIBLE (4), which keeps its layout
                    // space. Translation and alpha are reset so a later reveal starts from the
                    // rest position.
                    if (!activity.isPanelOpen) {
                        panel.setVisibility(4);
                        panel.setTranslationX(0.0F);
                        panel.setAlpha(1.0F);
                    }
                    return;
                }
            case 18:
                {
                    GiftBannerManager controller = (GiftBannerManager) target;
                    RoomGift roomGift = (RoomGift) argument;
                    RoomActivity activity = controller.roomActivity;
                    // Without an activity the whole case is a no-op, and onFinished is never
                    // created or invoked.
                    if (activity != null) {
                        // Every path below that decides not to play invokes onFinished directly.
                        // When an effect does start, the callback is kept on the player as
                        // svgaTask.
                        ProviderSwitch onFinished = new ProviderSwitch(controller, 27);
                        SharedPreferences preferences = AppPrefs.preferences;
                        // The setting is stored as JSON text. Only a parsed value of false skips
                        // the effect; a null result, such as from a missing key, lets it play.
                        String json = preferences.getString("toggleGiftAmination", null);
                        Boolean enabled = (Boolean) JsonUtils.fromJson(Boolean.class, JsonUtils.getGson(), json);
                        if (enabled != null && !enabled.booleanValue()) {
                            onFinished.invoke();
                        } else {
                            Gift gift = roomGift.getGift();
                            String animation;
                            if (gift != null) {
                                animation = gift.getAnimation();
                            } else {
                                animation = null;
                            }
                            // A gift with no animation, or an empty one, finishes immediately.
                            if (animation == null || animation.length() == 0) {
                                onFinished.invoke();
                            } else {
                                // With the own-effects filter on, only gifts addressed to the
                                // signed-in user play. With no user the id is 0.
                                if (activity.showOwnGiftEffectsOnly) {
                                    ArrayList<Integer> receiverIds = roomGift.getReceiverIds();
                                    int receiverId = roomGift.getReceiverId();
                                    User user = SessionManager.getCurrentUser();
                                    int id;
                                    if (user != null) {
                                        id = user.getId();
                                    } else {
                                        id = 0;
                                    }
                                    // A non-empty receiverIds list takes precedence over the
                                    // single receiverId. For example, with receivers [5, 7], user
                                    // 7 plays and user 9 is skipped. With an empty list, only
                                    // receiverId == id plays.
                                    if (receiverIds != null && !receiverIds.isEmpty()
                                            ? !receiverIds.contains(Integer.valueOf(id)) : receiverId != id) {
                                        onFinished.invoke();
                                        return;
                                    }
                                }
                                Gift effectGift = roomGift.getGift();
                                String animationUrl;
                                // A missing gift or animation yields "", which the blank check
                                // below turns into an immediate finish.
                                if (effectGift == null || (animationUrl = effectGift.getAnimation()) == null) {
                                    animationUrl = "";
                                }
                                // The repeat count is the quantity capped at 10: quantity 25 gives
                                // 10, and quantity 3 gives 3.
                                int repeatCount = Math.min(roomGift.getQuantity(), 10);
                                Gift audioGift = roomGift.getGift();
                                String audio;
                                if (audioGift != null) {
                                    audio = audioGift.getAudio();
                                } else {
                                    audio = null;
                                }
                                // isBlank also rejects URLs made only of whitespace, which the
                                // earlier length check lets through.
                                if (StringsKt.isBlank(animationUrl)) {
                                    onFinished.invoke();
                                } else {
                                    AnimationPlayer player = activity.bigEffectPlayer;
                                    SVGAImageView svgaView = player.svgaView;
                                    // Both the SVGA and the PAG view are stopped and hidden before
                                    // the new effect, so two effects never overlap on screen.
                                    svgaView.stopAnimation(true);
                                    svgaView.clear();
                                    svgaView.setVisibility(8);
                                    PAGView pagView = player.pagView;
                                    if (pagView != null) {
                                        // A failure while stopping PAG is only logged, so the view
                                        // is still hidden afterwards.
                                        try {
                                            pagView.stop();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        pagView.setVisibility(8);
                                    }
                                    // release the previous effect's audio player
                                    ExoPlayer audioPlayer = player.exoPlayer;
                                    if (audioPlayer != null) {
                                        audioPlayer.release();
                                    }
                                    // The field is nulled whether or not a player existed, so a
                                    // released instance is not kept.
                                    player.exoPlayer = null;
                                    // The busy flag and completion callback are set before loading
                                    // begins, so they are in place whichever loader later
                                    // finishes.
                                    player.animating = true;
                                    player.svgaTask = onFinished;
                                    Locale locale = Locale.ROOT;
                                    // Locale.ROOT keeps the case folding independent of the device
                                    // language, so "X.PAG" matches ".pag" everywhere.
                                    String lowerUrl = animationUrl.toLowerCase(locale);
                                    if (StringsKt.endsWith(lowerUrl, ".pag", false)) {
                                        Context context = player.context;
                                        // The PAGView is created only once. It is full size
                                        // (MATCH_PARENT, -1, both ways), transparent and hidden,
                                        // and it is attached to the container for reuse by later
                                        // effects.
                                        if (player.pagView == null) {
                                            PAGView view = new PAGView(context);
                                            view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                                            view.setOpaque(false);
                                            view.setRepeatCount(1);
                                            view.setVisibility(8);
                                            view.setScaleMode(3);
                                            view.addListener(new PagAnimationListener(player));
                                            player.pagView = view;
                                            player.container.addView(view);
                                        }
                                        PAGView currentPagView = player.pagView;
                                        // If no PAGView is available, the player is released
                                        // instead of playing.
                                        if (currentPagView == null) {
                                            player.release();
                                        } else {
                                            svgaView.setVisibility(8);
                                            PAGView shownPagView = player.pagView;
                                            if (shownPagView != null) {
                                                shownPagView.setVisibility(0);
                                            }
                                            // Audio starts here, before the PAG file has been
                                            // fetched or read from the cache.
                                            player.play(audio);
                                            RecordingCallback2 onLoaded =
                                                    new RecordingCallback2(player, currentPagView, repeatCount, 2);
                                            Context applicationContext = context.getApplicationContext();
                                            File cacheDir = new File(applicationContext.getCacheDir(), "gift_big_effects");
                                            // The extension is the text after the last '.',
                                            // lower-cased, or "dat" when there is no dot. For
                                            // example, ".../a.PAG" gives "pag".
                                            String extension = StringsKt.substringAfterLast(animationUrl, '.', "dat").toLowerCase(locale);
                                            byte[] bytes = animationUrl.getBytes(kotlin.text.Charsets.UTF_8);
                                            // Flag 2 is Base64.NO_WRAP, which keeps the encoding
                                            // on one line so it can form a single file name.
                                            String encoded = Base64.encodeToString(bytes, 2);
                                            // cache file named by the URL in file-safe Base64
                                            String fileName = StringsKt.replace(StringsKt.replace(StringsKt.replace(encoded, "/", "_", false), "+", "-", false), "=", "", false)
                                                    + "." + extension;
                                            // Because the name comes only from the URL, a repeated
                                            // gift with the same URL resolves to the same cache
                                            // file.
                                            File cacheFile = new File(cacheDir, fileName);
                                            // Fetching or reading the file runs on the background
                                            // executor, keeping disk and network work off the
                                            // calling thread. onLoaded receives the result
                                            // together with the repeat count.
                                            BackgroundExecutor.executor.execute(
                                                    new DispatchTask2(cacheFile, animationUrl, onLoaded, 10));
                                        }
                                    } else {
                                        // SVGA path. Any exception here, such as a malformed URL
                                        // passed to new URL, is logged and the player is released.
                                        try {
                                            player.play(audio);
                                            svgaView.setVisibility(0);
                                            PAGView hiddenPagView = player.pagView;
                                            if (hiddenPagView != null) {
                                                hiddenPagView.setVisibility(8);
                                            }
                                            ((SVGAParser) player.animationLoader.getValue()).decodeFromURL(new URL(animationUrl),
                                                    new SvgaParseCompletion(player, repeatCount));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            player.release();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            case 19:
                {
                    // Detaches argument from target. A child that is not in the parent is not
                    // checked for here.
                    ViewGroup parent = (ViewGroup) target;
                    View child = (View) argument;
                    parent.removeView(child);
                    return;
                }
            case 21:
                {
                    ViewGroup parent = (ViewGroup) target;
                    // Same removal as opcode 19, but the argument must be a TextView or the cast
                    // throws.
                    TextView child = (TextView) argument;
                    parent.removeView(child);
                    return;
                }
        }
    }
}
