/*
 * Lets one listener class serve dialog buttons and several list adapters. The mode chooses how
 * first and second are cast and used. For the row modes, a click is dropped while the binding's
 * item is still null, so callbacks never receive null from those modes.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.camera.dialog.ConfirmDialogFragment;
import app.databinding.GiftItemBinding2;
import app.databinding.GiftReceiverItemBinding;
import app.databinding.RoomSeatBinding;
import app.databinding.RoomSeatBinding2;
import app.dispatch7.SeatAdapter;
import app.dispatch7.SeatKtvAdapter;
import app.gift.GiftSeatAdapter;
import app.lixi.LixiHistoryAdapter;
import app.lixi.LixiPackageGiftIconAdapter;
import app.room.ui.SoundItemAdapter;
import widget.DialogItem;

/**
 * One click listener whose behaviour is picked by mode: 3 and 4 are ConfirmDialogFragment buttons,
 * the others hand the row's item (from its binding, or captured) to the adapter's click callback.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * The meaning of first and second depends on mode, and the casts in onClick throw if they do
     * not match.
     */
    public final Object first;
    public final int mode;
    public final Object second;

    public ClickDispatcher(Object first, int mode, Object second) {
        this.first = first;
        this.mode = mode;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Mode 3 runs the item's own listener before any dismissal, so the listener still sees
            // an open dialog.
            case 3:
                DialogItem item = (DialogItem) this.first;
                if (item.onClick != null) {
                    item.onClick.onClick(view);
                }
                if (item.dismissOnClick) {
                    ((Dialog) this.second).dismiss();
                }
                return;
            // Second may be null; in that case the activity is left open.
            case 4:
                // OK of a force-close confirmation finishes the hosting activity.
                if (((ConfirmDialogFragment) this.first).forceClose && this.second != null) {
                    ((Activity) this.second).finish();
                }
                return;
            // Rows whose binding has no view model yet ignore the click.
            case 5:
                GiftReceiverItemBinding receiverBinding = (GiftReceiverItemBinding) this.first;
                if (receiverBinding.mviewModel != null) {
                    ((GiftSeatAdapter) this.second).itemClickListener.invoke(receiverBinding.mviewModel);
                }
                return;
            // Same null guard as mode 5, using the seat set on the binding.
            case 7:
                RoomSeatBinding seatBinding = (RoomSeatBinding) this.first;
                if (seatBinding.roomSeat != null) {
                    ((SeatAdapter) this.second).itemClickListener.invoke(seatBinding.roomSeat);
                }
                return;
            case 8:
                RoomSeatBinding2 seatBinding2 = (RoomSeatBinding2) this.first;
                if (seatBinding2.seat != null) {
                    ((SeatKtvAdapter) this.second).itemClickListener.invoke(seatBinding2.seat);
                }
                return;
            // Same guard for the gift icon rows.
            case 9:
                GiftItemBinding2 giftBinding = (GiftItemBinding2) this.first;
                if (giftBinding.giftItem != null) {
                    ((LixiPackageGiftIconAdapter) this.second).itemClickListener.invoke(giftBinding.giftItem);
                }
                return;
            // Here the adapter is first and the captured item is second, passed on without any
            // null check.
            case 10:
                ((LixiHistoryAdapter) this.first).onItemClick.invoke(this.second);
                return;
            // Every mode not listed above lands here, so first must be a SoundItemAdapter or the
            // cast throws.
            default:
                ((SoundItemAdapter) this.first).onItemClick.invoke(this.second);
        }
    }
}
