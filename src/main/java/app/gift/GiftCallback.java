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
}
