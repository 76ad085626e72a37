/*
 * Handles the recording list's callbacks for one ProfileRecordingFragment, with kind choosing the
 * action. The actions are: play a recording, log it, start a duet or invite, open the bottom-sheet
 * menu, reveal the menu's extra item, delete old local folders, react to a boolean result, store
 * video sources, or send a like status. Each instance travels as a Kotlin Function1, so the
 * expected argument type depends on kind, and a wrong type fails its cast. Kinds 3 and 4 share
 * state through the fragment's menuBinding: kind 3 inflates the menu and stores the binding, and
 * kind 4 only changes a menu already stored there.
 */
package app.profile.actions;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import app.binding.view.AppUtilsKt;
import app.binding.view.DirectoryUtils;
import app.binding.view.ViewBindings;
import app.di.CoroutineLauncher;
import app.databinding.BaseMenuBinding;
import app.dispatch7.LambdaDispatch;
import app.entity.RecordingEntity;
import app.enums.DuetMode;
import app.enums.ShareContentType;
import kotlin.io.FilesKt;
import app.lifecycle.LifecycleScope;
import app.recording.RecordingListViewModel;
import app.recording.RecordingTask;
import androidx.lifecycle.ViewModelKt;
import app.session.SessionManager;
import app.sing.ActionDispatchTask;
import app.sing.RoomJoinedUpdate;
import app.tasks.TaskContinuation;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Recording;
import com.fenmevik.karaoke.data.model.Song;
import com.fenmevik.karaoke.data.model.StorageS3Info;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.sing.SingActivity;
import com.fenmevik.karaoke.ui.screen.user.UserInviteActivity;

