package com.fenmevik.karaoke.data.common;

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
import java.util.Iterator;
import java.util.List;

import app.firebase.ml.OutputExtensions;
import app.enums.ChatState;
import app.enums.ExploreLayoutType;
import app.enums.PlaybackStatus;
import app.user.list.SuggestionUserAdapter;
import app.explore.ExploreAdapter;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.IntRef;
import io.ktor.network.util.Timeout;
import j0.IoUtils;
import app.util2.FileUtils;
import app.binding.view.CommonExtensions;
import na.ErrorReporter;
import app.gartalin.DuetPlaybackInfo;
import app.gartalin.DuetQueue;
import app.gartalin.DuetQueueEntry;
import app.gartalin.DuetRole;
import app.gartalin.PlaybackStart;
import app.gartalin.ScheduledPlayback;
import app.gartalin.StarInfo;
import app.databinding.ActivityRoomBinding;
import app.databinding.FragmentProfileBinding;
import app.databinding.FragmentRoomUserDetailBinding;
import app.databinding.ItemExploreUserHorizontalBinding;
import app.room.ui.RoomUserDetailFragment;
import qy.Buffer;
import qy.Source;
import qy.SourcesKt;
import app.viewmodel.BindingViewHolder;
import ts.TLSClientHandshake;
import app.event.FollowEvent;
import vs.HashAndSign;
import org.greenrobot.eventbus.EventBus;
import user.list.UserListFragment;

/**
 * Runs one of several callbacks chosen by caseId over up to three captured values. Each case casts
 * first, second and third to fixed types, so a caller must pass them in the order its case
 * expects. Any caseId outside 0 to 10 falls through to the user-list follow rollback.
 */
public final class DispatchLambda implements Function1 {
    public final int caseId;
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * Builds the like-rollback callback (case 9). The recording goes into third and the like
     * action into second, which is the reverse of the parameter order here.
     */
    public DispatchLambda(PlayingActivity activity, Recording recording, PlayingControlsHelper.LikeAction likeAction) {
        this.caseId = 9;
        this.first = activity;
        this.third = recording;
        this.second = likeAction;
    }

