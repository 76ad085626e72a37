/*
 * Runs one of several UI click callbacks as a Kotlin Function0: caseId picks the branch, and three
 * untyped slots carry the objects that branch needs. A caller builds an instance with the objects
 * in the order its branch casts them and hands it to a view or dialog as a no-argument callback.
 * Later, invoke() casts the slots and acts: it opens screens, checks a room password, sends a duet
 * join request, saves a selected song to preferences, removes a room or notification from a list,
 * pins or renames a recording, or toggles a comment like. Every branch returns Unit.
 */
package app.sing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Notification;
import com.fenmevik.karaoke.data.model.Playlist;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.data.model.commenttree.CommentTreeComment;
import com.fenmevik.karaoke.ui.screen.duet.DuetCreateActivity;
import com.fenmevik.karaoke.ui.screen.notification.NotificationFragment;
import com.fenmevik.karaoke.ui.screen.profile.playlist.PlaylistDetailActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomCreateActivity;
import com.fenmevik.karaoke.ui.screen.sing.SingVideoActivity;
import com.fenmevik.karaoke.ui.screen.song.detail.SongDetailActivity;
import com.fenmevik.karaoke.ui.screen.webview.WebViewActivity;
import com.fenmevik.karaoke.utils.OtpEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.view.AppUtilsKt;
import app.binding.view.DeviceInfo;
import app.comment.CommentTreeAdapter;
import app.databinding.BaseMenuBinding;
import app.databinding.BlurScreenBinding;
import app.databinding.OtpBinding;
import app.databinding.ProfileScreenBinding;
import app.databinding.SingleEditTextBinding;
import app.databinding.SongRowBinding;
import app.dispatch7.SongSelectAdapter;
import app.gartalin.CommandType;
import app.gartalin.GartaLinStagePresenter;
import app.gartalin.GartaLinV2Controller;
import app.gartalin.InviteCardMetadata;
import app.gartalin.InviteCardState;
import app.karaoke.songlist.SingModeSheet;
import app.karaoke.songlist.SongListFragment;
import app.notification.flow.NotificationActionLambda;
import app.notification.flow.NotificationViewModel;
import app.profile.actions.ProfileRecordingFragment;
import app.profile.actions.RefreshRecordingAction;
import app.recording.RecordingActionCoroutine;
import app.recording.RecordingListViewModel;
import app.room.ui.RoomDetailFragment;
import app.room.ui.RoomListFragment;
import app.room3.RoomUserActionCoroutine;
import app.room3.RoomViewModel;
import app.search2.SongSearchFragment;
import app.util2.AppUtils;
import app.viewmodel.BaseFragment;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwnerKt;
import prefs.AppPrefs;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;

/**
 * Keeps no state beyond the four constructor values, so invoking the same instance again repeats
 * its branch with the same objects.
 */
public final class ActionDispatchTask implements Function0 {
    /**
     * First argument; its type depends on caseId, for example a SingVideoActivity for case 0 or a
     * BottomSheetDialog for case 11.
     */
    public final Object primary;
    /**
     * Second argument, cast per branch; in most branches it is the screen or fragment that
     * performs the action.
     */
    public final Object secondary;
    /**
     * Third argument, cast per branch; often the dialog to dismiss or the model item being acted
     * on.
     */
    public final Object payload;
    /**
     * Branch selector, read only by invoke(); values 0-2, 4-6 and 8-14 have their own branch, and
     * any other value goes to the default branch.
     */
    public final int caseId;

    /**
     * Stores the objects without checks; a wrong type for the chosen caseId only shows up as a
     * ClassCastException when invoke() runs.
     */
    public ActionDispatchTask(Object first, Object second, Object third, int caseId) {
        this.caseId = caseId;
        this.primary = first;
        this.secondary = second;
        this.payload = third;
    }

