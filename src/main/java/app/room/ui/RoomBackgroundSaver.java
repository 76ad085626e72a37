/*
 * Applies the background chosen on the background fragment. Action 0 reads host.background, which
 * BackgroundSelectHandler sets, publishes its device-specific URL to the view model, sends the
 * change for the current room and then goes back. Any other action just returns the host's
 * activity. The server update runs as a RoomActionCoroutine in the view model's scope, followed by
 * a socket call through RoomRealtimeManager for the same room.
 */
package app.room.ui;

import androidx.activity.ComponentActivity;

import com.fenmevik.karaoke.data.common.AccountFilterLambda;
import com.fenmevik.karaoke.data.common.RoomRealtimeManager;
import com.fenmevik.karaoke.data.model.Background;
import com.fenmevik.karaoke.data.model.Room;

import karaoke.room.DeviceType;
import format.NumberFormatter;
import app.room3.RoomActionCoroutine;
import app.room3.RoomViewModel;

import java.util.HashMap;

public final class RoomBackgroundSaver implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final RoomBackgroundFragment host;

    public RoomBackgroundSaver(RoomBackgroundFragment host, int actionId) {
        this.actionId = actionId;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        int action = this.actionId;
        RoomBackgroundFragment host = this.host;

        switch (action) {
            case 0:
                Background item = host.background;
                // With nothing selected, no URL is published and no request is sent, but the
                // screen still closes below.
                if (item != null) {
                    RoomViewModel roomViewModel = host.createViewModel();
                    DeviceType deviceType = host.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? DeviceType.PAD : DeviceType.PHONE;

                    // Update selected background value
                    String backgroundUrl = NumberFormatter.toUrl(item, deviceType);
                    roomViewModel.backgroundUrl.setValue(backgroundUrl);

                    // Maybe Update Room
                    Room room = host.createViewModel().currentRoom.getValue();
                    if (room != null) {
                        HashMap<String, Object> data = new HashMap<>();

                        // A known id takes precedence: only background_id is sent, as an int, and
                        // the value and fallback URL are ignored.
                        if (item.getId() != null) {
                            data.put("background_id", item.getId().intValue());
                        } else {
                            String backgroundValue = item.getValue();
                            // Example: id null, value of two spaces and fallback null gives "".
                            // That is blank, so nothing is put, the map stays empty, and neither
                            // the update nor the socket call happens.
                            if (kotlin.text.StringsKt.isBlank(backgroundValue)) {
                                backgroundValue = item.getFallbackUrl();
                                if (backgroundValue == null) {
                                    backgroundValue = "";
                                }
                            }
                            if (!kotlin.text.StringsKt.isBlank(backgroundValue)) {
                                data.put("background", backgroundValue);
                            }
                        }

                        if (!data.isEmpty()) {
                            RoomViewModel vm = host.createViewModel();
                            int roomId = room.getId();

                            // call update
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(vm), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new RoomActionCoroutine(6, vm, roomId, data).invoke(continuation));

                            // launch returns at once, so this socket call is made without waiting
                            // for the update coroutine to finish.
                            RoomRealtimeManager manager = RoomRealtimeManager.Companion.getInstance();
                            int id = room.getId();
                            manager.runOnSocket(
                                new AccountFilterLambda(manager, id, 3)
                            );
                        }
                    }
                }

                // Every path through action 0 reaches this, so confirming leaves the screen
                // whether or not anything was saved.
                ComponentActivity activity = host.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }

                return kotlin.Unit.INSTANCE;
            default:
                RoomBackgroundFragment.Companion companion = RoomBackgroundFragment.Companion;
                return host.requireActivity();
        }
    }
}