    /**
     * Fields are filled in argument order, so the second and third arguments land in second and
     * third unchanged.
     */
    public DispatchLambda(Object first, Object second, Object third, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object it) {
        try {
            switch (this.caseId) {
                case 0: {
                    BooleanRef convertToVideo = (BooleanRef) this.first;
                    RecordingDownloader downloader = (RecordingDownloader) this.second;
                    Recording recording = (Recording) this.third;
                    File recordingFile = (File) it;
                    // With conversion on, ffmpeg copies the audio, re-encodes the video to H.264
                    // and overwrites any existing output because of -y. With conversion off, the
                    // file is saved as it is under the recording's name.
                    if (convertToVideo.element) {
                        File outputDir = downloader.getTempDir();
                        // The output name comes from the recording URL, so the same recording
                        // always maps to the same .mp4 path.
                        File outputFile = new File(outputDir, CommonExtensions.toFileName(recording.getUrl()) + ".mp4");
                        String command = "-i " + recordingFile.getPath() + " -c:a copy -c:v libx264 -preset veryfast -y "
                                + outputFile.getPath();
                        CommonExtensions.log(command);
                        IoUtils.executeFfmpeg(command, new ExportCallback(downloader, outputFile, recording, 0));
                    } else {
                        downloader.saveToDownloads(recordingFile, recording.getName());
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    ChatSocketManager manager = (ChatSocketManager) this.first;
                    String channelId = (String) this.second;
                    ChatActivity activity = (ChatActivity) this.third;
                    SocketConnection connection = (SocketConnection) it;
                    String token = (String) manager.userToken.get();
                    // Without a user token nothing is emitted and the current channel, activity
                    // reference and active channel stay as they were.
                    if (token != null) {
                        Object[] args = {ChatSocketManager.buildSubscribePayload(channelId, token)};
                        connection.socket.emit("subscribe", args);
                        manager.currentChannelId = channelId;
                        // The activity is held weakly so the socket manager does not keep a
                        // finished chat screen in memory.
                        manager.activityRef = new WeakReference<>(activity);
                        ChatState.activeChannelId = channelId;
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    UserRelationship relationship = (UserRelationship) this.first;
                    User user = (User) this.second;
                    UserActivity activity = (UserActivity) this.third;
                    Throwable e = (Throwable) it;
                    // Follow failure on the user screen: the user's previous relationship is
                    // restored before the row is redrawn, so the row shows the rolled-back state.
                    relationship.restore(user);
                    List users = activity.getUserAdapter().getCurrentList();
                    int index = -1;
                    int position = 0;
                    for (User item : (List<User>) users) {
                        if (item.getId() == user.getId()) {
                            index = position;
                            break;
                        }
                        position++;
                    }
                    // Only the first row with a matching id is refreshed. If the user has left the
                    // list, only the error is shown.
                    if (index >= 0) {
                        activity.getUserAdapter().notifyItemChanged(index);
                    }
                    ErrorReporter.showError(activity, e);
                    return Unit.INSTANCE;
                }
                case 3: {
                    UserRelationship relationship = (UserRelationship) this.first;
                    User user = (User) this.second;
                    ExploreFragment fragment = (ExploreFragment) this.third;
                    Throwable e = (Throwable) it;
                    // Follow failure on the explore screen: only USER_HORIZONTAL rows hold nested
                    // user lists, and rows with no bound view holder are skipped.
                    relationship.restore(user);
                    ExploreAdapter exploreAdapter = fragment.exploreAdapter;
                    if (exploreAdapter != null) {
                        int userId = user.getId();
                        int itemCount = exploreAdapter.getItemCount();
                        for (int row = 0; row < itemCount; row++) {
                            if (((Explore) exploreAdapter.getItem(row)).getLayout_type() != ExploreLayoutType.USER_HORIZONTAL.getType()) {
                                continue;
                            }
                            RecyclerView recyclerView = exploreAdapter.recyclerView;
                            RecyclerView.ViewHolder holder = recyclerView != null ? recyclerView.findViewHolderForAdapterPosition(row) : null;
                            BindingViewHolder bindingHolder = holder instanceof BindingViewHolder ? (BindingViewHolder) holder : null;
                            if (bindingHolder == null) {
                                continue;
                            }
                            RecyclerView.Adapter adapter = ((ItemExploreUserHorizontalBinding) bindingHolder.binding).recyclerView.getAdapter();
                            SuggestionUserAdapter userAdapter = adapter instanceof SuggestionUserAdapter ? (SuggestionUserAdapter) adapter : null;
                            if (userAdapter == null) {
                                continue;
                            }
                            List users = userAdapter.getCurrentList();
                            Iterator iterator = users.iterator();
                            int index = -1;
                            int position = 0;
                            while (iterator.hasNext()) {
                                if (((User) iterator.next()).getId() == userId) {
                                    index = position;
                                    break;
                                }
                                position++;
                            }
                            if (index >= 0) {
                                userAdapter.notifyItemChanged(index);
                            }
                        }
                    }
                    // The event carries the restored status and count so that screens not
                    // refreshed here can sync.
                    EventBus.getDefault().post(new FollowEvent(user.getId(), user.getFollowStatus(), user.getFollowerCount()));
                    ErrorReporter.showError(fragment.getContext(), e);
                    return Unit.INSTANCE;
                }
                case 4: {
                    Timeout timeout = (Timeout) this.first;
                    IntRef written = (IntRef) this.second;
                    WritableByteChannel channel = (WritableByteChannel) this.third;
                    ByteBuffer buffer = (ByteBuffer) it;
                    // Write until the buffer is drained; the timeout runs only while writing.
                    while (buffer.hasRemaining()) {
                        if (timeout == null) {
                            do {
                                written.element = channel.write(buffer);
                            } while (buffer.hasRemaining() && written.element > 0);
                            continue;
                        }
                        timeout.start();
                        try {
                            do {
                                written.element = channel.write(buffer);
                            } while (buffer.hasRemaining() && written.element > 0);
                        } finally {
                            timeout.stop();
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    RoomActivity activity = (RoomActivity) this.first;
                    RoomSong song = (RoomSong) this.second;
                    ScheduledPlayback scheduled = (ScheduledPlayback) this.third;
                    PlaybackStart start = (PlaybackStart) it;
                    // Playback start for duet live. Steps run only for a playback id not seen
                    // before.
                    long seekMs = start.seekMs;
                    String lastPlaybackId = activity.lastPlaybackId;
                    DuetPlaybackInfo info = scheduled.info;
                    String playbackId = info.playbackId;
                    // Each playback is started only once.
                    if (!Intrinsics.areEqual(lastPlaybackId, playbackId)) {
                        DuetRole role = info.role;
                        // The id is recorded before any other step, so a repeat of the same start
                        // does nothing.
                        activity.lastPlaybackId = playbackId;
                        activity.duetPlaybackActive = true;
                        CommonExtensions.log("[RoomActivity][duetV2] playback_start queue=" + info.queueId + " role="
                                + role.getWireValue() + " seek_ms=" + seekMs + " clock=" + start.clock);
                        activity.isSinging = true;
                        activity.analytics.logEvent("sing_started", RoomActivity.eventParams$default(activity, null, null, 3));
                        activity.startSingSession();
                        // The seek is applied before play starts. A seek of 0 or less starts from
                        // the beginning.
                        if (seekMs > 0L) {
                            activity.nativeUpdateSeekByMs(seekMs);
                        }
                        activity.nativeOnPlayMusic();
                        if (activity.singMode == 5) {
                            activity.enableRecording();
                        }
                        if (activity.pendingTimer != null) {
                            activity.cancelPendingTimer();
                            activity.pendingTimer = null;
                        }
                        activity.updateStageLayout();
                        RoomGartaLinV2StageView stageView = ((ActivityRoomBinding) activity.getBinding()).gartaLinStage;
                        CommonExtensions.setTopMargin(stageView, CommonExtensions.dpToPx(20));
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
                            // Stars count only when the queue entry has a positive count. A
                            // missing song id, queue or entry leaves them off.
                            if (stars != null && stars.count > 0) {
                                hasStars = true;
                            }
                        }
                        activity.setStarsEnabled(hasStars);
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
                        currentTimeLabel.setText(TimeFormatter.Companion.formatDuration(song.getDuration()));
                        DuetQueue duetQueue = activity.duetQueue;
                        if (duetQueue != null) {
                            duetQueue.setPlaying(true);
                        }
                        String videoPath = activity.getSongVideoPath(song);
                        // When the video file is missing, the song still plays and only the
                        // missing path is logged.
                        if (!FileUtils.exists(videoPath)) {
                            CommonExtensions.log("[RoomActivity][duetV2] song_video_missing path=" + videoPath);
                        } else {
                            Uri uri = Uri.parse(videoPath);
                            // The old player is released and reset before a new one is built for
                            // the new video.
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
                        // Only SINGER_A marks the song as playing and sends start-sing. When the
                        // room is not loaded yet, auto-next is sent as true.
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
                case 6: {
                    UserRelationship relationship = (UserRelationship) this.first;
                    User user = (User) this.second;
                    RoomUserDetailFragment fragment = (RoomUserDetailFragment) this.third;
                    Throwable e = (Throwable) it;
                    // Follow failure in the room user detail: the user is restored, the whole
                    // binding is redrawn, then other screens are told the restored values.
                    relationship.restore(user);
                    ((FragmentRoomUserDetailBinding) fragment.getBinding()).invalidateAll();
                    EventBus.getDefault().post(new FollowEvent(user.getId(), user.getFollowStatus(), user.getFollowerCount()));
                    ErrorReporter.showError(fragment.getContext(), e);
                    return Unit.INSTANCE;
                }
                case 7: {
                    HashAndSign hashAndSign = (HashAndSign) this.first;
                    TLSClientHandshake handshake = (TLSClientHandshake) this.second;
                    Signature signature = (Signature) this.third;
                    Buffer packet = (Buffer) it;
                    // TLS 1.2 signed-data layout: hash algorithm byte, signature algorithm byte,
                    // then a 2-byte length and the signature bytes.
                    packet.writeByte(hashAndSign.hash.getCode());
                    packet.writeByte(hashAndSign.sign.getCode());
                    Buffer digest = handshake.digest;
                    // The digest is read through a peeked copy so that the handshake digest buffer
                    // itself is what gets signed.
                    Source digestCopy = digest.peek();
                    try {
                        signature.update(SourcesKt.readByteArrayImpl(digestCopy, -1));
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            // On failure the copy is closed with the original error passed along,
                            // and the error is rethrown. On success it is closed with null.
                            IoUtils.closeFinally(digestCopy, e);
                        }
                    }
                    IoUtils.closeFinally(digestCopy, null);
                    byte[] signed = signature.sign();
                    // The cast keeps the low 16 bits, so lengths up to 65535 encode correctly as
                    // an unsigned length. For example, 40000 is written as 0x9C40.
                    packet.writeShort((short) signed.length);
                    OutputExtensions.writeFully(packet, signed, 0, signed.length);
                    return Unit.INSTANCE;
                }
                case 8: {
                    PlayingActivity activity = (PlayingActivity) this.first;
                    User user = (User) this.second;
                    PlayingControlsHelper.FollowAction action = (PlayingControlsHelper.FollowAction) this.third;
                    Throwable e = (Throwable) it;
                    PlayingControlsHelper helper = activity.getControlsHelper();
                    Recording recording = (Recording) activity.getViewModel().recording.getValue();
                    // Follow failure in the player: the pending id is cleared so the user can try
                    // again, and status, relationship and follower count are restored from the
                    // saved state.
                    helper.pendingFollowIds.remove(user.getId());
                    PlayingControlsHelper.FollowState previous = action.previousState;
                    user.setFollowStatus(previous.followStatus);
                    user.setRelationshipStatus(previous.relationshipStatus);
                    user.setFollowerCount(previous.followerCount);
                    helper.binding.invalidateAll();
                    helper.refreshRecording(recording);
                    ErrorReporter.showError(activity, e);
                    return Unit.INSTANCE;
                }
                case 9: {
                    PlayingActivity activity = (PlayingActivity) this.first;
                    Recording recording = (Recording) this.third;
                    PlayingControlsHelper.LikeAction action = (PlayingControlsHelper.LikeAction) this.second;
                    PlayingControlsHelper helper = activity.getControlsHelper();
                    Recording current = (Recording) activity.getViewModel().recording.getValue();
                    // currentId is null when no recording is loaded.
                    Integer currentId = current != null ? Integer.valueOf(current.getId()) : null;
                    // Like rollback: unlike the follow cases, no error is shown here.
                    helper.pendingLikeIds.remove(recording.getId());
                    helper.applyLikeState(recording, action.previousState, currentId);
                    helper.refreshRecording(recording);
                    return Unit.INSTANCE;
                }
                case 10: {
                    UserRelationship relationship = (UserRelationship) this.first;
                    User user = (User) this.second;
                    ProfileFragment fragment = (ProfileFragment) this.third;
                    Throwable e = (Throwable) it;
                    // Follow failure on the profile: the user is restored, the binding is redrawn
                    // and the restored values are posted.
                    relationship.restore(user);
                    ((FragmentProfileBinding) fragment.getBinding()).invalidateAll();
                    EventBus.getDefault().post(new FollowEvent(user.getId(), user.getFollowStatus(), user.getFollowerCount()));
                    ErrorReporter.showError(fragment.getContext(), e);
                    return Unit.INSTANCE;
                }
                default: {
                    UserRelationship relationship = (UserRelationship) this.first;
                    User user = (User) this.second;
                    UserListFragment fragment = (UserListFragment) this.third;
                    Throwable e = (Throwable) it;
                    // Follow failure on a user list: this is the same rollback as case 2, but the
                    // error is shown against the fragment's context.
                    relationship.restore(user);
                    List users = fragment.getUserAdapter().getCurrentList();
                    int index = -1;
                    int position = 0;
                    for (User item : (List<User>) users) {
                        if (item.getId() == user.getId()) {
                            index = position;
                            break;
                        }
                        position++;
                    }
                    if (index >= 0) {
                        fragment.getUserAdapter().notifyItemChanged(index);
                    }
                    ErrorReporter.showError(fragment.getContext(), e);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable error) {
            // Rethrows the original error unwrapped, including checked exceptions from channel
            // writes or signing, which invoke does not declare.
            throw rethrow(error);
        }
    }

    /**
     * This never returns. The RuntimeException return type only lets callers write throw
     * rethrow(...), so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
