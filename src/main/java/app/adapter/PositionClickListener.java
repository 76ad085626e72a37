package app.adapter;

import android.view.View;

import app.gift.GiftListAdapter;

/**
 * A row click that carries the row's position at bind time. Kind 1 (the gift list) selects the
 * tapped gift: the old and the new rows are redrawn, and binding the new selected row reports its
 * gift to the adapter's item listener.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int position;
    public final int kind;

    public PositionClickListener(Object adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind != 1) {
            throw new IllegalStateException("no click action of kind " + this.kind);
        }
        GiftListAdapter giftAdapter = (GiftListAdapter) this.adapter;
        int previous = giftAdapter.selectedPosition;
        giftAdapter.selectedPosition = this.position;
        if (previous != this.position) {
            giftAdapter.notifyItemChanged(previous);
        }
        giftAdapter.notifyItemChanged(this.position);
    }
}
