/*
 * Runs one of several deferred RoomActivity actions, chosen by step. Several branches first check
 * that the activity UI is still active at CREATED and return silently if it is not. Some branches
 * chain further tasks: step 8 schedules step 2 after 260 ms, and step 10 schedules step 5 after 80
 * ms when the layout is not ready yet. The reason string is a log label and, depending on the
 * step, also a song id, a queue or a stream name.
 */
package app.room;

import android.widget.FrameLayout;

import app.binding.view.AppUtilsKt;
import app.databinding.LiveRoomLayoutBinding;
import app.gartalin.GartaLinStagePresenter;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.RoomSong;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class RoomActivityTask implements Runnable {
    /**
     * Used as a log label in most steps, as a song id in step 6, a queue in step 7 and a stream
     * name in the default branch.
     */
    public final String reason;
    public final RoomActivity activity;
    /**
     * Steps 0 to 11 have their own branches; any other value runs the default branch.
     */
    public final int step;

    public RoomActivityTask(int step, RoomActivity roomActivity, String reason) {
        this.step = step;
        this.activity = roomActivity;
        this.reason = reason;
    }

    /**
     * Without a step argument the task is the solo transition timeout, step 7.
     */
    public RoomActivityTask(RoomActivity roomActivity, String reason) {
        this.step = 7;
        this.reason = reason;
        this.activity = roomActivity;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                RoomActivity roomActivity = this.activity;
                // Steps 0, 1, 3, 5, 9 and 10 begin with this check; steps 2, 4, 6, 7, 8, 11 and
                // the default branch run without it.
                if (!roomActivity.isUiActive(androidx.lifecycle.Lifecycle.State.CREATED)) {
                    return;
                }
                RoomSong song = roomActivity.currentUserSong();
                // With no current user song the task only logs the skip and plays nothing.
                if (song == null) {
                    AppUtilsKt.logMessage("[RoomActivity][live_publish] playback_skipped reason=" + this.reason + " song=null");
                    return;
                }
                AppUtilsKt.logMessage(com.google.android.gms.internal.cast.h0_2.l("[RoomActivity][live_publish] playback_start_direct reason=", this.reason, " song=").append(song.getSongId()).toString());
                roomActivity.playSongVideo(song);
                return;
            case 1:
                RoomActivity roomActivity2 = this.activity;
                if (!roomActivity2.isUiActive(androidx.lifecycle.Lifecycle.State.CREATED)) {
                    return;
                }
                roomActivity2.updateMessageAnchor(this.reason + "_post");
                roomActivity2.refreshContentLayout(this.reason + "_normalize");
                return;
            case 2:
                RoomActivity roomActivity3 = this.activity;
                List fragments = roomActivity3.getSupportFragmentManager().getFragments();
                // An empty fragment list skips the loop. Otherwise the first fragment that sits in
                // the fragment container, is added and is not hidden ends the task, so the
                // container is cleared only when no such fragment exists.
                Iterable iterable = (Iterable) fragments;
                // Keep the container while a visible fragment is still attached to it
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) it.next();
                        if (fragment.getId() == R.id.fragment && fragment.isAdded() && !fragment.isHidden()) {
                            AppUtilsKt.logMessage(com.google.android.gms.internal.cast.h0_2.l("[RoomActivity][room_fragment] keep reason=", this.reason, " children=").append(((LiveRoomLayoutBinding) roomActivity3.getViewBinding()).fragment.getChildCount()).toString());
                            return;
                        }
                    }
                }
                ((LiveRoomLayoutBinding) roomActivity3.getViewBinding()).fragment.removeAllViews();
                FrameLayout frameLayout = ((LiveRoomLayoutBinding) roomActivity3.getViewBinding()).fragment;
                // Reached only when no visible fragment uses the container: its views were just
                // removed, and it is now hidden and made non-clickable and non-focusable so it no
                // longer takes input.
                AppUtilsKt.makeGone(frameLayout);
                ((LiveRoomLayoutBinding) roomActivity3.getViewBinding()).fragment.setClickable(false);
                ((LiveRoomLayoutBinding) roomActivity3.getViewBinding()).fragment.setFocusable(false);
                AppUtilsKt.setTransparentStatusBarDefault(roomActivity3, true, 2);
                AppUtilsKt.logMessage("[RoomActivity][room_fragment] hide reason=".concat(this.reason));
                return;
            case 3:
                RoomActivity roomActivity4 = this.activity;
                if (!roomActivity4.isUiActive(androidx.lifecycle.Lifecycle.State.CREATED)) {
                    return;
                }
                roomActivity4.relayoutContent(this.reason + "_delay_80");
                return;
            case 4:
                this.activity.showRoomFragment(this.reason + "_committed");
                return;
            case 5:
                RoomActivity roomActivity5 = this.activity;
                // Step 5 acts only while audioMuted is set and the device is not in landscape; it
                // does not check the layout size.
                if (!roomActivity5.isUiActive(androidx.lifecycle.Lifecycle.State.CREATED) || !roomActivity5.audioMuted || roomActivity5.isLandscape()) {
                    return;
                }
                roomActivity5.onFullscreenExited(this.reason.concat("_delay"));
                return;
            case 6:
                RoomActivity roomActivity6 = this.activity;
                GartaLinStagePresenter gartaLinStagePresenter = roomActivity6.duetSession;
                if (gartaLinStagePresenter != null) {
                    // Step 6 drops the song id from the duet session's ready set; with no duet
                    // session it does nothing.
                    gartaLinStagePresenter.readySongIds.remove(this.reason);
                    return;
                }
                return;
            case 7:
                AppUtilsKt.logMessage("[RoomActivity][duetV2] solo_transition_timeout queue=" + this.reason);
                this.activity.rollbackSoloTransition("timeout");
                return;
            case 8:
                // When kotlin.text.StringsKt.isBlank(reason) is true, step 2 logs "remove" instead. Step 2 runs 260 ms
                // later on the container's handler.
                String trigger = kotlin.text.StringsKt.isBlank(this.reason) ? "remove" : this.reason;
                RoomActivity roomActivity7 = this.activity;
                ((LiveRoomLayoutBinding) roomActivity7.getViewBinding()).fragment.postDelayed(new RoomActivityTask(2, roomActivity7, trigger), 260L);
                return;
            case 9:
                RoomActivity roomActivity8 = this.activity;
                if (!roomActivity8.isUiActive(androidx.lifecycle.Lifecycle.State.CREATED)) {
                    return;
                }
                roomActivity8.applyBackground(this.reason, null, null, null);
                return;
            case 10:
                RoomActivity roomActivity9 = this.activity;
                if (!roomActivity9.isUiActive(androidx.lifecycle.Lifecycle.State.CREATED) || !roomActivity9.audioMuted || roomActivity9.isLandscape()) {
                    return;
                }
                // Each size comes from overlayLayout and falls back to rootLayout when the overlay
                // reports 0. Example: an overlay of 0x0 with a root of 1080x2340 gives 1080 and
                // 2340, which passes the portrait check.
                int width = ((LiveRoomLayoutBinding) roomActivity9.getViewBinding()).overlayLayout.getWidth();
                Integer widthValue = width > 0 ? Integer.valueOf(width) : null;
                int intValue = widthValue != null ? widthValue.intValue() : ((LiveRoomLayoutBinding) roomActivity9.getViewBinding()).rootLayout.getWidth();
                int height = ((LiveRoomLayoutBinding) roomActivity9.getViewBinding()).overlayLayout.getHeight();
                Integer valueOf = height > 0 ? Integer.valueOf(height) : null;
                int intValue2 = valueOf != null ? valueOf.intValue() : ((LiveRoomLayoutBinding) roomActivity9.getViewBinding()).rootLayout.getHeight();
                // Only proceed once the layout has a measured portrait size, else retry shortly
                if (intValue > 0 && intValue2 > 0 && intValue <= intValue2) {
                    roomActivity9.onFullscreenExited(this.reason);
                    return;
                } else {
                    ((LiveRoomLayoutBinding) roomActivity9.getViewBinding()).overlayLayout.postDelayed(new RoomActivityTask(5, roomActivity9, this.reason), 80L);
                    return;
                }
            case 11:
                RoomActivity roomActivity10 = this.activity;
                // Step 11 marks duet publishing as stopped and only logs the failure.
                roomActivity10.isDuetPublishing = false;
                AppUtilsKt.logMessage("[RoomActivity][duetV2] partner_publish_failed reason=" + this.reason);
                return;
            default:
                RoomActivity roomActivity11 = this.activity;
                roomActivity11.isDuetPublishing = true;
                AppUtilsKt.logMessage("[RoomActivity][duetV2] partner_publish_connected stream=" + this.reason);
                roomActivity11.reportTransportReady();
                return;
        }
    }
}
