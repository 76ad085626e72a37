/*
 * Function1 callback that forwards a selected user from a RoomGartaLinV2StageView to the stage
 * presenter's action handler. The variant picks a switch branch, but variant 0 and every other
 * value run the same steps. A selection is dropped unless the view has a stage state, a listener
 * and a presenter action handler.
 */
package app.gartalin;

import app.room.DuetRoomHandler;
import app.dispatch7.TypedDelegate;
import com.fenmevik.karaoke.ui.screen.room.gartalin.RoomGartaLinV2StageView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StageUserListener implements Function1 {
    public final int variant;
    public final RoomGartaLinV2StageView view;

    public StageUserListener(RoomGartaLinV2StageView roomGartaLinV2StageView, int i) {
        this.variant = i;
        this.view = roomGartaLinV2StageView;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        RoomGartaLinV2StageView roomGartaLinV2StageView = this.view;
        // The cast runs before the null check, so an argument that is not a GartaLinUser fails
        // with ClassCastException.
        GartaLinUser gartaLinUser = (GartaLinUser) obj;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(gartaLinUser, "user");
                if (roomGartaLinV2StageView.stageState != null) {
                    StageListener listener = roomGartaLinV2StageView.listener;
                    if (listener != null) {
                        // Assumes the listener is a TypedDelegate whose target is a
                        // GartaLinStagePresenter; any other listener type makes these casts throw.
                        DuetRoomHandler onAction = ((GartaLinStagePresenter) ((TypedDelegate) listener).target).onAction;
                        if (onAction != null) {
                            onAction.onUserSelected(gartaLinUser);
                        }
                    }
                }
                // Returns Unit whether or not the selection was forwarded.
                return unit;
            }
            default: {
                Intrinsics.checkNotNullParameter(gartaLinUser, "user");
                if (roomGartaLinV2StageView.stageState != null) {
                    StageListener listener2 = roomGartaLinV2StageView.listener;
                    if (listener2 != null) {
                        DuetRoomHandler onAction2 = ((GartaLinStagePresenter) ((TypedDelegate) listener2).target).onAction;
                        if (onAction2 != null) {
                            onAction2.onUserSelected(gartaLinUser);
                        }
                    }
                }
                return unit;
            }
        }
    }
}