import java.io.File;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RecordingActionHandler implements Function1 {
    public final ProfileRecordingFragment fragment;
    /**
     * This selects the branch of invoke. Kinds 0, 8 and 10 and any value above 10 all play the
     * given recording.
     */
    public final int kind;
    public RecordingActionHandler(ProfileRecordingFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                Recording it = (Recording) o;
                fragment.playRecording(it);
                return Unit.INSTANCE;
            }
            case 1: {
                Recording it = (Recording) o;
                AppUtilsKt.logMessage(it.toString());
                return Unit.INSTANCE;
            }
            case 2: {
                Recording it = (Recording) o;
                User userProfile = SessionManager.getCurrentUser();
                // Only the signed-in owner gets the invite path. With no signed-in user, the
                // recording is treated as someone else's and goes to the duet check.
                if (userProfile != null && userProfile.getId() == it.getUserId()) {
                    // Privacy 0 opens the invite screen with the recording id. Any other privacy
                    // value shows a long toast instead.
                    if (it.getPrivacy() == 0) {
                        Context context = this.fragment.requireContext();
                        int recordingId = it.getId();
                        Intent intent = new Intent(context, UserInviteActivity.class);
                        intent.putExtra("recording_id", recordingId);
                        this.fragment.startActivity(intent);
                    } else {
                        FragmentActivity activity = this.fragment.getActivity();
                        if (activity != null) {
                            AppUtilsKt.showToastRes(activity, R.string.msg_invite_duet_private, 1);
                        }
                    }
                } else if (Boolean.TRUE.equals(it.getAllowDuet())) {
                    Context context = this.fragment.requireContext();
                    int type = DuetMode.DUET_JOIN.getType();
                    int recordingId = it.getId();
                    Song song = it.getSong();
                    // is_local stays null when the recording has no song, and it is passed to the
                    // sing screen as null.
                    Boolean is_local = song != null ? song.is_local() : null;

                    Song videoSong = it.getSong();
                    if (videoSong != null) {
                        videoSong.getLink_video();
                    }

                    // Opens SingActivity in duet-join mode for this recording id, with the
                    // remaining arguments fixed at 0.
                    this.fragment.startActivity(SingActivity.Companion.createIntent(context, 0, is_local, type, recordingId, 0));
                } else {
                    FragmentActivity activity = this.fragment.getActivity();
                    if (activity != null) {
                        AppUtilsKt.showToastRes(activity, R.string.mgs_not_allowed_duet, 1);
                    }
                }

                return Unit.INSTANCE;
            }
            case 3: {
                Recording it = (Recording) o;
                RecordingListViewModel viewModel = this.fragment.getViewModel();
                int recordingId = it.getId();
                // Launched in the view model's scope with this recording's id. The menu is built
                // right after the launch call.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new RecordingTask(viewModel, recordingId, null, 2), 3);
                BaseMenuBinding binding = (BaseMenuBinding) DataBindingUtil.inflate(LayoutInflater.from(fragment.requireContext()), R.layout.bottom_sheet_recording_menu, null, false);
                // Stored on the fragment so kind 4 can later reveal and wire the extra item. A
                // null binding leaves the sheet unshown, and kind 4 then changes nothing.
                fragment.menuBinding = binding;
                if (binding != null) {
                    TextView pinText = binding.txtPin;
                    (fragment.bottomSheet = new BottomSheetDialog(fragment.requireContext(), R.style.AppBottomSheetDialogTheme)).setContentView(binding.getRoot());
                    Dialog dialog = fragment.bottomSheet;
                    if (dialog != null) {
                        dialog.show();
                    }

                    // Pin 0 gets the pin label, and any other value gets the unpin label.
                    if (it.getPin() == 0) {
                        pinText.setText(fragment.getString(R.string.text_menu_pin));
                    } else {
                        pinText.setText(fragment.getString(R.string.text_menu_unpin));
                    }

                    LinearLayout menuPrivacy = binding.menuPrivacy;
                    // Each RecordingMenuAction gets the same fragment and recording, and its last
                    // argument, 0 to 5, picks the item's action. The pin item is instead handled
                    // by ActionDispatchTask, which also receives the binding.
                    ViewBindings.setOnClickAction(menuPrivacy, new RecordingMenuAction(fragment, it, 0));
                    LinearLayout menuEditImage = binding.menuEditImage;
                    ViewBindings.setOnClickAction(menuEditImage, new RecordingMenuAction(fragment, it, 1));
                    LinearLayout menuPin = binding.menuPin;
                    ViewBindings.setOnClickAction(menuPin, new ActionDispatchTask(it, binding, fragment, 12));
                    LinearLayout menuEditCaption = binding.menuEditCaption;
                    ViewBindings.setOnClickAction(menuEditCaption, new RecordingMenuAction(fragment, it, 2));
                    LinearLayout menuDownload = binding.menuDownload;
                    ViewBindings.setOnClickAction(menuDownload, new RecordingMenuAction(fragment, it, 3));
                    LinearLayout menuAddPlaylist = binding.menuAddPlaylist;
                    ViewBindings.setOnClickAction(menuAddPlaylist, new RecordingMenuAction(fragment, it, 4));
                    LinearLayout menuDelete = binding.menuDelete;
                    ViewBindings.setOnClickAction(menuDelete, new RecordingMenuAction(fragment, it, 5));
                }
                return Unit.INSTANCE;
            }
            case 4: {
                RecordingEntity it = (RecordingEntity) o;
                // A null entity changes nothing, so the extra item keeps whatever visibility and
                // click action it had.
                if (it != null) {
                    BaseMenuBinding binding = fragment.menuBinding;
                    if (binding != null) {
                        LinearLayout menuExtra = binding.menuExtra;
                        if (menuExtra != null) {
                            AppUtilsKt.makeVisible(menuExtra);
                        }
                    }

                    BaseMenuBinding clickBinding = fragment.menuBinding;
                    if (clickBinding != null) {
                        LinearLayout menuExtra = clickBinding.menuExtra;
                        if (menuExtra != null) {
                            // The click action captures this entity, so the extra item acts on the
                            // entity from the latest call.
                            ViewBindings.setOnClickAction(menuExtra, new LambdaDispatch(fragment, 28, it));
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // Each entity's age is checked on its own, and an empty list does nothing.
                List entities = (List) o;

                // Removes local folders and entries older than three days.
                for (RecordingEntity it : (List<RecordingEntity>) entities) {
                    long curMls = System.currentTimeMillis();
                    String createdAt = it.createdAt;
                    String folderName = it.folderName;
                    // When parseDateTime returns null, the entity is skipped and its folders are
                    // kept.
                    Date date = AppUtilsKt.parseDateTime(createdAt);
                    if (date != null) {
                        long timeSpan = (curMls - date.getTime()) / 1000L;
                        // Days are counted by integer division. A recording created 4 days 2 hours
                        // ago gives 4 and is removed, while one created 3 days 23 hours ago gives
                        // 3 and is kept.
                        long days = timeSpan / 60L / 60L / 24L;
                        AppUtilsKt.logMessage("Days " + days);
                        if (days > 3L) {
                            // The same folder name is removed under both the external and the
                            // internal directory. Each deletion is skipped if that folder does not
                            // exist.
                            String extFolderPath = DirectoryUtils.getExternalDir(this.fragment.requireContext()) + "/" + folderName;
                            File extFolder = new File(extFolderPath);
                            if (extFolder.exists()) {
                                FilesKt.deleteRecursively(extFolder);
                            }

                            String intFolderPath = DirectoryUtils.getInternalDir(this.fragment.requireContext()) + "/" + folderName;
                            File intFolder = new File(intFolderPath);
                            if (intFolder.exists()) {
                                FilesKt.deleteRecursively(intFolder);
                            }

                            RecordingListViewModel viewModel = this.fragment.getViewModel();
                            Long entityId = it.id;
                            long id = entityId != null ? entityId.longValue() : 0L;
                            // A null entity id is sent as 0. The update runs in the view model's
                            // scope with the arguments 1, the id and the view model.
                            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, (kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object>) (s, c) -> new RoomJoinedUpdate(1, id, viewModel).run(c), 3);
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            case 6: {
                Boolean it = (Boolean) o;
                // The value is unboxed directly, so it must not be null. True launches a
                // TaskContinuation in the fragment's lifecycle scope, and false shows the
                // mgs_pin_fail text.
                if (it) {
                    CoroutineLauncher.launch(LifecycleScope.getScope(this.fragment), null, null, new TaskContinuation(this.fragment, null, 27), 3);
                } else {
                    FragmentActivity activity = this.fragment.getActivity();
                    String message = this.fragment.getString(R.string.mgs_pin_fail);
                    AppUtilsKt.showToast(activity, message);
                }

                return Unit.INSTANCE;
            }
            case 7: {
                StorageS3Info it = (StorageS3Info) o;
                String videoSource = it.getVideoSource();
                // A null source leaves the fragment's previous value in place, so a partial answer
                // updates only the fields it carries.
                if (videoSource != null) {
                    this.fragment.videoSource = videoSource;
                }

                String videoDuetSource = it.getVideoDuetSource();
                if (videoDuetSource != null) {
                    this.fragment.videoDuetSource = videoDuetSource;
                }

                return Unit.INSTANCE;
            }
            case 8: {
                Recording it = (Recording) o;
                this.fragment.playRecording(it);
                return Unit.INSTANCE;
            }
            case 9: {
                Recording it = (Recording) o;
                // A recording whose like status is false sends 1 and one whose status is true
                // sends 2, both with the recording content type.
                int filterNumber = !it.getLikeStatus() ? 1 : 2;
                this.fragment.getViewModel().updateLikeStatus(it.getId(), filterNumber, ShareContentType.RECORDING.getType());
                return Unit.INSTANCE;
            }
            case 10: {
                Recording it = (Recording) o;
                this.fragment.playRecording(it);
                return Unit.INSTANCE;
            }
            default: {
                Recording it = (Recording) o;
                fragment.playRecording(it);
                return Unit.INSTANCE;
            }
        }
    }
}
