/*
 * Finishes a combo counter's animation from a posted callback. It acts only if the token given at
 * construction still equals the counter's resetToken, so a callback whose token has since changed
 * does nothing. Mode 1 only restores the container's offset and opacity. Any other mode fully
 * resets the counter and then frees its banner slot in the counter's GiftBannerManager. A freed
 * slot is refilled from the manager's pendingGifts and handed to the RoomActivity to animate; when
 * nothing is pending, the matching counter in the activity's slotControllers is reset instead.
 */
package app.dispatch7;

import com.fenmevik.karaoke.data.model.RoomGift;
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity;

import android.view.View;

import java.util.List;

public final class AnimationRunnable implements Runnable {
    public final int mode;

    public final ComboCounter adapter;

    public final int position;

    public AnimationRunnable(int position, ComboCounter comboCounter, int mode) {
        this.mode = mode;
        this.position = position;
        this.adapter = comboCounter;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ComboCounter comboCounter = this.adapter;
        int position = this.position;
        // Mode 1 comes only from the three-argument constructor. The two-argument constructor
        // fixes mode 0, so it always takes the full reset path below.
        switch (mode) {
            case 1:
                View view = comboCounter.container;
                if (position == comboCounter.resetToken) {
                    view.setTranslationX(0f);
                    view.setAlpha(1f);
                }
                return;
            default:
                View view2 = comboCounter.container;
                int resetToken = comboCounter.resetToken;
                if (position == resetToken) {
                    comboCounter.resetting = false;
                    view2.setAlpha(1f);
                    view2.setTranslationX(0f);
                    view2.setVisibility(4);
                    comboCounter.lastCount = 0;
                    // The count text and lastCount go back to their starting values so the next
                    // combo in this slot counts up from one.
                    comboCounter.quantityText.setText("1");

                    GiftBannerManager giftBannerManager = comboCounter.manager;
                    int comboReference = comboCounter.comboId;
                    kotlin.collections.ArrayDeque giftQueue = giftBannerManager.pendingGifts;
                    GiftBannerManager.BannerSlotState[] displaySlots = giftBannerManager.slots;
                    // comboId indexes the manager's slots array. With slotCount 2 only 0 and 1
                    // pass, and any other value leaves the slots, the queue and the activity
                    // untouched.
                    if (comboReference >= 0 && comboReference < giftBannerManager.slotCount) {
                        displaySlots[comboReference] = null;
                        if (!giftQueue.isEmpty()) {
                            // The oldest pending gift takes the freed slot, using its own quantity
                            // as the starting total and the key that buildGiftKey makes from
                            // sender, gift and receivers.
                            RoomGift nextGift = (RoomGift) giftQueue.removeFirst();
                            String giftKey = GiftBannerManager.buildGiftKey(nextGift);
                            GiftBannerManager.BannerSlotState newState = new GiftBannerManager.BannerSlotState(nextGift, nextGift.getQuantity(), giftKey);
                            displaySlots[comboReference] = newState;
                            RoomActivity act = giftBannerManager.roomActivity;
                            if (act != null) {
                                act.showGiftAnimation(nextGift, comboReference, newState.totalQuantity, true);
                            }
                        } else {
                            RoomActivity act2 = giftBannerManager.roomActivity;
                            if (act2 != null) {
                                // slotControllers must be set on the activity before this runs, or
                                // the uninitialized-property exception is thrown. getOrNull
                                // returns null for an index past the end of the list, and reset is
                                // then skipped.
                                List controllers = act2.slotControllers;
                                if (controllers == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("slotControllers");
                                    throw null;
                                }
                                ComboCounter counter = (ComboCounter) kotlin.collections.CollectionsKt.getOrNull(controllers, comboReference);
                                if (counter != null) {
                                    counter.reset();
                                }
                            }
                        }
                    }
                }
                return;
        }
    }

    public AnimationRunnable(ComboCounter comboCounter, int position) {
        this.mode = 0;
        this.adapter = comboCounter;
        this.position = position;
    }
}
