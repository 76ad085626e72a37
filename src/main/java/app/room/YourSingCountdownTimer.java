/*
 * Counts down fifteen seconds in one-second ticks and shows the whole seconds left in the stats
 * text. When time runs out it closes the activity's dialogs and skips the current song. Cancelling
 * the timer before it finishes avoids the skip.
 */
package app.room;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import app.databinding.StatsTextBinding;
import app.binding.view.AppUtilsKt;

public final class YourSingCountdownTimer extends CountDownTimer {
    public final RoomActivity activity;
    public final StatsTextBinding binding;

    public YourSingCountdownTimer(RoomActivity roomActivity, StatsTextBinding statsTextBinding) {
        super(15000L, 1000L);
        this.activity = roomActivity;
        this.binding = statsTextBinding;
    }

    public void onTick(long millisUntilFinished) {
        Object[] objectArray = new Object[1];
        // Integer division truncates the remaining time, so 14,999 ms left shows 14 rather than
        // 15.
        int n = (int)(millisUntilFinished / 1000L);
        TextView textView = this.binding.fourthText;
        objectArray[0] = n;
        textView.setText((CharSequence)this.activity.getString(R.string.txt_room_your_sing_message, objectArray));
        AppUtilsKt.logMessage(String.valueOf(n));
    }

    public void onFinish() {
        RoomActivity.Companion companion = RoomActivity.Companion;
        this.activity.dismissDialogs();
        // Dialogs are dismissed before the skip, so the current song is skipped only after they
        // are closed.
        this.activity.skipCurrentSong();
    }
}
