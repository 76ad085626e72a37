/*
 * Holds a case number and up to three captured objects, then runs one of several callbacks on the
 * single argument passed to invoke. Each callback casts the captured objects and the argument to
 * the types it expects. The cases hand off a downloaded recording file, subscribe a chat socket to
 * a channel, drain a ByteBuffer into a channel, and restore follow or like state after a failed
 * request. The restoring cases then refresh the affected rows or bindings and report the error.
 * Case numbers without their own branch, such as 5 or 7, run the default user-list branch.
 */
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
import app.databinding.ExploreListBinding;
import app.room.ui.RoomUserDetailFragment;
import app.viewmodel.BindingViewHolder;
import app.event.FollowEvent;
import org.greenrobot.eventbus.EventBus;
import user.list.UserListFragment;

public final class DispatchLambda implements Function1 {
    public final int caseId;
    /**
     * The meaning of first, second and third depends on caseId. A mismatched construction fails
     * with ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object third;
    public final Object second;

    /**
     * Fixes case 9. Note that the recording goes into third and the like action into second, which
     * is the order case 9 reads them back in.
     */
    public DispatchLambda(PlayingActivity activity, Recording recording, PlayingControlsHelper.LikeAction likeAction) {
        this.caseId = 9;
        this.first = activity;
        this.third = recording;
        this.second = likeAction;
    }

