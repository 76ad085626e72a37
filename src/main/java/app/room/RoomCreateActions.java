/*
 * Callback for RoomCreateActivity that finishes the activity when mode is 0 and otherwise returns
 * without doing anything.
 */
package app.room;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.binding.view.AppUtilsKt;
import app.binding.view.DialogUtils;
import app.binding.view.ViewBindings;
import app.databinding.BlurScreenBinding;
import app.databinding.OtpBinding;
import app.room3.RoomFetchCoroutine;
import app.room3.RoomViewModel;
import app.sing.ActionDispatchTask;
import com.fenmevik.karaoke.R;
import com.fenmevik.karaoke.ui.screen.image.ImageActivity;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomCreateActivity;
import java.util.HashMap;

public final class RoomCreateActions implements kotlin.jvm.functions.Function0 {
    /**
     * Only 0 has a branch; RoomCreateCallback passes 0 for the cancel action of its confirmation
     * dialog.
     */
    public final int mode;
    public final RoomCreateActivity activity;

    public RoomCreateActions(RoomCreateActivity roomCreateActivity, int mode) {
        this.mode = mode;
        this.activity = roomCreateActivity;
    }

    @Override
    public final Object invoke() {
        // Every path returns kotlin.Unit, since a Function0 used for a side effect must still
        // return a value.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        RoomCreateActivity roomCreateActivity = this.activity;
        switch (this.mode) {
            case 0:
                roomCreateActivity.finish();
                return unit;
        }
        // The other kinds are in RoomCreateActionsLibrary (nothing in the app creates them).
        return unit;
    }
}
