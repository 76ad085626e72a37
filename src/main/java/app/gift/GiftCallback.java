package app.gift;

import com.fenmevik.karaoke.data.model.Present;
import com.fenmevik.karaoke.data.model.RoomGift;

/**
 * Host callbacks for gift selection and sending. GiftSendAction action 3 calls onGiftSendFinished.
 */
public interface GiftCallback {
    void onPresentSelected(Present present);

    void onRoomGiftSelected(RoomGift roomGift);

    void onRoomGiftSent(RoomGift roomGift);

    void onGiftSendFinished();

    /** The answer of a finished send: a room gift goes to onRoomGiftSent, any other answer ends the send. */
    default void onGiftSent(Object result) {
        if (result instanceof RoomGift) {
            onRoomGiftSent((RoomGift) result);
        } else {
            onGiftSendFinished();
        }
    }

    /** Whether a send is running; an activity host shows its loading state meanwhile. */
    default void onSending(boolean sending) {
        if (this instanceof app.viewmodel.BaseActivity) {
            ((app.viewmodel.BaseActivity) this).setLoading(sending);
        }
    }

    /** Opens the level screen from the host. */
    default void openLevelScreen() {
        if (this instanceof android.content.Context) {
            android.content.Context context = (android.content.Context) this;
            context.startActivity(new android.content.Intent(context, com.fenmevik.karaoke.ui.screen.profile.level.LevelActivity.class));
        }
    }

    /** Opens the profile of the gift receiver from the host. */
    default void openReceiverProfile(int receiverId) {
        if (this instanceof android.content.Context && receiverId > 0) {
            android.content.Context context = (android.content.Context) this;
            context.startActivity(com.fenmevik.karaoke.ui.screen.profile.ProfileActivity.Companion.createIntent(receiverId, context));
        }
    }
}
