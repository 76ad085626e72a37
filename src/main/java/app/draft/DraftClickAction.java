/*
 * DraftListAdapter.onBinding builds one instance per clickable view on every bind. invoke reads
 * the item from the binding when the tap happens, not when the action is created.
 */
package app.draft;

import app.databinding.ItemBinding;

import app.entity.RecordingEntity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/** Passes the bound draft item to one of the adapter's click listeners. */
public final class DraftClickAction implements Function0 {

    /**
     * 0 - item click listener
     * otherwise - "more" button click listener
     * */
    public final int kind;
    public final ItemBinding binding;
    public final DraftListAdapter adapter;

    /**
     * The third argument becomes kind. DraftListAdapter passes 0 for the row and 1 for the more
     * button.
     */
    public DraftClickAction(ItemBinding binding, DraftListAdapter adapter, int mask) {
        this.binding = binding; this.adapter = adapter; this.kind = mask;
    }

    @Override
    public final Object invoke() {
        final RecordingEntity item;
        final Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Reading mviewModel at tap time means a recycled row reports its current item. If
                // the binding holds no item, the tap is ignored.
                item = this.binding.mviewModel;
                if (item != null) this.adapter.itemClickListener.invoke(item);
                return unit;
            default:
                item = this.binding.mviewModel;
                if (item != null) this.adapter.moreClickListener.invoke(item);
                return unit;
        }
    }
}
