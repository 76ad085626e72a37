/*
 * Click handler for a participant card on the stage view, with mode choosing the behaviour. Mode 0
 * calls the card's avatarClickListener with its participant when there is one, and otherwise calls
 * muteClickListener. Any other mode calls statusClickListener. Each listener is optional, and a
 * missing one makes the click do nothing.
 */
package app.gartalin;

import android.view.View;

import com.fenmevik.karaoke.ui.screen.room.gartalin.RoomGartaLinV2StageView;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class StageClickListener implements View.OnClickListener {
    public final /* synthetic */ int mode;
    public final /* synthetic */ RoomGartaLinV2StageView.ParticipantCard holder;

    public /* synthetic */ StageClickListener(RoomGartaLinV2StageView.ParticipantCard participantCard, int i) {
        this.mode = i;
        this.holder = participantCard;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                RoomGartaLinV2StageView.ParticipantCard participantCard = this.holder;
                GartaLinUser gartaLinUser = participantCard.participant;
                // A card with no participant goes to the mute listener instead of the avatar
                // listener.
                if (gartaLinUser != null) {
                    Function1 function1 = participantCard.avatarClickListener;
                    if (function1 != null) {
                        function1.invoke(gartaLinUser);
                    }
                } else {
                    kotlin.jvm.functions.Function0 muteClickListener = participantCard.muteClickListener;
                    if (muteClickListener != null) {
                        muteClickListener.invoke();
                    }
                }
                return;
            }
            default: {
                kotlin.jvm.functions.Function0 statusClickListener = this.holder.statusClickListener;
                if (statusClickListener != null) {
                    statusClickListener.invoke();
                }
                return;
            }
        }
    }
}
