package com.fenmevik.karaoke.ui.screen.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowLooper;

/** Waits and screen reading for the profile part's job tests. */
final class ProfileBench {
    private ProfileBench() {
    }

    /** Runs the main looper (and the app's background network work) until the condition holds or about 15 s pass. */
    static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int k = 0; k < 150; k++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50));
        }
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }

    /** The texts the user can see under root (shown TextViews). */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText() != null && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) collect(group.getChildAt(k), out);
        }
    }

    static boolean shows(View root, String text) {
        for (String t : texts(root)) if (t.contains(text)) return true;
        return false;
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
            collect(holder.itemView, out);
        }
        return out;
    }
}
