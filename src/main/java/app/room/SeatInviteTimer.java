/*
 * Counts down a seat invitation for 15 seconds, ticking once a second. Each tick writes the
 * remaining whole seconds into the invite label and logs them. On finish, the activity removes the
 * invited seat and then cancels its pending UI.
 */
package app.room;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.data.model.RoomSeat;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.binding.view.AppUtilsKt;
import app.databinding.TripleLabelBinding;

public final class SeatInviteTimer extends CountDownTimer {
    public final RoomActivity activity;
    public final RoomSeat user;
    public final TripleLabelBinding binding;

    public SeatInviteTimer(RoomActivity roomActivity, RoomSeat roomSeat, TripleLabelBinding tripleLabelBinding) {
        // 15,000 ms in total with a 1,000 ms interval, so the label counts down from about 14.
        super(15000, 1000);
        this.activity = roomActivity;
        this.user = roomSeat;
        this.binding = tripleLabelBinding;
    }

    @Override
    public void onFinish() {
        RoomActivity.Companion companion = RoomActivity.Companion;
        this.activity.removeInviteSeat(this.user);
        this.activity.cancelPendingUi();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 14,600 ms remaining shows 14.
        int seconds = (int) (millisUntilFinished / 1000);
        TextView countText = this.binding.countText;
        countText.setText(this.activity.getString(R.string.mgs_room_invite_to_seat, Integer.valueOf(seconds)));
        AppUtilsKt.logMessage(String.valueOf(seconds));
    }
}
