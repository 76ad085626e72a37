/*
 * Performs one deferred room-screen step on a RoomActivity, chosen by an index fixed at
 * construction. Being a Runnable, it can be posted to a view or handler. The steps include
 * unlocking orientation, posting an exit request, showing room detail and restoring the video
 * texture. Others finish the join flow, refresh the background or video transform, show the sing
 * dialog, slide a notification away or clear the duet publishing flag. Each step reads the
 * activity's flags at the moment run executes, so a flag changed after posting decides the
 * outcome.
 */
package app.room;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.data.model.User;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.chat.DelegatingObserver2;
import app.binding.view.DialogUtils;
import app.binding.view.ViewBindings;
import app.binding.view.AppUtilsKt;
import app.databinding.LiveRoomLayoutBinding;
import app.databinding.TitleInfoBinding;
import app.enums.RoomRole;
import prefs.AppPrefs;
import app.room3.RoomViewModel;
import app.session.SessionManager;
import app.util2.AppUtils;

public final class RoomDelayedAction implements Runnable {
    /**
     * Selects the step: 0 to 9 are distinct steps, and any other value only clears
     * isDuetPublishing.
     */
    public final int taskIndex;
    public final RoomActivity activity;

    public RoomDelayedAction(RoomActivity roomActivity, int i2) {
        this.taskIndex = i2;
        this.activity = roomActivity;
    }

