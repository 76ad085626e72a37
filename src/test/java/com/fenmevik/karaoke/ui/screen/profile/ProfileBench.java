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
    static List<String> rowTexts(androidx.recyclerview.widget.RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (android.view.View row : rows(list)) out.addAll(AccountBench.texts(row));
        return out;
    }

    /** The row that shows text, built and bound by the list's adapter (a tap on it is a tap on that row); null when none. */
    static android.view.View row(androidx.recyclerview.widget.RecyclerView list, String text) {
        for (android.view.View row : rows(list)) if (AccountBench.texts(row).contains(text)) return row;
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<android.view.View> rows(androidx.recyclerview.widget.RecyclerView list) {
        List<android.view.View> out = new ArrayList<>();
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        for (int k = 0; adapter != null && k < adapter.getItemCount(); k++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(k));
            adapter.bindViewHolder(holder, k);
            ShadowLooper.idleMainLooper();
            out.add(holder.itemView);
        }
        return out;
    }
}
