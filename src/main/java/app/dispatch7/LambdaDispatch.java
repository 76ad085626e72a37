/*
 * Packs many small click handlers and callbacks into one Kotlin Function0 object. An integer kind
 * picks the branch that invoke runs, and two captured objects hold whatever that branch needs.
 * Each branch casts arg1 and arg2 to the types it expects, does its work, and returns kotlin.Unit.
 * Most branches pass a data-bound model to an adapter's listener. Others reconcile the duet
 * snapshot queue, turn server failure codes into user notices, act on room seats and songs, build
 * a member-management sheet, start sign-in, profile and playback screens, and update follow and
 * like state. Creators must pair each kind with the argument types that branch casts to.
 */
package app.dispatch7;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentActivity;

import app.sing.RemoteCallCoroutine;

import app.viewmodel.BindingViewHolder;

import app.databinding.AbstractGiftPackageBinding;
import app.databinding.AbstractRoomMemberBinding;
import app.databinding.PanelBaseBinding;
import app.databinding.IndexedRowBinding;
import app.databinding.KeywordBinding;
import app.databinding.RecordingItemBinding2;
import app.databinding.RoomCardBinding;
import app.databinding.RoomItemBinding;
import app.databinding.RoomItemBinding3;
import app.databinding.RoomMemberItemBinding;
import app.databinding.SongRowBinding;
import app.databinding.UserBinding;
import app.databinding.UserRowBinding;

import callbacks.DispatchLambda;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.GsonBuilder;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.common.RecordingCallback2;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.common.SongEventEmitter;
import com.fenmevik.karaoke.data.model.Comment;
import com.fenmevik.karaoke.data.model.Keyword;
import com.fenmevik.karaoke.data.model.LixiDiamondPackage;
import com.fenmevik.karaoke.data.model.LixiGiftPackage;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.RoomMember;
import com.fenmevik.karaoke.data.model.RoomSeat;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.data.model.UserRoomComment;
import com.fenmevik.karaoke.ui.screen.playing.PlayingActivity;
import com.fenmevik.karaoke.ui.screen.playing.PlayingControlsHelper;
import com.fenmevik.karaoke.ui.screen.process.ProcessActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.fragment.MelviTiaFragment;

import comment.CommentFragment;

import app.enums.PlaybackStatus;
import app.enums.RoomRole;
import app.enums.SingerRole;

import duet.ActionHandlerWrapper;
import app.gartalin.ClosedResult;
import app.gartalin.CommandFailure;
import app.gartalin.CommandResult;
import app.gartalin.CommandResult2;
import app.gartalin.DuetFailureReason;
import app.gartalin.GartaLinStagePresenter;
import app.gartalin.GartaLinV2Controller;
import app.gartalin.GartaLinV2Session;
import app.gartalin.DuetRequestItem;
import app.gartalin.EmptyServerEvent;
import app.gartalin.EngineCallback;
import app.gartalin.FailedResult;
import app.gartalin.PendingResult;
import duet.ResetResult;
import app.gartalin.RoomDuetRequestsFragment;
import app.gartalin.RoomPlaybackEvent;
import app.gartalin.PlaybackState;
import app.gartalin.RoomSnapshot;
import app.gartalin.ServerEvent;
import app.gartalin.SongQueue;
import app.gartalin.UnknownResult;

import app.entity.RecordingEntity;

import app.event.FollowEvent;
import app.event.LikeEvent;

import app.binding.view.AppUtilsKt;
import app.binding.view.CountdownSync;
import app.binding.view.ViewBindings;

import app.room.DuetRoomHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;

import app.lixi.GiftPackageAdapter;
import app.lixi.LixiPackageAdapter;

import app.envelope.LixiOpenDialogFragment;

import app.login.LoginFragment;

import prefs.AppPrefs;

import app.profile.actions.EditNameFragment;
import app.profile.ProfileViewModel;
import app.profile.actions.ProfileRecordingFragment;

import reporting.ErrorReporter;

import app.room.ui.CallbackLambda;
import app.room.ui.MemberActionHandler2;
import app.room.ui.QueueHost;
import app.room.ui.RoomHost;
import app.room.ui.RoomSeatQueueFragment;
import app.room.ui.RoomSongQueueFragment;
import app.room.ui.RoomUserDetailFragment;

import app.session.SessionManager;

import app.firebase.ml.SharedUtilsKt;

import app.search.RecordingSuggestionAdapter;

import app.util2.AppUtils;

/**
 * A Function0 so it can be passed wherever a no-argument Kotlin lambda is expected. It keeps no
 * state beyond the three final fields set at construction.
 */
