package com.fenmevik.karaoke.ui.screen.profile;

import com.fenmevik.karaoke.core.AccountBench;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowLooper;

/** Reading a list's rows for the profile part's job tests (waits and screen texts: AccountBench). */
final class ProfileBench {
    private ProfileBench() {
    }

    /** The texts of every row of the list, each row built and bound by the list's own adapter as the list would show it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> rowTexts(androidx.recyclerview.widget.RecyclerView list) {
        List<String> out = new ArrayList<>();
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null) return out;
        for (int k = 0; k < adapter.getItemCount(); k++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(k));
            adapter.bindViewHolder(holder, k);
            ShadowLooper.idleMainLooper();
            out.addAll(AccountBench.texts(holder.itemView));
        }
        return out;
    }
}
