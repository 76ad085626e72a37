/*
 * Routes a click on one invite row to one of three listeners held by the adapter, chosen by
 * actionId, and passes the Recording that the row's binding currently holds. The adapter creates
 * three of these for each row in onBinding, with ids 0, 1 and 2.
 */
package app.duet2;

import app.databinding.RecordingItemBinding4;

import com.fenmevik.karaoke.data.model.Recording;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DuetInviteAction implements Function0 {
    public final int actionId;
    public final RecordingItemBinding4 binding;
    public final DuetInviteAdapter adapter;

    public DuetInviteAction(RecordingItemBinding4 binding, DuetInviteAdapter adapter, int actionId) {
        this.actionId = actionId;
        this.binding = binding;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        Unit u = Unit.INSTANCE;

        // Id 0 goes to the item listener and 1 to the account listener; any other value, including
        // 2, goes to the join listener. A binding with no recording fires nothing.
        switch (this.actionId) {
            case 0: {
                Recording item = this.binding.recording;
                if (item != null) {
                    this.adapter.itemClickListener.invoke(item);
                }
                break;
            }
            case 1: {
                Recording item = this.binding.recording;
                if (item != null) {
                    this.adapter.viewAccountClickListener.invoke(item);
                }
                break;
            }
            default: {
                Recording item = this.binding.recording;
                if (item != null) {
                    this.adapter.joinDuetClickListener.invoke(item);
                }
            }
        }
        return u;
    }
}