public final class LambdaDispatch implements kotlin.jvm.functions.Function0 {
    /**
     * Chooses the switch branch in invoke. Kind 25 has no case of its own, so it goes to the
     * default keyword branch, as does any other value with no case.
     */
    public final int kind;
    /**
     * The first captured object. Its type depends on kind: for example a binding in the adapter
     * branches, a fragment or presenter in others, or a Song in kind 18.
     */
    public final Object arg1;
    /**
     * The second captured object. In the adapter branches it is usually the adapter that owns the
     * listener; elsewhere it is the payload, such as an event, a seat or a user.
     */
    public final Object arg2;

    /**
     * Builds a kind 26 instance that only dismisses the bottom sheet. The fragment goes in arg1
     * and the dialog in arg2. The comment argument is accepted but not stored, so invoke never
     * sees it.
     */
    public LambdaDispatch(BottomSheetDialog dialog, Comment comment, CommentFragment fragment) {
        kind = 26;
        arg1 = fragment;
        arg2 = dialog;
    }

    /**
     * General constructor. The kind sits between the two objects in the argument list, so the
     * order a1, kind, a2 matters when writing a call.
     */
    public LambdaDispatch(Object a1, int kind, Object a2) {
        this.kind = kind;
        arg1 = a1;
        arg2 = a2;
    }

