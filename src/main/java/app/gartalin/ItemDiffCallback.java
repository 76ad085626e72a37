package app.gartalin;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.ItemCallback {

    // Same contents: the whole request items are equal
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        DuetRequestItem duetRequestItem = (DuetRequestItem) obj;
        DuetRequestItem duetRequestItem2 = (DuetRequestItem) obj2;
        return duetRequestItem.equals((DuetRequestItem) duetRequestItem2);
    }

    // Same item: both entries share one request id
    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        DuetRequestItem duetRequestItem = (DuetRequestItem) obj;
        DuetRequestItem duetRequestItem2 = (DuetRequestItem) obj2;
        // Both arguments must be DuetRequestItem or the casts throw. A null requestId on the first
        // item also throws.
        return duetRequestItem.requestId.equals(duetRequestItem2.requestId);
    }
}
