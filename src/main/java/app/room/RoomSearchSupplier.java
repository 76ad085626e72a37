/*
 * No-argument suppliers for the room search screen, chosen by kind. Kind 0 clears the stored
 * keywords, removes every tag view and returns Unit. Kind 1 returns whatever JsonUtils.createFor
 * builds for the screen. Any other kind returns a new RoomAdapter whose two callbacks are
 * RoomSearchCallback kinds 1 and 2.
 */
package app.room;

import com.fenmevik.karaoke.ui.screen.room.activity.RoomSearchActivity;

import app.databinding.ToolbarLayoutBinding;
import app.di.JsonUtils;
import app.dispatch7.RoomAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class RoomSearchSupplier implements Function0 {

    public final int kind;

    public final RoomSearchActivity activity;

    public RoomSearchSupplier(RoomSearchActivity roomSearchActivity, int i) {
        this.kind = i;
        this.activity = roomSearchActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        RoomSearchActivity activity = this.activity;
        switch (i) {
            case 0:
                RoomSearchActivity.Companion companion = RoomSearchActivity.Companion;
                // Keywords are cleared in the view model before the tag views are removed.
                activity.getSongSearchViewModel().clearKeywords();
                ((ToolbarLayoutBinding) activity.getViewBinding()).tagGroup.removeAllViews();
                return Unit.INSTANCE;
            case 1:
                RoomSearchActivity.Companion companion2 = RoomSearchActivity.Companion;
                return JsonUtils.createFor(activity);
            default:
                RoomSearchActivity.Companion companion3 = RoomSearchActivity.Companion;
                // Each call builds a new adapter along with two new callbacks.
                return new RoomAdapter(new RoomSearchCallback(activity, 1), new RoomSearchCallback(activity, 2));
        }
    }
}