    @Override
    public final void run() {
        int i2 = this.taskIndex;
        RoomActivity roomActivity = this.activity;
        switch (i2) {
            case 0:
                if (!roomActivity.orientationLocked) {
                    // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, which lets the system
                    // choose the orientation again. A locked orientation is left in place.
                    roomActivity.setRequestedOrientation(-1);
                    return;
                }
                return;
            case 1:
                // Only a muted, portrait activity posts RoomActivityTask 10 with reason
                // "exit_request_delay". The task is posted to the overlay view, so it runs later
                // on the main thread queue rather than inline.
                if (roomActivity.audioMuted) {
                    boolean landscape = roomActivity.isLandscape();
                    if (!landscape) {
                        ((LiveRoomLayoutBinding) roomActivity.getBinding()).overlayLayout.post(new RoomActivityTask(10, roomActivity, "exit_request_delay"));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                RoomActivity.Companion companion = RoomActivity.Companion;
                roomActivity.showRoomFragment("room_detail_committed");
                return;
            case 3:
                boolean isOverlayVisible = roomActivity.isOverlayVisible;
                // The texture view returns to full opacity only when the overlay is flagged
                // visible and the activity is both singing and stopping; the overlay flag is
                // cleared at the same time.
                if (isOverlayVisible) {
                    boolean singing = roomActivity.isSinging;
                    if (singing) {
                        boolean isStopping = roomActivity.isStopping;
                        if (isStopping) {
                            roomActivity.isOverlayVisible = false;
                            ((LiveRoomLayoutBinding) roomActivity.getBinding()).textureView.setAlpha(1.0f);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                RoomActivity.Companion companion2 = RoomActivity.Companion;
                // This step needs a signed-in user and does nothing otherwise.
                User n = SessionManager.getCurrentUser();
                if (n != null) {
                    roomActivity.showUserJoinedBanner(n, true);
                    RoomViewModel.refreshMembers(roomActivity.getViewModel(), roomActivity.roomId);
                    RecyclerView recyclerList = ((LiveRoomLayoutBinding) roomActivity.getBinding()).recyclerList;
                    if (recyclerList != null) {
                        // A horizontal layout manager (orientation 0, not reversed) is set on
                        // every run. The adapter is attached only when none is set, so reruns keep
                        // the existing adapter.
                        recyclerList.setLayoutManager(new LinearLayoutManager(roomActivity, 0, false));
                    }
                    RecyclerView recycler = ((LiveRoomLayoutBinding) roomActivity.getBinding()).recyclerList;
                    if ((recycler != null ? recycler.getAdapter() : null) == null) {
                        RecyclerView recyclerForAdapter = ((LiveRoomLayoutBinding) roomActivity.getBinding()).recyclerList;
                        if (recyclerForAdapter != null) {
                            recyclerForAdapter.setAdapter(roomActivity.recyclerListAdapter);
                        }
                    }
                    boolean z = roomActivity.memberObserverAdded;
                    // The flag gives the members LiveData a single observer for this activity.
                    // Without it, each run would add another observer and every change would be
                    // handled several times.
                    if (!z) {
                        roomActivity.memberObserverAdded = true;
                        LiveData u = roomActivity.getViewModel().members;
                        DuetRoomHandler observer = new DuetRoomHandler(roomActivity, 19);
                        u.observe(roomActivity, new DelegatingObserver2(16, observer));
                    }

                    Room r = roomActivity.getViewModel().room.getValue();
                    if (r != null) {
                        User user = SessionManager.getCurrentUser();
                        int n2 = roomActivity.getRoleForUser(user != null ? user.getId() : 0);
                        User user2 = SessionManager.getCurrentUser();
                        // Java precedence groups this as (current user owns the room) || (role is
                        // ADMIN), so admins pass whether or not they own the room.
                        if (user2 != null && r.getOwnerId() == user2.getId() || n2 == RoomRole.ADMIN.getRole()) {
                            // The last seen room level is stored per room; a higher level shows the congrats dialog once.
                            String key = "levelRoom_" + roomActivity.roomId;
                            int level = r.getLevel();
                            Class<Integer> type = Integer.class;
                            String string = AppPrefs.prefs().getString(key, null);
                            Integer num = (Integer) AppUtils.fromJson(type, AppUtils.createGson(), string);
                            // When parsing yields null, the current level is saved as the baseline
                            // and no dialog appears, so a first visit never shows the congrats.
                            if (num == null) {
                                AppPrefs.save(level, key);
                                return;
                            }
                            int intValue = num.intValue();
                            // Example: a stored 3 with a room level of 5 saves 5 and shows the
                            // dialog with 5 in the subtitle; the next run reads 5 and shows
                            // nothing. A level of 0 or below never triggers it, and an equal or
                            // lower level is not written back.
                            if (level > 0 && intValue < level) {
                                AppPrefs.save(level, key);
                                LayoutInflater from = LayoutInflater.from(roomActivity);
                                int i3 = R.layout.dialog_level_up_congrats;
                                TitleInfoBinding bind = (TitleInfoBinding) DataBindingUtil.inflate(from, i3, null, false);

                                AppCompatImageView image = bind.image;
                                ViewBindings.setRoomLevelIcon(image, r.getLevel());
                                // The level icon in the dialog is sized 100 by 124 dp.
                                ViewBindings.setWidthDp(image, 100.0F);
                                ViewBindings.setHeightDp(image, 124.0F);
                                bind.infoView.setText(roomActivity.getString(R.string.txt_level_up_room_congrats));
                                bind.subtitleView.setText(roomActivity.getString(R.string.txt_level_up_top, Integer.valueOf(level)));

                                View root = bind.getRoot();
                                androidx.appcompat.app.AlertDialog show = DialogUtils.showDialogWithView(roomActivity, root, null,null, 248);

                                TextView btnOk = bind.btnOk;
                                // The OK button dismisses the shown dialog through
                                // DialogDismissAction index 0.
                                ViewBindings.setOnClickAction(btnOk, new DialogDismissAction(show, 0));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                RoomActivity.Companion companion3 = RoomActivity.Companion;
                boolean uiActive = roomActivity.isUiActive(Lifecycle.State.CREATED);
                if (uiActive) {
                    Room r2 = roomActivity.getViewModel().room.getValue();
                    // The background is applied only while isUiActive(CREATED) holds. The room
                    // value passed may be null if it has not loaded yet.
                    roomActivity.applyRoomBackground(r2);
                    return;
                }
                return;
            case 6:
                RoomActivity.Companion companion4 = RoomActivity.Companion;
                // The song video is prepared before its transform is updated; index 7 updates the
                // transform alone.
                roomActivity.prepareSongVideo();
                roomActivity.updateVideoTransform();
                return;
            case 7:
                RoomActivity.Companion companion5 = RoomActivity.Companion;
                roomActivity.updateVideoTransform();
                return;
            case 8:
                RoomActivity.Companion companion6 = RoomActivity.Companion;
                boolean viewReady = roomActivity.isViewReady();
                if (!viewReady) {
                    // If the view is not ready, pending dialogs are dismissed instead of showing
                    // the sing dialog.
                    roomActivity.dismissDialogs();
                    return;
                }
                try {
                    roomActivity.showSingDialog();
                    return;
                } catch (WindowManager.BadTokenException unused) {
                    roomActivity.dismissDialogs();
                    return;
                }
            case 9:
                int taskId = RoomActivity.RoomTimerTask.taskId;
                RoomActivity.Companion companion7 = RoomActivity.Companion;
                // The delay timer is cancelled and the audio sync flag and gift sender id are
                // reset before the notification is hidden.
                roomActivity.cancelDelayTimer(true);
                roomActivity.isAudioSyncing = false;
                roomActivity.giftSenderId = 0;
                View notification = ((LiveRoomLayoutBinding) roomActivity.getBinding()).playerBinding.layoutRoomNotification;
                float width = AppUtilsKt.screenWidth(roomActivity);
                // Slide the notification off screen to the left.
                try {
                    // The animation moves from x 0 to minus the screen width over 1500 ms.
                    // fillAfter keeps the view at its end position, so it stays off screen. Any
                    // exception raised while starting it is swallowed.
                    TranslateAnimation animation = new TranslateAnimation(0.0F, -width,0.0F, 0.0F);
                    animation.setDuration(1500L);
                    animation.setFillAfter(true);
                    notification.startAnimation(animation);
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                roomActivity.isDuetPublishing = false;
                return;
        }
    }
}
