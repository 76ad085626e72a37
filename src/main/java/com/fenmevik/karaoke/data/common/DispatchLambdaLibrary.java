// DispatchLambdaLibrary: the cases of DispatchLambda that drive LIBRARY internals, which R8 had merged into
// DispatchLambda and that nothing in the app creates, moved out verbatim: ktor's TLS client handshake signing of the
// CertificateVerify digest (case 7, over kotlinx-io buffers). Also the duet-live playback start (case 5), an app case
// that nothing in the tree creates, over duet queue, playback and star types that stand nowhere. This file is not
// built (see README, "Files left out of the build").
package com.fenmevik.karaoke.data.common;

import app.firebase.ml.OutputExtensions;
import j0.IoUtils;
import app.util2.FileUtils;
import app.gartalin.DuetPlaybackInfo;
import app.gartalin.DuetQueue;
import app.gartalin.DuetQueueEntry;
import app.gartalin.StarInfo;
import qy.Buffer;
import qy.Source;
import qy.SourcesKt;
import ts.TLSClientHandshake;
import vs.HashAndSign;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import android.net.Uri;
import android.view.TextureView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenmevik.karaoke.data.model.Explore;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.conversation.ChatActivity;
import com.fenmevik.karaoke.ui.screen.explore.ExploreFragment;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;
import com.fenmevik.karaoke.ui.screen.playing.PlayingControlsHelper;
import com.fenmevik.karaoke.ui.screen.profile.ProfileFragment;
import com.fenmevik.karaoke.ui.screen.profile.UserRelationship;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.gartalin.RoomGartaLinV2StageView;
import com.fenmevik.karaoke.ui.screen.user.UserActivity;
import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Iterator;
import java.util.List;
import app.enums.RoomConstants;
import app.enums.RecordingLayout;
import app.enums.PlaybackStatus;
import app.user.list.SuggestionUserAdapter;
import app.explore.ExploreAdapter;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;
import io.ktor.network.util.Timeout;
import app.binding.view.CommonExtensions;
import na.ErrorReporter;
import app.gartalin.DuetRole;
import app.gartalin.PlaybackStart;
import app.gartalin.ScheduledPlayback;
import app.databinding.ActivityRoomBinding;
import app.databinding.AbstractProfileBinding;
import app.databinding.ProfileDetailBinding;
import app.databinding.ExploreListBinding;
import app.room.ui.RoomUserDetailFragment;
import app.viewmodel.BindingViewHolder;
import app.event.FollowEvent;
import org.greenrobot.eventbus.EventBus;
import user.list.UserListFragment;

/**
 * Function1 whose behaviour is chosen by caseId: invoke runs the branch for that case and reads
 * first, second and third as that case's three captured values, with the call's argument as the
 * fourth input. Case 5 takes a room activity, a song and a scheduled playback, and receives a
 * PlaybackStart. Case 7 takes a hash-and-sign pair, a TLS handshake and a Signature, and receives
 * the output Buffer.
 */
