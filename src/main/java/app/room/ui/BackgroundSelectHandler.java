/*
 * Handles two callbacks from the room background screen, chosen by actionId. Action 0 takes the
 * tapped Background, stores it on the host fragment, where RoomBackgroundSaver later reads it, and
 * marks it selected in the adapter. Any other action submits a freshly loaded list to the same
 * adapter. Both return kotlin.Unit.
 */
package app.room.ui;

import com.fenmevik.karaoke.data.model.Background;

import karaoke.room.DeviceType;
import format.NumberFormatter;

import java.util.ArrayList;

public final class BackgroundSelectHandler implements kotlin.jvm.functions.Function1 {
    public final int actionId;
    public final RoomBackgroundFragment host;

    public BackgroundSelectHandler(RoomBackgroundFragment host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        int action = this.actionId;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        RoomBackgroundFragment host = this.host;

        switch (action) {
            case 0:
                Background item = (Background) obj;
                RoomBackgroundFragment.Companion companion = RoomBackgroundFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "it");
                host.background = item;

                // selected item
                DeviceType deviceType = host.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? DeviceType.PAD : DeviceType.PHONE;
                // A smallest screen width of 600dp or more counts as PAD. For example, a 720dp
                // tablet gets the PAD URL and a 411dp phone gets the PHONE URL.
                host.adapter.setSelection(item.getId(), NumberFormatter.toUrl(item, deviceType));

                return unit;
            default:
                ArrayList<Background> data = (ArrayList<Background>) obj;
                host.adapter.submitList(data);

                return unit;
        }
    }
}
