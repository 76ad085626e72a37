/*
 * Two-argument callback for LixiBottomSheetFragment that handles the outcome of a lixi request.
 * The first argument is the created Lixi or null, and the second is a message. On success it
 * forwards the Lixi to the host RoomActivity and dismisses the sheet; on failure it shows the
 * message as a short toast. Both mode branches behave the same.
 */
package app.envelope;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.fenmevik.karaoke.data.model.Lixi;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class LixiResultHandler implements Function2 {
    public final int mode;
    public final LixiBottomSheetFragment owner;

    public LixiResultHandler(LixiBottomSheetFragment lixiBottomSheetFragment, int i) {
        mode = i;
        owner = lixiBottomSheetFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = mode;
        Unit onAccepted = Unit.INSTANCE;
        final LixiBottomSheetFragment owner = this.owner;
        switch (i) {
            case 0:
                // These casts expect a Lixi or null and a String or null; any other argument type
                // throws ClassCastException.
                Lixi sheet = (Lixi) obj;
                String message = (String) obj2;
                if (sheet != null) {
                    RoomActivity roomActivity = owner.getRoomActivity();
                    if (roomActivity != null) {
                        roomActivity.sendLixi(sheet);
                    }
                    // The sheet is dismissed even when there is no RoomActivity to send the Lixi
                    // to.
                    owner.dismiss();
                } else {
                    LixiBottomSheetFragment.Companion companion = LixiBottomSheetFragment.Companion;
                    FragmentActivity hostActivity = owner.getActivity();
                    if (hostActivity != null) {
                        // String.valueOf turns a null message into the text "null". A duration of
                        // 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(hostActivity, String.valueOf(message), 0).show();
                    }
                }
                break;
            default:
                Lixi sheet2 = (Lixi) obj;
                String message2 = (String) obj2;
                if (sheet2 != null) {
                    RoomActivity roomActivity2 = owner.getRoomActivity();
                    if (roomActivity2 != null) {
                        roomActivity2.sendLixi(sheet2);
                    }
                    owner.dismiss();
                } else {
                    LixiBottomSheetFragment.Companion companion2 = LixiBottomSheetFragment.Companion;
                    FragmentActivity hostActivity2 = owner.getActivity();
                    if (hostActivity2 != null) {
                        Toast.makeText(hostActivity2, String.valueOf(message2), 0).show();
                    }
                }
                break;
        }
        return onAccepted;
    }
}
