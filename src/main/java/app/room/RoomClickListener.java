/*
 * Handles two kinds of clicks on the live room screen; the index given at construction picks which
 * one. Index 0 hides the keyboard for the comment input. In a KTV room where the user is singing
 * with live video, or the room is in video mode, it also toggles the seat views according to
 * isMcActive. Any other index spins the emoji icon, disables it and asks the streamer to switch
 * camera. A failure is caught as a kotlin Result, then logged and shown as a toast.
 */
package app.room;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.Room;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.binding.view.AppUtilsKt;
import app.databinding.LiveRoomLayoutBinding;
import app.enums.RoomType;
import app.recording.capture.OpenGlRecorder;
import app.support.CompatUtils;
import kotlin.jvm.internal.Intrinsics;
import tasks.DelayedRunnable;
import kotlin.Result;
import kotlin.Unit;

public final class RoomClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 for the keyboard and seat toggle, any other value for the
     * camera switch.
     */
    public final int index;
    public final RoomActivity activity;

    public RoomClickListener(RoomActivity roomActivity, int index) {
        this.index = index;
        this.activity = roomActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                RoomActivity.Companion companion = RoomActivity.Companion;
                RoomActivity roomActivity = this.activity;
                EditText editText = ((LiveRoomLayoutBinding) roomActivity.getViewBinding()).inputText;
                Intrinsics.checkNotNullExpressionValue(editText, "writeComment");
                AppUtilsKt.hideKeyboard(editText);
                Room room = roomActivity.getViewModel().room.getValue();
                // Seats change only when a room is loaded, its mode equals the KTV mode, and
                // either isSinging and isLiveVideo are both set or isVideoMode is set. Otherwise
                // the click only hides the keyboard.
                if (room != null && room.getMode() == RoomType.KTV.getMode() && ((roomActivity.isSinging && roomActivity.isLiveVideo) || roomActivity.isVideoMode)) {
                    // isMcActive sets the direction: when it is set the seat views are hidden,
                    // otherwise the KTV seats are shown.
                    if (roomActivity.isMcActive) {
                        roomActivity.hideSeatViews();
                        return;
                    } else {
                        roomActivity.showKtvSeats();
                        return;
                    }
                } else {
                    return;
                }
            default:
                RoomActivity roomActivity2 = this.activity;
                OpenGlRecorder openGlRecorder = roomActivity2.streamer;
                // With no streamer the click does nothing at all, so no animation plays and the
                // icon stays enabled.
                if (openGlRecorder != null) {
                    View view2 = ((LiveRoomLayoutBinding) roomActivity2.getViewBinding()).emojiIcon;
                    Intrinsics.checkNotNullExpressionValue(view2, "btnSwitchCamera");
                    // The pivot is half the view's width and height, so the icon turns one full
                    // circle about its centre; a 48x48 view pivots at (24, 24).
                    Animation rotateAnimation = new RotateAnimation(0.0f, 360.0f, ((float) view2.getWidth()) / 2.0f, ((float) view2.getHeight()) / 2.0f);
                    rotateAnimation.setFillAfter(false);
                    rotateAnimation.setDuration(400);
                    view2.startAnimation(rotateAnimation);
                    // Disabling the icon blocks repeated taps while the switch runs; a
                    // DelayedRunnable is posted on it 400 ms later, the same length as the
                    // rotation.
                    view2.setEnabled(false);
                    view2.postDelayed(new DelayedRunnable(view2, 4), 400);
                    Object result;
                    // switchCamera runs inside a try block: success stores Unit, and any Throwable
                    // is turned into a Result failure value that is unpacked below.
                    try {
                        Result.Companion resultMarker = Result.Companion;
                        openGlRecorder.switchCamera();
                        result = Unit.INSTANCE;
                    } catch (Throwable throwable) {
                        Result.Companion resultMarker = Result.Companion;
                        result = CompatUtils.failureOf(throwable);
                    }
                    Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                    // Only a failure is reported: the room id and the error message go to the log,
                    // then a toast tells the user the camera could not be switched.
                    if (error != null) {
                        AppUtilsKt.logMessage("[RoomActivity][camera] switch_failed room=" + roomActivity2.roomId + " reason=" + error.getMessage());
                        AppUtilsKt.showToastRes(roomActivity2, R.string.msg_unable_to_switch_camera, 1);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