    /**
     * Takes arguments in first, second, third order, unlike the case-9 constructor, which stores
     * its second argument in third.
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
                    // When the flag is set, the file goes through FFmpeg before saving. Otherwise
                    // it is handed to saveToDownloads under the recording's name.
                    if (convertToVideo.element) {
                        File outputDir = downloader.getTempDir();
                        // The output name is the URL passed through toFileName plus .mp4, placed
                        // in the downloader's temp directory.
                        File outputFile = new File(outputDir, CommonExtensions.toFileName(recording.getUrl()) + ".mp4");
                        // Audio is copied as is, and video is re-encoded with libx264 at the
                        // veryfast preset. The -y flag overwrites an existing output file of the
                        // same name.
                        String command = "-i " + recordingFile.getPath() + " -c:a copy -c:v libx264 -preset veryfast -y "
                                + outputFile.getPath();
                        CommonExtensions.log(command);
                        // executeAsync returns before encoding finishes, so this callback returns
                        // at once. RecordingFfmpegCallback receives the downloader, the output
                        // file and the recording for when encoding ends.
                        com.antonkarpenko.ffmpegkit.FFmpegKit.executeAsync(command, new RecordingFfmpegCallback(downloader, outputFile, recording, 0));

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
                    String token = (String) manager.accessTokenProvider.invoke();
                    // With no token, nothing is emitted and the manager's channel, activity
                    // reference and RoomConstants are left unchanged.
                    if (token != null) {
                        Object[] args = {ChatSocketManager.buildSubscribePayload(channelId, token)};
                        connection.socket.emit("subscribe", args);
                        manager.currentChannel = channelId;
                        // A WeakReference does not keep the activity reachable, so the manager
                        // does not prevent it from being collected.
                        manager.weakRef = new WeakReference<>(activity);
                        RoomConstants.currentUserCode = channelId;
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    UserRelationship relationship = (UserRelationship) this.first;
                    User user = (User) this.second;
                    UserActivity activity = (UserActivity) this.third;
                    // The argument is the failure itself, so this branch runs after a follow
                    // request has failed.
                    Throwable e = (Throwable) it;
                    relationship.applyToUser(user);
                    List users = activity.createAdapter().getCurrentList();
                    // Linear search for the first row whose user id matches. The index stays -1
                    // when no row matches, and the notify call is skipped.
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
                        // Rebinds only the matching row instead of the whole list.
                        activity.createAdapter().notifyItemChanged(index);
                    }
                    ErrorReporter.showError(activity, e);
                    return Unit.INSTANCE;
                }
                case 3: {
                    UserRelationship relationship = (UserRelationship) this.first;
                    User user = (User) this.second;
                    ExploreFragment fragment = (ExploreFragment) this.third;
                    Throwable e = (Throwable) it;
                    relationship.applyToUser(user);
                    ExploreAdapter exploreAdapter = fragment.adapter;
                    // Without an adapter, the row refresh is skipped, but the FollowEvent and
                    // error display still happen.
                    if (exploreAdapter != null) {
                        int userId = user.getId();
                        int itemCount = exploreAdapter.getItemCount();
                        for (int row = 0; row < itemCount; row++) {
                            // Only horizontal user rows can contain the user, so all other layout
                            // types are skipped.
                            if (((Explore) exploreAdapter.getCurrentList().get(row)).getLayout_type() != RecordingLayout.USER_HORIZONTAL.getType()) {
                                continue;
                            }
                            RecyclerView recyclerView = exploreAdapter.recyclerView;
                            // findViewHolderForAdapterPosition gives null for rows not currently
                            // laid out. Offscreen rows are therefore skipped and bind fresh when
                            // they scroll back into view.
                            RecyclerView.ViewHolder holder = recyclerView != null ? recyclerView.findViewHolderForAdapterPosition(row) : null;
                            BindingViewHolder bindingHolder = holder instanceof BindingViewHolder ? (BindingViewHolder) holder : null;
                            if (bindingHolder == null) {
                                continue;
                            }
                            RecyclerView.Adapter adapter = ((ExploreListBinding) bindingHolder.binding).list.getAdapter();

                            // The nested list must use a SuggestionUserAdapter. Otherwise the row
                            // is left as is.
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
                    // Broadcasts the user's restored follow status and follower count on the
                    // default EventBus so other screens can update their copies.
                    EventBus.getDefault().post(new FollowEvent(user.getId(), user.getFollowStatus(), user.getFollowerCount()));
                    ErrorReporter.showError(fragment.getContext(), e);
                    return Unit.INSTANCE;
                }
                case 4: {
                    Timeout timeout = (Timeout) this.first;
                    IntRef written = (IntRef) this.second;
                    WritableByteChannel channel = (WritableByteChannel) this.third;
                    // written is shared through an IntRef, so the caller can read the count from
                    // the last write call.
                    ByteBuffer buffer = (ByteBuffer) it;
                    // Write until the buffer is drained; the timeout runs only while writing.
                    while (buffer.hasRemaining()) {
                        if (timeout == null) {
                            // The inner loop stops when a write returns 0, meaning the channel
                            // accepted nothing, and the outer loop then tries again. For example,
                            // with 100 bytes and writes returning 60 then 0, 40 bytes remain and
                            // another round starts.
                            do {
                                written.element = channel.write(buffer);
                            } while (buffer.hasRemaining() && written.element > 0);
                            continue;
                        }
                        // Start and stop bracket each burst of writes. The finally block stops the
                        // timeout even when write throws.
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
                case 6: {
                    UserRelationship relationship = (UserRelationship) this.first;
                    User user = (User) this.second;
                    RoomUserDetailFragment fragment = (RoomUserDetailFragment) this.third;
                    Throwable e = (Throwable) it;
                    relationship.applyToUser(user);
                    // invalidateAll rebinds the whole fragment binding, since the user is shown in
                    // a single view rather than a list.
                    fragment.getBinding().invalidateAll();
                    EventBus.getDefault().post(new FollowEvent(user.getId(), user.getFollowStatus(), user.getFollowerCount()));
                    ErrorReporter.showError(fragment.getContext(), e);
                    return Unit.INSTANCE;
                }
                case 8: {
                    PlayingActivity activity = (PlayingActivity) this.first;
                    User user = (User) this.second;
                    PlayingControlsHelper.FollowAction action = (PlayingControlsHelper.FollowAction) this.third;
                    Throwable e = (Throwable) it;
                    PlayingControlsHelper helper = activity.getInteractions();
                    Recording recording = activity.getViewModel().getRecording().getValue();
                    // Removes the user from followedUserIds before putting back the earlier follow
                    // status, relationship status and follower count taken from the action.
                    helper.followedUserIds.remove(user.getId());
                    PlayingControlsHelper.UserFollowUiState previous = action.previousState;
                    user.setFollowStatus(previous.followStatus);
                    user.setRelationshipStatus(previous.relationshipStatus);
                    user.setFollowerCount(previous.followerCount);
                    helper.viewBinding.invalidateAll();
                    // Button states are recomputed from the recording currently held by the view
                    // model, not from a captured one.
                    helper.updateButtonStates(recording);
                    ErrorReporter.showError(activity, e);
                    return Unit.INSTANCE;
                }
                case 9: {
                    PlayingActivity activity = (PlayingActivity) this.first;
                    Recording recording = (Recording) this.third;
                    PlayingControlsHelper.LikeAction action = (PlayingControlsHelper.LikeAction) this.second;
                    PlayingControlsHelper helper = activity.getInteractions();
                    Recording current = activity.getViewModel().getRecording().getValue();
                    // currentId is null when the view model holds no recording. applyLikeResult
                    // receives it along with the earlier like state.
                    Integer currentId = current != null ? Integer.valueOf(current.getId()) : null;
                    helper.likedRecordingIds.remove(recording.getId());
                    helper.applyLikeResult(recording, action.previousState, currentId);
                    // Unlike case 8, this branch reports no error and refreshes buttons for the
                    // captured recording.
                    helper.updateButtonStates(recording);
                    return Unit.INSTANCE;
                }
                case 10: {
                    UserRelationship relationship = (UserRelationship) this.first;
                    User user = (User) this.second;
                    ProfileFragment fragment = (ProfileFragment) this.third;
                    Throwable e = (Throwable) it;
                    relationship.applyToUser(user);
                    // Same restore, rebind, broadcast and error steps as case 6, applied to the
                    // profile screen.
                    fragment.getBinding().invalidateAll();
                    EventBus.getDefault().post(new FollowEvent(user.getId(), user.getFollowStatus(), user.getFollowerCount()));
                    ErrorReporter.showError(fragment.getContext(), e);
                    return Unit.INSTANCE;
                }
                default: {
                    UserRelationship relationship = (UserRelationship) this.first;
                    User user = (User) this.second;
                    UserListFragment fragment = (UserListFragment) this.third;
                    Throwable e = (Throwable) it;
                    relationship.applyToUser(user);
                    List users = fragment.getAdapter()
.getCurrentList();
                    // Same first-match search as case 2, over the user list fragment's adapter. A
                    // user that is not in the list leaves the rows untouched.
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
                        fragment.getAdapter()
.notifyItemChanged(index);
                    }
                    ErrorReporter.showError(fragment.getContext(), e);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Rethrows any Throwable unchecked and unwrapped. The return type exists only so the call can
     * appear after throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