final class DispatchLambdaLibrary implements Function1 {
    /**
     * Selects the branch in invoke; 5 and 7 are handled and any other value makes invoke throw
     * IllegalStateException.
     */
    public final int caseId;
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * Arguments are stored as given; their types are only checked by the casts inside invoke, so a
     * wrong pairing of caseId and arguments fails there with ClassCastException.
     */
    DispatchLambdaLibrary(int caseId, Object first, Object second, Object third) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Rethrows any Throwable without declaring it. The unchecked cast to T has no effect at run
     * time, so the original exception, checked or not, reaches the caller unchanged. The declared
     * RuntimeException return type lets callers write "throw sneakyThrow(e)" so the compiler sees
     * the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    public final Object invoke(Object it) {
            switch (this.caseId) {
                case 5: {
                    RoomActivity activity = (RoomActivity) this.first;
                    RoomSong song = (RoomSong) this.second;
                    ScheduledPlayback scheduled = (ScheduledPlayback) this.third;
                    PlaybackStart start = (PlaybackStart) it;
                    // The offset into the song at which this client should start. It is applied
                    // below only when it is above zero.
                    long seekMs = start.seekMs;
                    String lastPlaybackId = activity.lastPlaybackId;
                    DuetPlaybackInfo info = scheduled.info;
                    String playbackId = info.playbackId;
                    // Each playback is started only once.
                    if (!Intrinsics.areEqual(lastPlaybackId, playbackId)) {
                        DuetRole role = info.role;
                        // The new id is stored before any other step. A second PlaybackStart for
                        // the same scheduled playback then fails the check above and returns
                        // without restarting music, video or status messages.
                        activity.lastPlaybackId = playbackId;
                        activity.duetPlaybackActive = true;
                        CommonExtensions.log("[RoomActivity][duetV2] playback_start queue=" + info.queueId + " role="
                                + role.getWireValue() + " seek_ms=" + seekMs + " clock=" + start.clock);
                        // Singing state, the analytics event and the sing session are set up
                        // before the native music starts, so they are in place when playback
                        // begins.
                        activity.isSinging = true;
                        activity.analytics.logEvent("sing_started", RoomActivity.eventParams$default(activity, null, null, 3));
                        activity.startSingSession();
                        // With seekMs 1500 the music is moved 1.5 s in before nativeOnPlayMusic.
                        // With 0 or a negative value it starts from the beginning.
                        if (seekMs > 0L) {
                            activity.nativeUpdateSeekByMs(seekMs);
                        }
                        activity.nativeOnPlayMusic();
                        // Recording is switched on only in sing mode 5; in other modes the music
                        // plays without it.
                        if (activity.singMode == 5) {
                            activity.enableRecording();
                        }
                        // Any pending timer is cancelled and the field cleared so it cannot fire
                        // after playback has started.
                        if (activity.pendingTimer != null) {
                            activity.cancelPendingTimer();
                            activity.pendingTimer = null;
                        }
                        activity.updateStageLayout();
                        RoomGartaLinV2StageView stageView = ((ActivityRoomBinding) activity.getBinding()).gartaLinStage;
                        CommonExtensions.setTopMargin(stageView, CommonExtensions.dpToPx(20));
                        // hasStars becomes true only if the song has a queue song id, the activity
                        // has a duet queue, that queue holds the entry and its star count is above
                        // zero. Any missing link leaves it false.
                        boolean hasStars = false;
                        String gartaLinV2QueueSongId = song.getGartaLinV2QueueSongId();
                        if (gartaLinV2QueueSongId != null) {
                            StarInfo stars = null;
                            DuetQueue duetQueue = activity.duetQueue;
                            if (duetQueue != null) {
                                DuetQueueEntry entry = duetQueue.findSong(gartaLinV2QueueSongId);
                                if (entry != null) {
                                    stars = entry.state.stars;
                                }
                            }
                            if (stars != null && stars.count > 0) {
                                hasStars = true;
                            }
                        }
                        activity.setStarsEnabled(hasStars);
                        // With stars enabled the singer star layout is hidden; without them it
                        // keeps its current visibility.
                        if (hasStars) {
                            LinearLayout singerStarLayout = ((ActivityRoomBinding) activity.getBinding()).singerStarLayout;
                            CommonExtensions.hide(singerStarLayout);
                        }
                        TextView lblSongName = ((ActivityRoomBinding) activity.getBinding()).lblSongName;
                        CommonExtensions.show(lblSongName);
                        ((ActivityRoomBinding) activity.getBinding()).lblSongName.setText(song.getSongName());
                        TextView lblSongCurrentTime = ((ActivityRoomBinding) activity.getBinding()).lblSongCurrentTime;
                        CommonExtensions.show(lblSongCurrentTime);
                        TextView currentTimeLabel = ((ActivityRoomBinding) activity.getBinding()).lblSongCurrentTime;
                        // The time label is first filled with the song's whole duration, as
                        // formatted by TimeFormatter.
                        currentTimeLabel.setText(TimeFormatter.Companion.formatDuration(song.getDuration()));
                        DuetQueue duetQueue = activity.duetQueue;
                        if (duetQueue != null) {
                            duetQueue.setPlaying(true);
                        }
                        String videoPath = activity.getSongVideoPath(song);
                        // A missing video file is only logged. Music, labels and the status
                        // broadcast below still go ahead, just without video.
                        if (!FileUtils.exists(videoPath)) {
                            CommonExtensions.log("[RoomActivity][duetV2] song_video_missing path=" + videoPath);
                        } else {
                            Uri uri = Uri.parse(videoPath);
                            // The old player is released and the video reset before the new uri
                            // and path are stored and a fresh player and session are built.
                            activity.releasePlayer();
                            activity.resetVideo();
                            activity.videoUri = uri;
                            activity.videoPath = videoPath;
                            activity.initPlayer();
                            activity.playerSession = activity.createPlayerSession();
                            RelativeLayout contentLayout = ((ActivityRoomBinding) activity.getBinding()).contentLayout;
                            CommonExtensions.show(contentLayout);
                            CardView playerLayout = ((ActivityRoomBinding) activity.getBinding()).playerLayout;
                            CommonExtensions.show(playerLayout);
                            TextureView videoSongView = ((ActivityRoomBinding) activity.getBinding()).videoSongView;
                            CommonExtensions.show(videoSongView);
                            activity.refreshPlayerLayout();
                            ((ActivityRoomBinding) activity.getBinding()).videoSongView.requestFocus();
                            activity.refreshPlayerLayout();
                            activity.playVideo(uri);
                        }
                        // Only the SINGER_A side marks the song as playing, clears its live-video
                        // flag and sends the "start-sing" status to the room. The other role only
                        // plays locally. If the room value is not loaded yet, auto-next is sent as
                        // true.
                        if (role == DuetRole.SINGER_A) {
                            song.setStatus(PlaybackStatus.PLAYING.getStatus());
                            song.setLiveVideo(Boolean.FALSE);
                            RoomRealtimeManager realtimeManager = activity.getRealtimeManager();
                            int roomId = activity.roomId;
                            Room room = (Room) activity.getViewModel().room.getValue();
                            RoomRealtimeManager.sendSongStatus(roomId, realtimeManager, song, "start-sing",
                                    room != null ? room.getAutoNextSong() : true);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 7: {
                    // Fills one outgoing Buffer in this order: the hash algorithm code byte, the
                    // signature algorithm code byte, a two-byte length, then the signature bytes.
                    HashAndSign hashAndSign = (HashAndSign) this.first;
                    TLSClientHandshake handshake = (TLSClientHandshake) this.second;
                    Signature signature = (Signature) this.third;
                    Buffer packet = (Buffer) it;
                    packet.writeByte(hashAndSign.hash.getCode());
                    packet.writeByte(hashAndSign.sign.getCode());
                    Buffer digest = handshake.digest;
                    // peek gives a copy that reads the digest's bytes without consuming them, so
                    // the handshake's digest stays whole for later use.
                    Source digestCopy = digest.peek();
                    try {
                        // If reading or updating fails, the copy is closed with that exception
                        // passed to closeFinally and the same exception is rethrown. On success it
                        // is closed with null just below.
                        signature.update(SourcesKt.readByteArrayImpl(digestCopy, -1));
                    } catch (Throwable e) {
                        try {
                            throw DispatchLambdaLibrary.<RuntimeException>sneakyThrow(e);
                        } finally {
                            IoUtils.closeFinally(digestCopy, e);
                        }
                    }
                    IoUtils.closeFinally(digestCopy, null);
                    byte[] signed;
                    try {
                        // A SignatureException from sign is rethrown through sneakyThrow, so
                        // invoke needs no throws clause.
                        signed = signature.sign();
                    } catch (SignatureException e) {
                        throw DispatchLambdaLibrary.<RuntimeException>sneakyThrow(e);
                    }
                    // The length goes out as a 16-bit value. A 256-byte signature, for example,
                    // writes 0x0100 and then its 256 bytes.
                    packet.writeShort((short) signed.length);
                    OutputExtensions.writeFully(packet, signed, 0, signed.length);
                    return Unit.INSTANCE;
                }
            }
            // Reached by every caseId other than 5 and 7, since both of those branches return.
            throw new IllegalStateException("Unexpected caseId: " + this.caseId);
    }
}