    /**
     * Runs the branch chosen by kind and always returns kotlin.Unit.INSTANCE. The only other exits
     * are exceptions: a ClassCastException when the arguments don't match the kind, or the
     * explicit NoWhenBranchMatchedException in kind 14.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            // Room card click. The room is read from the binding when the click happens, not when
            // the lambda is made, so a rebound row reports its current room. If nothing is bound
            // yet, the click is ignored.
            case 0: {
                RoomAdapter adapter = (RoomAdapter) arg2;
                RoomCardBinding binding = (RoomCardBinding) arg1;
                Room room = binding.mRoom;
                if (room != null) {
                    adapter.itemClickListener.invoke(room);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Duet recording row click. The adapter's select listener is called only when the
            // binding holds a recording.
            case 1: {
                RoomDuetAdapter duetAdapter = (RoomDuetAdapter) arg2;
                RecordingItemBinding2 recordingBinding = (RecordingItemBinding2) arg1;
                Recording rc = recordingBinding.recording;
                if (rc != null) {
                    duetAdapter.selectClickListener.invoke(rc);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Grid room item click. The room comes from the binding's view-model field and the
            // click is dropped when that field is null.
            case 2: {
                RoomGridAdapter gridAdapter = (RoomGridAdapter) arg2;
                RoomItemBinding gridBinding = (RoomItemBinding) arg1;
                Room r = gridBinding.mviewModel;
                if (r != null) {
                    gridAdapter.itemClickListener.invoke(r);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Invite row click for a user.
            case 3: {
                RoomInviteAdapter inviteAdapter = (RoomInviteAdapter) arg2;
                UserBinding userBinding = (UserBinding) arg1;
                User u = userBinding.user;
                TextView tv2 = userBinding.nameView;
                // After notifying the listener, the name view is changed in place to show the
                // invited state, so the row shows the change without waiting for a rebind. A null
                // user leaves the row untouched and sends no invite.
                if (u != null) {
                    inviteAdapter.itemClickListener.invoke(u);
                    (tv2).setText(R.string.text_invited);
                    (tv2).setTextColor(Color.parseColor("#66000000"));
                    (tv2).setBackground(null);
                    (tv2).setEnabled(false);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Seat invite row click. It forwards the bound room member, or does nothing if none is
            // bound.
            case 4: {
                SeatInviteAdapter seatAdapter = (SeatInviteAdapter) arg2;
                AbstractRoomMemberBinding memberBinding = (AbstractRoomMemberBinding) arg1;
                RoomMember member = memberBinding.roomMember;
                if (member != null) {
                    seatAdapter.itemClickListener.invoke(member);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Ranking list room click. Same null guard as the other adapter branches.
            case 5: {
                RoomRankingAdapter rankingAdapter = (RoomRankingAdapter) arg2;
                RoomItemBinding3 itemBinding3 = (RoomItemBinding3) arg1;
                Room room0 = itemBinding3.mRoom;
                if (room0 != null) {
                    rankingAdapter.itemClickListener.invoke(room0);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Ranking user row click. It forwards the bound user.
            case 6: {
                RoomRankingUserAdapter rankingUserAdapter = (RoomRankingUserAdapter) arg2;
                UserRowBinding userRowBinding = (UserRowBinding) arg1;
                User user0 = userRowBinding.user;
                if (user0 != null) {
                    rankingUserAdapter.itemClickListener.invoke(user0);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Song row click. It calls the select listener, not an item listener, with the bound
            // song.
            case 7: {
                RoomSongAdapter songAdapter = (RoomSongAdapter) arg2;
                SongRowBinding songRowBinding = (SongRowBinding) arg1;
                Song selectedSong = songRowBinding.song;
                if (selectedSong != null) {
                    songAdapter.selectClickListener.invoke(selectedSong);
                }
                return kotlin.Unit.INSTANCE;
            }

            // Online-member header click. It forwards the member bound to the row.
            case 8: {
                RoomUserOnlineHeaderAdapter headerAdapter = (RoomUserOnlineHeaderAdapter) arg2;
                RoomMemberItemBinding memberItemBinding = (RoomMemberItemBinding) arg1;
                RoomMember roomMember = memberItemBinding.member;
                if (roomMember != null) {
                    headerAdapter.itemClickListener.invoke(roomMember);
                }
                return kotlin.Unit.INSTANCE;
            }

            // Diamond package click. Unlike the other adapter branches, the package is captured
            // directly in arg2 rather than read from a binding, so there is no null check, and
            // only its id is passed to the holder's callback.
            case 9: {
                LixiPackageAdapter.PackageViewHolder holder = (LixiPackageAdapter.PackageViewHolder) arg1;
                LixiDiamondPackage.Package item = (LixiDiamondPackage.Package) arg2;
                holder.onClick.invoke(item.getId());
                return kotlin.Unit.INSTANCE;
            }

            // Gift package click. The package comes from the binding and is skipped when null.
            case 10: {
                GiftPackageAdapter giftAdapter = (GiftPackageAdapter) arg2;
                AbstractGiftPackageBinding giftBinding = (AbstractGiftPackageBinding) arg1;
                LixiGiftPackage pkg = giftBinding.giftPackage;
                if (pkg != null) {
                    giftAdapter.itemClickListener.invoke(pkg);
                }
                return kotlin.Unit.INSTANCE;
            }

            // Countdown tick handler for the envelope dialog. It only logs the computed
            // server-side elapsed time next to the open time and records a UI-render marker; it
            // changes no state.
            case 11: {
                LixiOpenDialogFragment self = (LixiOpenDialogFragment) arg1;
                CountdownSync syncSnapshot = (CountdownSync) arg2;
                LixiOpenDialogFragment.logDebug("countdown_ready reason=tick nowServerMs=" + SharedUtilsKt.getElapsedMillis(syncSnapshot) + " openAtMs=" + syncSnapshot.openAtMs);
                self.logUiRender("countdown_ready_tick");
                return kotlin.Unit.INSTANCE;
            }

            // Follow succeeded from the envelope dialog. The claim flag is cleared first so the
            // dialog accepts another action, then the user is marked followed before the button is
            // redrawn from that user.
            case 12: {
                LixiOpenDialogFragment self = (LixiOpenDialogFragment) arg1;
                User followUser = (User) arg2;
                self.isClaimInFlight = false;
                followUser.setFollowStatus(true);
                self.updateFollowButton(followUser);
                // The event carries the user's status and follower count as they are now, so other
                // screens listening on the default EventBus can sync.
                org.greenrobot.eventbus.EventBus.getDefault().post(new FollowEvent(followUser.getId(), followUser.getFollowStatus(), followUser.getFollowerCount()));
                return kotlin.Unit.INSTANCE;
            }

            // Accept button on a duet request row. The binding is taken from the holder at click
            // time, so the request matches whatever row the holder currently shows.
            case 13: {
                RoomDuetRequestsFragment.RequestsAdapter listener = (RoomDuetRequestsFragment.RequestsAdapter) arg2;
                BindingViewHolder holder0 = (BindingViewHolder) arg1;

                IndexedRowBinding binding = (IndexedRowBinding) holder0.binding;
                DuetRequestItem request = binding.state;

                if (request != null) {
                    listener.acceptClickListener.invoke(request);
                }
                return kotlin.Unit.INSTANCE;
            }

            // Applies one server event to the controller's pending snapshot queue and produces a
            // CommandResult that describes what happened. The queue holds RoomSnapshot items kept
            // in creation-time order. The map counts, per queue song id, how many times a snapshot
            // arrived with the same state version but different content. Every path either assigns
            // result or throws, and the labeled block lets the early outcomes skip the shared
            // apply-and-trim step at the end.
            case 14: {
                GartaLinV2Controller controller = (GartaLinV2Controller) arg1;
                ServerEvent event = (ServerEvent) arg2;
                SongQueue tracker = controller.pendingTracker;
                ArrayList queue = tracker.items;
                HashMap mismatchCounts = tracker.queueIndex;
                CommandResult result;
                // Each break resolve leaves with a final result and skips the trimFinished and
                // AppliedSnapshot lines at the bottom of the snapshot branch.
                resolve:
                {
                    if (event instanceof ServerEvent.ReceivedSnapshot) {
                        RoomSnapshot snapshot = ((ServerEvent.ReceivedSnapshot) event).snapshot;
                        GartaLinV2Session incomingSession = snapshot.session;
                        int incomingRoomId = incomingSession.roomId;
                        int incomingStateVersion = incomingSession.stateVersion;
                        String queueSongId = incomingSession.queueSongId;
                        // A snapshot for a room other than the one the tracker holds in its
                        // capacity field is ignored. The queue and the counts are left unchanged.
                        if (incomingRoomId != tracker.capacity) {
                            result = ActionHandlerWrapper.instance;
                        } else if (snapshot.schemaVersion == 1 && incomingSession.schemaVersion == 1) {
                            // Linear search for an existing snapshot with the same queue song id.
                            // index ends as its position, or -1 when there is none.
                            Iterator iterator = queue.iterator();
                            int index = 0;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    index = -1;
                                    break;
                                }
                                if (((RoomSnapshot) iterator.next()).session.queueSongId.equals(queueSongId)) {
                                    break;
                                }
                                index++;
                            }
                            // A new queue song: any leftover mismatch count for it is dropped and
                            // the snapshot is inserted in creation order.
                            if (index < 0) {
                                mismatchCounts.remove(queueSongId);
                                long createdAtMilliseconds = incomingSession.createdAtMilliseconds;
                                // Insert before the first snapshot created later, keeping creation order
                                int insertAt = -1;
                                int position = 0;
                                for (RoomSnapshot item : (ArrayList<RoomSnapshot>) queue) {
                                    if (item.session.createdAtMilliseconds > createdAtMilliseconds) {
                                        insertAt = position;
                                        break;
                                    }
                                    position++;
                                }
                                Integer insertIndex = insertAt;
                                // When no later snapshot exists, insertAt stays -1 and the null
                                // index makes the add below append at the end.
                                if (insertAt < 0) {
                                    insertIndex = null;
                                }
                                queue.add(insertIndex != null ? insertIndex.intValue() : queue.size(), snapshot);
                            } else {
                                RoomSnapshot current = (RoomSnapshot) queue.get(index);
                                GartaLinV2Session currentSession = current.session;
                                int stateVersion = currentSession.stateVersion;
                                // An older state version than the one held is stale: it is
                                // reported as UnknownResult and neither the queue nor the counts
                                // change.
                                if (incomingStateVersion < stateVersion) {
                                    result = UnknownResult.instance;
                                    break resolve;
                                }
                                // Same version and identical session and requests: only the clock
                                // may move. A snapshot whose server time is not newer gives
                                // PendingResult. A newer one replaces the entry and gives
                                // RefreshedClock, without trimming.
                                if (incomingStateVersion == stateVersion) {
                                    if (incomingSession.equals(currentSession) && snapshot.requests.equals(current.requests)) {
                                        mismatchCounts.remove(queueSongId);
                                        if (snapshot.serverTimeMilliseconds <= current.serverTimeMilliseconds) {
                                            result = PendingResult.instance;
                                            break resolve;
                                        }
                                        queue.set(index, snapshot);
                                        result = new CommandResult.RefreshedClock(queueSongId, incomingStateVersion);
                                        break resolve;
                                    }
                                    // Same version with different content is only taken over on the second mismatch
                                    Integer countObj = (Integer) mismatchCounts.get(queueSongId);
                                    int count = countObj != null ? countObj : 0;
                                    count++;
                                    if (count < 2) {
                                        mismatchCounts.put(queueSongId, count);
                                        result = ClosedResult.instance;
                                        break resolve;
                                    }
                                    mismatchCounts.remove(queueSongId);
                                    queue.set(index, snapshot);
                                    tracker.trimFinished();
                                    result = new CommandResult.RecoveredSnapshot(queueSongId, incomingStateVersion);
                                    break resolve;
                                }
                                // A newer state version always wins: the count is cleared and the
                                // entry replaced, then it falls through to the trim and
                                // AppliedSnapshot below.
                                mismatchCounts.remove(queueSongId);
                                queue.set(index, snapshot);
                            }
                            // Reached both by a new insert and by a newer version. Both are
                            // reported as AppliedSnapshot after the tracker trims.
                            tracker.trimFinished();
                            result = new CommandResult.AppliedSnapshot(queueSongId, incomingStateVersion);
                        } else {
                            result = FailedResult.instance;
                        }
                    } else if (event instanceof ServerEvent.ReceivedCommandResult) {
                        CommandResult2 commandResult2 = ((ServerEvent.ReceivedCommandResult) event).result;
                        if (!commandResult2.accepted) {
                            result = new CommandResult.RecordedFailure(new CommandFailure(commandResult2.commandId, commandResult2.code, commandResult2.stateVersion));
                        } else {
                            result = new CommandResult.Acknowledged(commandResult2.commandId);
                        }
                    } else if (event.equals(EmptyServerEvent.INSTANCE)) {
                        queue.clear();
                        mismatchCounts.clear();
                        result = ResetResult.instance;
                    } else {
                        // Any other ServerEvent subtype is treated as unhandled and throws. In
                        // that case nothing is reported.
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                }
                // Only failures reach the engine callback, and only when one is set. This happens
                // before reporting, so the callback runs first.
                if (result instanceof CommandResult.RecordedFailure) {
                    EngineCallback callback = controller.engineCallback;
                    if (callback != null) {
                        callback.invoke(((CommandResult.RecordedFailure) result).failure);
                    }
                }
                // Every result, including ignored and stale ones, is passed with the tracker to
                // the reporter when one is set.
                ErrorReporter events = controller.errorReporter;
                if (events != null) {
                    events.report(tracker, result);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Turns a command failure code into a user-facing reason and hands it to the
            // presenter's notice callback. Several codes share one reason; any code not listed
            // falls to COMMAND_FAILED.
            case 15: {
                GartaLinStagePresenter presenter = (GartaLinStagePresenter) arg1;
                CommandFailure failure = (CommandFailure) arg2;
                kotlin.jvm.functions.Function1 onNotice = presenter.onNotice;
                // The code must not be null, because a Java switch on a null String throws
                // NullPointerException.
                String noticeCode = failure.code;
                // Maps the server's error code to the reason shown to the user
                DuetFailureReason reason;
                switch (noticeCode) {
                    case "owner_required":
                    case "transport_command_not_allowed":
                    case "program_publisher_required":
                    case "transport_authority_required":
                    case "program_publisher_or_transport_authority_required":
                    case "singer_required":
                    case "queue_song_owner_required":
                    case "feature_disabled":
                    case "owner_cannot_request":
                    case "active_pairing_session_required":
                        reason = DuetFailureReason.ACTION_UNAVAILABLE;
                        break;
                    // These codes relate to media or playback readiness, so they are shown as a
                    // media action being unavailable. playback_stop_not_allowed below maps to the
                    // same reason.
                    case "playback_not_preparing":
                    case "asset_hash_mismatch":
                    case "invalid_asset_hash":
                    case "playback_not_ready":
                    case "media_not_ready":
                    case "playback_not_active":
                        reason = DuetFailureReason.MEDIA_ACTION_UNAVAILABLE;
                        break;
                    // Codes about windows that closed or transitions that are no longer allowed
                    // mean the request can't be acted on anymore.
                    case "participant_transition_not_allowed":
                    case "solo_transition_not_allowed":
                    case "playback_transition_not_allowed":
                    case "matching_transition_not_allowed":
                    case "selection_window_closed":
                    case "request_window_closed":
                        reason = DuetFailureReason.REQUEST_NO_LONGER_AVAILABLE;
                        break;
                    case "active_request_exists":
                        reason = DuetFailureReason.REQUEST_ALREADY_PENDING;
                        break;
                    case "request_not_withdrawable":
                    case "request_withdraw_forbidden":
                        reason = DuetFailureReason.CANCEL_UNAVAILABLE;
                        break;
                    case "playback_stop_not_allowed":
                        reason = DuetFailureReason.MEDIA_ACTION_UNAVAILABLE;
                        break;
                    // Conflicts with state that has already moved on, including
                    // state_version_conflict and the not-found codes further down, all tell the
                    // user to retry.
                    case "queue_song_already_active":
                    case "room_queue_song_already_active":
                    case "session_already_exists":
                    case "room_playback_already_active":
                    case "selected_partner_not_present":
                    case "participant_not_selected":
                    case "requester_not_present":
                    case "owner_not_present":
                        reason = DuetFailureReason.STATE_CHANGED_RETRY;
                        break;
                    case "queue_song_activation_not_allowed":
                    case "session_ended":
                    case "session_not_found":
                        reason = DuetFailureReason.DUET_ENDED;
                        break;
                    // Presence and channel mismatches are shown as a lost connection rather than
                    // as a command error.
                    case "presence_required":
                    case "room_channel_mismatch":
                        reason = DuetFailureReason.CONNECTION_LOST;
                        break;
                    case "state_version_conflict":
                        reason = DuetFailureReason.STATE_CHANGED_RETRY;
                        break;
                    case "pending_request_not_found":
                    case "request_not_found":
                        reason = DuetFailureReason.STATE_CHANGED_RETRY;
                        break;
                    default:
                        reason = DuetFailureReason.COMMAND_FAILED;
                }
                onNotice.invoke(reason);
                return kotlin.Unit.INSTANCE;
            }
            // Passes a playback state to the presenter's session-state handler. It is dropped
            // silently when no handler is set.
            case 16: {
                GartaLinStagePresenter presenter = (GartaLinStagePresenter) arg1;
                PlaybackState sessionState = (PlaybackState) arg2;
                DuetRoomHandler handler = presenter.sessionStateHandler;
                if (handler != null) {
                    handler.dispatch(sessionState);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Passes a room playback event to the presenter's playback-event handler, if one is
            // set.
            case 17: {
                GartaLinStagePresenter presenter = (GartaLinStagePresenter) arg1;
                RoomPlaybackEvent playbackEvent = (RoomPlaybackEvent) arg2;
                DuetRoomHandler handler = presenter.playbackEventHandler;
                if (handler != null) {
                    handler.dispatch(playbackEvent);
                }
                return kotlin.Unit.INSTANCE;
            }

            // Removes a song from the stored selection and refreshes the fragment. The selection
            // is a JSON list of song ids kept as strings under the music_song_selected preference,
            // so the id is converted with String.valueOf to match.
            case 18: {
                Song song = (Song) arg1;
                MelviTiaFragment fragment = (MelviTiaFragment) arg2;
                String key = String.valueOf(song.getId());
                SharedPreferences sharedPreferences = AppPrefs.preferences;
                List selectedSongs = AppUtils.fromJson(List.class, AppUtils.createGson(), sharedPreferences.getString("music_song_selected", null));
                // No saved list, or a value that didn't parse, is treated as an empty selection,
                // so contains is simply false.
                if (selectedSongs == null) {
                    selectedSongs = new ArrayList<>();
                }
                // The preference is rewritten only when the id was present. apply saves
                // asynchronously, so the write doesn't block this UI call.
                if (selectedSongs.contains(key)) {
                    selectedSongs.remove(key);
                    String finaljson = new GsonBuilder().create().toJson(selectedSongs);
                    SharedPreferences sfinal = AppPrefs.preferences;
                    sfinal.edit().putString("music_song_selected", finaljson).apply();
                }
                // These steps run whether or not anything was removed: the position is reset to
                // -1, the song list reloaded, and the manager cleared.
                fragment.currentPosition = -1;

                fragment.loadSongs();

                fragment.melviTiaManager.clear();
                return kotlin.Unit.INSTANCE;
            }

            // Seat chosen in the seat queue sheet. The host listener must be a RoomActivity,
            // because it is cast without a check; when the listener is null nothing happens.
            case 19: {
                RoomSeatQueueFragment sfrag = (RoomSeatQueueFragment) arg1;
                RoomSeat seat = (RoomSeat) arg2;
                RoomHost listener = sfrag.listener;
                if (listener != null) {

                    RoomActivity presenter = (RoomActivity) listener;
                    int userId = seat.getUserId();
                    // The activity is told about the selection first, then a callback carrying the
                    // seat, the current member and the room id is queued to run on the realtime
                    // socket.
                    presenter.onSeatUserSelected(userId);
                    RoomRealtimeManager roomRealtime = presenter.getRealtimeManager();
                    int roomId = presenter.roomId;
                    RoomMember current = presenter.getCurrentMember();
                    roomRealtime.runOnSocket(new RecordingCallback2(seat, current, roomRealtime, roomId));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Song chosen in the room song queue. It needs both a host listener and a logged-in
            // user. The sheet is dismissed at the end in every case, even when neither is present.
            case 20: {
                RoomSongQueueFragment fragment = (RoomSongQueueFragment) arg1;
                RoomSong rs = (RoomSong) arg2;
                QueueHost listener = fragment.listener;
                if (listener != null) {
                    RoomActivity presenter = (RoomActivity) listener;
                    User user = SessionManager.getCurrentUser();
                    if (user != null) {
                        // A member record for the current user is built with their role in this
                        // room. Only the not-playing branch below sends it with the song event.
                        RoomMember current = new RoomMember(user.getId(), user.getId(), presenter.roomId, presenter.getMemberRole(user.getId()), 0, 0, null, null, false, false, null);

                        // Tapping a song that is playing stops it. If it is the user's own song,
                        // the activity stops singing locally. Otherwise a stop-sing-now update is
                        // posted for the other singer, the room is marked as stopping, and a
                        // finished-singing comment naming that singer is added.
                        if (rs.getStatus() == PlaybackStatus.PLAYING.getStatus()) {
                            if (rs.getUserId() == user.getId()) {
                                RoomActivity.stopSinging$default(presenter, false, 3);
                            } else {
                                RoomRealtimeManager roomRealtime = presenter.getRealtimeManager();
                                int roomId = presenter.roomId;
                                Room room = presenter.getViewModel().roomData.getValue();
                                // When the room data isn't loaded yet, auto-next defaults to true.
                                // The same default is used in the select branch below.
                                RoomRealtimeManager.postSongUpdate(roomId, roomRealtime, rs, "stop-sing-now", room != null ? room.getAutoNextSong() : true);

                                presenter.setStoppingSong(true);
                                String txt = presenter.getString(R.string.txt_room_finished_singing, rs.getFullName());
                                presenter.addComment(RoomActivity.createComment$default(presenter, txt, new UserRoomComment(rs.getUserId(), 0L, rs.getFullName(), null, 0), 0, 60));
                            }
                        } else {
                            // A song that isn't playing is selected locally first, then a song
                            // event with the member and the auto-next flag is queued on the
                            // socket.
                            presenter.onSongSelected(rs);
                            RoomRealtimeManager roomRealtime = presenter.getRealtimeManager();
                            int roomId = presenter.roomId;
                            Room room = presenter.getViewModel().roomData.getValue();
                            roomRealtime.runOnSocket(new SongEventEmitter(rs, current, roomRealtime, roomId, room != null ? room.getAutoNextSong() : true));
                        }
                    }
                }
                fragment.dismiss();
                return kotlin.Unit.INSTANCE;
            }
            // Opens the member-management bottom sheet for the selected member. Labels and row
            // visibility follow that member's current singer, admin, speech-ban and block state.
            case 21: {
                RoomUserDetailFragment la = (RoomUserDetailFragment) arg1;
                RoomMember selectedUser = (RoomMember) arg2;
                PanelBaseBinding binding = (PanelBaseBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(la.requireContext()), R.layout.bottom_sheet_room_user_manager, null, false);
                BottomSheetDialog bottomSheet = new BottomSheetDialog(la.requireContext());
                LinearLayout container = binding.rowLayoutE;
                TextView tvBlock = binding.labelViewB;
                TextView tvBlockSpeech = binding.labelViewC;
                TextView tvRole = binding.labelViewA;
                TextView tvSinger = binding.labelViewD;
                LinearLayout btnBlockSpeech = binding.rowLayoutB;
                LinearLayout btnSinger = binding.rowLayoutD;
                LinearLayout btnRole = binding.rowLayoutC;
                // Only the container row layout becomes the sheet content. The sheet is shown
                // before the texts are set, and those texts are filled in right afterwards in the
                // same call.
                bottomSheet.setContentView(container);
                bottomSheet.show();
                if (selectedUser.isSinger() == SingerRole.SINGER.getType()) {
                    tvSinger.setText(la.getString(R.string.txt_room_manger_remove_singer));
                } else {
                    tvSinger.setText((la.getString(R.string.txt_room_manger_set_singer)));
                }
                if (selectedUser.getRole() == RoomRole.ADMIN.getRole()) {
                    tvRole.setText(la.getString(R.string.txt_room_manger_remove_admin));
                } else {
                    tvRole.setText(la.getString(R.string.txt_room_manger_set_admin));
                }
                if (selectedUser.getBlockSpeakStatus()) {
                    tvBlockSpeech.setText(la.getString(R.string.txt_room_manger_unban_speech));
                } else {
                    tvBlockSpeech.setText(la.getString(R.string.txt_room_manger_speech_forbidden));
                }
                // A blocked member only gets the unblock row; the role, singer and speech rows are
                // hidden. Unblocking shows them again the next time the sheet opens.
                if (selectedUser.getBlockStatus()) {
                    tvBlock.setText(la.getString(R.string.text_unblock));
                    AppUtilsKt.gone(btnRole);
                    AppUtilsKt.gone(btnSinger);
                    AppUtilsKt.gone(btnBlockSpeech);
                } else {
                    tvBlock.setText(la.getString(R.string.txt_room_manger_block_kick_out));
                    AppUtilsKt.visible(btnRole);
                    AppUtilsKt.visible(btnSinger);
                    AppUtilsKt.visible(btnBlockSpeech);
                }
                // Each row gets the same handler type with the member, the fragment and the sheet.
                // The trailing number picks the action: 0 for the singer row, 1 for role, 2 for
                // speech ban and 3 for block.
                ViewBindings.setOnClickAction(btnSinger, new MemberActionHandler2(selectedUser, la, bottomSheet, 0));
                ViewBindings.setOnClickAction(btnRole, new MemberActionHandler2(selectedUser, la, bottomSheet, 1));
                ViewBindings.setOnClickAction(btnBlockSpeech, new MemberActionHandler2(selectedUser, la, bottomSheet, 2));
                LinearLayout btnBlock = binding.rowLayoutA;
                ViewBindings.setOnClickAction(btnBlock, new MemberActionHandler2(selectedUser, la, bottomSheet, 3));
                return kotlin.Unit.INSTANCE;
            }
            // Starts Google sign-in from the login fragment, asking for the email and an ID token
            // for the configured server client id.
            case 22: {
                LoginFragment loginFragment = (LoginFragment) arg1;
                FragmentActivity hostActivity = (FragmentActivity) arg2;
                // Runs only while the fragment is added and the host activity is neither finishing nor
                // destroyed, so no sign-in screen is started from an activity that is going away.
                if (loginFragment.isAdded() && !hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
                    GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
                    builder.requestEmail();
                    String clientId = hostActivity.getString(R.string.google_client_id);
                    // The server client id must match any id already set on the builder.
                    builder.requestIdToken(clientId);
                    Intent startIntent = GoogleSignIn.getClient(hostActivity, builder.build()).getSignInIntent();
                    // Request code 2 is the value the host activity's onActivityResult receives
                    // when the sign-in screen returns.
                    hostActivity.startActivityForResult(startIntent, 2);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Unfollow finished on the playing screen. The user's id is removed from the helper's
            // followed set, the buttons are redrawn against the recording the view model holds
            // now, and a FollowEvent with the user's current values is broadcast.
            case 23: {
                PlayingActivity host = (PlayingActivity) arg1;
                User followUser = (User) arg2;
                PlayingControlsHelper helper = host.getInteractions();
                int userId = followUser.getId();
                Recording recording = host.getViewModel().getRecording().getValue();
                helper.followedUserIds.remove(userId);
                helper.updateButtonStates(recording);

                org.greenrobot.eventbus.EventBus.getDefault().post(new FollowEvent(followUser.getId(), followUser.getFollowStatus(), followUser.getFollowerCount()));
                return kotlin.Unit.INSTANCE;
            }
            // Unlike finished on the playing screen. It mirrors the unfollow branch: drop the
            // recording id from the liked set, refresh the buttons for the recording on screen,
            // then broadcast a LikeEvent with the recording's status and count.
            case 24: {
                PlayingActivity activity = (PlayingActivity) arg1;
                Recording likedSong = (Recording) arg2;
                PlayingControlsHelper helper = activity.getInteractions();
                int videoId = likedSong.getId();
                Recording likeSong = activity.getViewModel().getRecording().getValue();
                helper.likedRecordingIds.remove(videoId);
                helper.updateButtonStates(likeSong);

                org.greenrobot.eventbus.EventBus.getDefault().post(new LikeEvent(likedSong.getId(), likedSong.getLikeStatus(), likedSong.getLikeCount()));
                return kotlin.Unit.INSTANCE;
            }
            // Built by the three-argument constructor. It only closes the sheet passed as the
            // dialog.
            case 26: {
                BottomSheetDialog dialog = (BottomSheetDialog) arg2;
                dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            }
            // Saves a new display name through the profile view model. It does nothing when the
            // fragment has no activity or no attached binding, so no request starts after the view
            // is gone.
            case 27: {
                EditNameFragment fragment = (EditNameFragment) arg1;
                String name = (String) arg2;
                int id = 0;
                FragmentActivity activityContext = fragment.getActivity();
                if (activityContext != null && fragment.getBindingIfAttached() != null) {
                    // The previous error is cleared and saving disabled before the request, which
                    // stops a second submit while the first is running.
                    fragment.showError(null);
                    fragment.setSaveEnabled(false);

                    HashMap payload = new HashMap();
                    payload.put("full_name", name);
                    ProfileViewModel viewModel = fragment.viewModelLazy.getValue();

                    User user = SessionManager.getCurrentUser();
                    if (user != null) {
                        // With no session user the id stays 0 and the request is still sent with
                        // that id.
                        id = user.getId();
                    }
                    // Kind 1 of the other dispatcher receives the result with the activity and
                    // fragment. The coroutine runs in the view model's scope, so it is cancelled
                    // when the view model is cleared.
                    DispatchLambda callback = new DispatchLambda(activityContext, 1, fragment);

                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RemoteCallCoroutine(viewModel, id, payload, callback, null, 7));
                }
                return kotlin.Unit.INSTANCE;
            }
            // Opens the processing screen for a saved recording, then closes the fragment's bottom
            // sheet if one is showing.
            case 28: {
                ProfileRecordingFragment fragment1 = (ProfileRecordingFragment) arg1;
                RecordingEntity entity = (RecordingEntity) arg2;
                ProcessActivity.Companion companion = ProcessActivity.Companion;
                Context context = fragment1.requireContext();
                // String.valueOf turns a null filename or folder name into the text "null" rather
                // than throwing.
                String recordPath = String.valueOf(entity.filename);
                String beatPath = String.valueOf(entity.folderName);
                Long entityId = entity.id;
                // A recording that was never given an id is passed as 0.
                long recordingId = entityId != null ? entityId : 0;
                int duration = entity.duration;
                int mode = entity.type;
                Integer duetIdValue = entity.duetId;
                int duetId = duetIdValue != null ? duetIdValue : 0;
                int tone = entity.tone;
                int rhythm = entity.rhythm;
                // This call passes true, 0, 0 and an empty string at fixed positions; every other
                // value comes from the entity.
                Intent data = companion.createIntent(context, recordPath, beatPath, recordingId, true, tone, rhythm, 0, 0, "", duration, mode, entity.format, entity.videoRatio);
                fragment1.startActivity(data);
                AppCompatDialog progress = fragment1.bottomSheet;
                if (progress != null) {
                    progress.dismiss();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Keyword suggestion click. It also handles kind 25 and any kind with no case above,
            // so a mismatched kind fails here with a ClassCastException on arg1.
            default: {
                KeywordBinding keywordBinding = (KeywordBinding) arg1;
                RecordingSuggestionAdapter adapter = (RecordingSuggestionAdapter) arg2;
                Keyword keyword = keywordBinding.keyword;
                // A row with no keyword bound sends nothing to the listener.
                if (keyword != null) {
                    adapter.itemClickListener.invoke(keyword);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
