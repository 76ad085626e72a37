package app.draft;

import app.databinding.ItemBinding;

import app.entity.RecordingEntity;

import gv.a_2;

import ru.q0_2;

/** Passes the bound draft item to one of the adapter's click listeners. */
public final class DraftClickAction implements a_2 {

    /**
     * 0 - item click listener
     * otherwise - "more" button click listener
     * */
    public final int kind;
    public final ItemBinding binding;
    public final DraftListAdapter adapter;

    public DraftClickAction(ItemBinding binding, DraftListAdapter adapter, int mask) {
        this.binding = binding; this.adapter = adapter; this.kind = mask;
    }

    @Override
    public final Object e() {
        final RecordingEntity item;
        final q0_2 unit = q0_2.a;
        switch (this.kind) {
            case 0:
                // Reads the item at click time, so a rebound view reports its current item. If no
                // item is bound, the click is ignored.
                item = this.binding.item;
                if (item != null) this.adapter.itemClickListener.a(item);
                return unit;
            default:
                item = this.binding.item;
                // The listeners are read from the adapter on each click.
                if (item != null) this.adapter.moreClickListener.a(item);
                return unit;
        }
    }
}
