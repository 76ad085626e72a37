/*
 * Zero-argument callback bound to a RoomSoundSheet whose behaviour is chosen by kind: kind 0
 * refreshes the sheet's list adapter, and any other kind returns the sheet's activity.
 */
package app.room.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ListRefreshAction implements Function0 {
    public final int kind;
    public final RoomSoundSheet owner;

    public ListRefreshAction(RoomSoundSheet roomSoundSheet, int kind) {
        this.kind = kind;
        this.owner = roomSoundSheet;
    }

    @Override // gv.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RecyclerView.Adapter adapter = this.owner.adapter;
                if (adapter != null) {
                    // notifyDataSetChanged makes the list rebind every visible row from the
                    // adapter's current data.
                    adapter.notifyDataSetChanged();
                    return Unit.INSTANCE;
                }
                // A null adapter means the sheet has not assigned it yet; this call always throws,
                // so the throw null below is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            default:
                RoomSoundSheet.Companion companion = RoomSoundSheet.Companion;
                return this.owner.requireActivity();
        }
    }
}