    /**
     * Reads the slots into locals once; each branch casts them to the types it expects and returns
     * Unit.INSTANCE, because Function0 must return an Object.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object first = this.primary,
                second = this.secondary,
                third = this.payload;

        // caseId selects which of the bundled click callbacks this instance runs
        switch (caseId) {
            // Hands the seek/resume config and key to SingVideoActivity.startRecording, with the
            // flag set to true.
            case 0: {
                SingVideoActivity activity = (SingVideoActivity) first;
                SingVideoActivity.SeekResumeStartConfig config = (SingVideoActivity.SeekResumeStartConfig) second;
                String key = (String) third;
                SingVideoActivity.Companion companion = SingVideoActivity.Companion;
                activity.startRecording(config, key, true);
                return unit;
            }

            // Opens the duet-creation screen for the song. The intent is built from the sheet's
            // context through requireContext, so the sheet must still be attached or an
            // IllegalStateException is thrown; the list screen then launches it through
            // openScreen.
            case 1: {
                app.viewmodel.BaseListFragment2 screen = (SongListFragment) first;
                Fragment fragment = (SingModeSheet) second;
                Song song = (Song) third;
                SongListFragment.Companion companion = SongListFragment.Companion;
                DuetCreateActivity.Companion companion2 = DuetCreateActivity.Companion;
                Context requireContext = fragment.requireContext();
                companion2.getClass();

                Intent createIntent = DuetCreateActivity.Companion.newIntent(requireContext,
                        song);
                screen.openScreen(createIntent);
                return unit;
            }

            // Opens the report-violation page in the in-app web view for this song, titled with
            // the report string, then dismisses the bottom sheet.
            case 2: {
                Song song = (Song) first;
                SongDetailActivity activity = (SongDetailActivity) second;
                AppCompatDialog dialog = (BottomSheetDialog) third;
                SongDetailActivity.Companion companion = SongDetailActivity.Companion;
                int id = song.getId();
                DeviceInfo.util.getClass();
                String region = DeviceInfo.Helper.getCountryCode();
                // The query carries the song id, a fixed content type and the device country code;
                // for example, song 42 in region VN gives content_id=42&content_type=s&region=VN.
                String string = "https://app.example/report-violation?content_id=" + id + "&content_type=s&region=" + region;
                WebViewActivity.Companion companion2 = WebViewActivity.Companion;
                String string2 = activity.getString(R.string.title_report_violation);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                companion2.getClass();
                Intent reportIntent = WebViewActivity.Companion.createIntent(activity, string2, string, false, false);
                activity.startActivityWithTransition(reportIntent);
                dialog.dismiss();
                return unit;
            }

            // Compares the typed room password with the password of the current room value. On a
            // match the dialog closes and the activity connects; otherwise the error text is
            // shown, and the field is emptied and refocused so the user can type again.
            case 4: {
                OtpBinding binding = (OtpBinding) first;
                RoomActivity activity = (RoomActivity) second;
                AppCompatDialog dialog = (AlertDialog) third;
                RoomActivity.Companion companion = RoomActivity.Companion;
                OtpEditText input = binding.edtOtp;
                String typed = String.valueOf(input.getText());
                Room room = (Room) activity.getViewModel().roomLiveData.getValue();
                // When the room value is null, expected is null, and typed, a non-null String, can
                // never equal it, so the error path runs.
                String expected = room != null ? room.getPassword() : null;
                if (typed.equals(expected)) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    activity.connectRoom();
                } else {
                    TextView errorText = binding.txtPasswordError;
                    Intrinsics.checkNotNullExpressionValue(errorText, "txtPasswordError");
                    AppUtilsKt.makeVisible(errorText);
                    // Clearing the focus and then requesting it again puts the cursor back into
                    // the emptied input.
                    input.setText(null);
                    input.clearFocus();
                    input.requestFocus();
                }
                return unit;
            }

            // Sends a JOIN_REQUEST for the invite's queue song only when the invite card is
            // enabled and a duet session exists; otherwise the click does nothing.
            case 5: {
                InviteCardState inviteState = (InviteCardState) first;
                RoomActivity activity = (RoomActivity) second;
                InviteCardMetadata metadata = (InviteCardMetadata) third;
                RoomActivity.Companion companion = RoomActivity.Companion;
                if (inviteState.isEnabled) {
                    GartaLinStagePresenter stagePresenter = activity.duetSession;
                    if (stagePresenter != null) {
                        String queueId = metadata.queueSongId;
                        GartaLinV2Controller controller = stagePresenter.queueService;
                        controller.getClass();
                        GartaLinV2Controller.sendCommand(controller, CommandType.JOIN_REQUEST, queueId, null, null, null, null, 124);
                    }
                }
                return unit;
            }

            // With a recording, downloads its file from the recording URL to a path built from the
            // recording uid and passes the song and recording along; without one, selects the song
            // directly with no recording.
            case 6: {
                Recording recording = (Recording) first;
                RoomActivity activity = (RoomActivity) second;
                Song song = (Song) third;
                if (recording != null) {
                    String path = RoomActivity.buildRecordingPath(recording.getUid());
                    activity.startRecordingDownload(song, recording.getUrl(), path, recording);
                } else {
                    RoomActivity.Companion companion = RoomActivity.Companion;
                    activity.onSongSelected(song, null);
                }
                return unit;
            }

            // Handles the select button on a song row, and does nothing when the row has no song.
            // If the song file is not on disk, the button shows 0% in the header color and the
            // select listener gets the song. If the file exists, the song id is saved to the
            // recent-selection list in preferences, the button switches to the added style, and
            // the added listener gets the song.
            case 8: {
                SongRowBinding binding = (SongRowBinding) first;
                SongSelectAdapter adapter = (SongSelectAdapter) second;
                TextView actionText = ((SongRowBinding) third).btnSelect;
                Song song = binding.song;
                if (song != null) {
                    File songFile = adapter.getSongFile(song);
                    Context context = adapter.context;
                    if (!songFile.exists()) {
                        actionText.setText("0%");
                        actionText.setTextColor(ContextCompat.getColor(context, R.color.header_color));
                        adapter.selectClickListener.invoke(song);
                    } else {
                        // Ids are stored as decimal strings, so each song maps to one entry in the
                        // saved list.
                        String id = String.valueOf(song.getId());
                        Intrinsics.checkNotNullParameter(id, "id");
                        SharedPreferences sharedPreferences = AppPrefs.preferences;
                        // AppPrefs.preferences must be initialized before this click, otherwise an
                        // UninitializedPropertyAccessException is thrown.
                        if (sharedPreferences == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferences");
                            throw null;
                        }

                        Class<List> listClass = List.class;
                        String key = "music_song_selected";
                        String savedJson = sharedPreferences.getString(key, null);
                        // The stored JSON is a list of song id strings; when the parse yields
                        // null, for example because nothing has been saved yet, a new empty list
                        // is used.
                        List<String> saved = (List<String>) AppUtils.fromJson(listClass, AppUtils.createGson(), savedJson);
                        List<String> list;
                        if (saved == null) {
                            list = new ArrayList<>();
                        } else {
                            list = saved;
                        }
                        // New ids go to the front and the list is capped at 100. With 100 ids
                        // saved, adding one makes 101, and the last entry, the earliest still
                        // kept, is dropped, bringing it back to 100. An id that is already present
                        // keeps its position.
                        if (!list.contains(id)) {
                            list.add(0, id);
                            if (list.size() > 100) {
                                list.remove(CollectionsKt.getLastIndex(list));
                            }
                        }

                        // The list is serialized and written back even when the id was already
                        // present and nothing changed.
                        Gson gson = new GsonBuilder().create();
                        String json = gson.toJson(list);

                        SharedPreferences preferences = AppPrefs.preferences;
                        if (preferences == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preferences");
                            throw null;
                        }

                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString(key, json).apply();
                        // Switches the button to its added look: the added title, a gray rounded
                        // background and a fixed text color.
                        actionText.setText(context.getString(R.string.title_added));
                        actionText.setBackgroundResource(R.drawable.bg_button_gray_basic_corners);
                        actionText.setTextColor(-16777216);
                        adapter.addedListener.invoke(song);
                    }
                }

                return unit;
            }

            // Accepts the new title only when the field is non-empty: it shows the title in
            // textView1, keeps it in pendingTitle and closes the dialog. With empty input the
            // dialog stays open and nothing changes.
            case 9: {
                OtpBinding binding = (OtpBinding) first;
                RoomDetailFragment fragment = (RoomDetailFragment) second;
                AppCompatDialog dialog = (AlertDialog) third;
                RoomDetailFragment.Companion companion = RoomDetailFragment.Companion;
                CharSequence text = binding.edtOtp.getText();
                if (text != null && text.length() > 0) {
                    String title = String.valueOf(binding.edtOtp.getText());
                    ProfileScreenBinding screenBinding = (ProfileScreenBinding) fragment.getBinding();
                    screenBinding.textView1.setText(title);
                    fragment.pendingTitle = title;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }

                return unit;
            }

            // Starts the room action for this room id in the view-model scope, then removes the
            // room from the current list value in place and resubmits that list. The removal does
            // not wait for the coroutine to finish.
            case 10: {
                RoomListFragment fragment = (RoomListFragment) first;
                Room room = (Room) second;
                AppCompatDialog dialog = (BottomSheetDialog) third;
                RoomListFragment.Companion companion = RoomListFragment.Companion;
                RoomViewModel viewModel = fragment.getViewModel();
                int roomId = room.getId();
                viewModel.getClass();
                app.di.CoroutineLauncher.launch(
                        ViewModelKt.getViewModelScope(viewModel), null, null,
                        new RoomUserActionCoroutine(viewModel, roomId, null, 3), 3, null);
                // Removal uses Room.equals on the live list instance; if the list value is null,
                // nothing is removed and null is submitted.
                ArrayList<Room> rooms = (ArrayList) fragment.getViewModel().roomListLiveData.getValue();
                if (rooms != null) {
                    rooms.remove(room);
                }

                fragment.createAdapter().submitList((List) fragment.getViewModel().roomListLiveData.getValue());
                dialog.dismiss();
                return unit;
            }

            // Dismisses the sheet first, starts the notification action for this id in the
            // view-model scope, removes the notification from the current items in place,
            // resubmits the list, and shows a delete-success toast if the fragment still has an
            // activity.
            case 11: {
                AppCompatDialog dialog = (BottomSheetDialog) first;
                NotificationFragment fragment = (NotificationFragment) second;
                Notification notification = (Notification) third;
                dialog.dismiss();
                NotificationViewModel viewModel = fragment.getViewModel();
                int notificationId = notification.getId();
                viewModel.getClass();

                app.di.CoroutineLauncher.launch(
                        ViewModelKt.getViewModelScope(viewModel), null, null,
                        new NotificationActionLambda(viewModel, notificationId, null, 0), 3, null);
                ArrayList notifications = (ArrayList) fragment.getViewModel().items.getValue();
                if (notifications != null) {
                    notifications.remove(notification);
                }

                fragment.getAdapter().submitList((List) fragment.getViewModel().items.getValue());
                FragmentActivity hostActivity = fragment.getActivity();
                if (hostActivity != null) {
                    AppUtilsKt.showToastRes(hostActivity, R.string.message_delete_success, 1);
                }

                return unit;
            }

            // Toggles the recording's pin flag (1 becomes 0, and any other value becomes 1) and
            // updates the menu text. The new pin value is sent through a coroutine in the
            // view-model scope, and the fragment's bottom sheet is closed if it exists.
            case 12: {
                Recording recording = (Recording) first;
                BaseMenuBinding binding = (BaseMenuBinding) second;
                TextView pinText = binding.txtPin;
                ProfileRecordingFragment fragment = (ProfileRecordingFragment) third;
                ProfileRecordingFragment.Companion companion = ProfileRecordingFragment.Companion;
                if (recording.getPin() == 1) {
                    recording.setPin(0);
                    pinText.setText(fragment.getString(R.string.text_menu_unpin));
                } else {
                    recording.setPin(1);
                    pinText.setText(fragment.getString(R.string.text_menu_pin));
                }

                RecordingListViewModel viewModel = fragment.getViewModel();
                int recordingId = recording.getId();
                // Read after the toggle, so the coroutine receives the new pin value, not the old
                // one.
                int pin = recording.getPin();
                viewModel.getClass();

                app.di.CoroutineLauncher.launch(
                        ViewModelKt.getViewModelScope(viewModel), null, null,
                        new RecordingActionCoroutine(viewModel, recordingId, pin, null, 0), 3, null);
                AppCompatDialog bottomSheet = fragment.bottomSheet;
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }

                return unit;
            }

            // Saves an edited recording message only when it is non-empty and differs from the
            // current one. The recording is updated, a map with the single key message is passed
            // to loadWithParams, the matching item in the list value is updated, and a refresh for
            // that position is launched.
            case 13: {
                SingleEditTextBinding binding = (SingleEditTextBinding) first;
                Recording recording = (Recording) second;
                ProfileRecordingFragment fragment = (ProfileRecordingFragment) third;
                ProfileRecordingFragment.Companion companion = ProfileRecordingFragment.Companion;
                String message = binding.editText.getText().toString();
                if (!Intrinsics.areEqual(message, "") && !Intrinsics.areEqual(message, recording.getMessage())) {
                    recording.setMessage(message);
                    HashMap params = new HashMap();
                    params.put("message", message);
                    fragment.getViewModel().loadWithParams(recording.getId(), params);
                    // The position comes from findPositionById and is used as-is to index the list
                    // value.
                    int position = fragment.findPositionById(recording.getId());
                    // The list item is set separately, so the list entry matches even when it is a
                    // different object from recording.
                    ArrayList recordings = (ArrayList) fragment.getViewModel().items.getValue();
                    if (recordings != null) {
                        ((Recording) recordings.get(position)).setMessage(recording.getMessage());
                    }

                    // The refresh runs in the fragment's lifecycle scope, tying it to the fragment
                    // rather than to the view model.
                    app.di.CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null,
                            new RefreshRecordingAction(fragment, position, null, 0), 3);
                }

                return unit;
            }

            // Passes the comment to onLikeClick before its state changes, then flips likeStatus
            // and adjusts the count: liking adds 1, and unliking subtracts 1 but never goes below
            // 0, so a count of 0 stays 0.
            case 14: {
                CommentTreeAdapter adapter = (CommentTreeAdapter) first;
                CommentTreeComment comment = (CommentTreeComment) second;
                CommentTreeAdapter.CommentViewHolder holder = (CommentTreeAdapter.CommentViewHolder) third;
                int defaultValue = 0;
                adapter.onLikeClick.invoke(comment);
                comment.setLikeStatus(!comment.getLikeStatus());
                if (comment.getLikeStatus()) {
                    comment.setLikeCount(comment.getLikeCount() + 1);
                } else {
                    comment.setLikeCount(Math.max(0, comment.getLikeCount() - 1));
                }

                // Rebinds the like views and flushes pending data binding so the new count shows
                // at once.
                holder.bindLikes(comment);
                holder.getBinding().executePendingBindings();
                return unit;
            }

            // Same as case 1 but for the search screen. Any caseId without its own branch, such as
            // 3 or 7, ends up here, so its slots must hold a SongSearchFragment, a SingModeSheet
            // and a Song.
            default: {
                app.viewmodel.BaseListFragment2 screen = (SongSearchFragment) first;
                Fragment fragment = (SingModeSheet) second;
                Song song = (Song) third;
                SongSearchFragment.Companion companion = SongSearchFragment.Companion;
                DuetCreateActivity.Companion companion2 = DuetCreateActivity.Companion;
                Context requireContext = fragment.requireContext();
                companion2.getClass();
                Intent createIntent = DuetCreateActivity.Companion.newIntent(requireContext, song);

                screen.openScreen(createIntent);
                return unit;
            }
        }

    }
}
