/*
 * Function1 callbacks for SongSelectFragment, picked by kind. Kind 0 handles a suggestions result
 * for the current search text, and kind 1 searches for a tapped keyword. Any other kind downloads
 * a tapped song through MelviTiaDownloader, unless its file already exists or its id is already
 * pending. Before a download starts, the song is marked in suggestionCache and highlighted;
 * PendingSongOp receives the download's outcome.
 */
package app.room.ui;

import android.content.Context;
import android.text.Editable;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.karaoke.data.model.Keyword;
import com.fenmevik.karaoke.data.model.Song;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.databinding.ToolbarRecyclerBinding2;
import app.room.music.MelviTiaDownloader;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Unit;
import app.binding.view.AppUtilsKt;

// Callbacks of the song select screen, picked by kind: suggestions, keyword click, song download.
public final class SearchSuggestHandler implements Function1 {
    public final int kind;
    public final SongSelectFragment owner;

    public SearchSuggestHandler(SongSelectFragment songSelectFragment, int i) {
        this.kind = i;
        this.owner = songSelectFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        final SongSelectFragment songSelectFragment = this.owner;
        switch (this.kind) {
            case 0:
                ArrayList suggestions = (ArrayList) obj;
                SongSelectFragment.Companion companion = SongSelectFragment.Companion;
                Editable text = ((ToolbarRecyclerBinding2) songSelectFragment.getBinding()).editTextSearch.getText();
                // Trimmed text of the search field; a null Editable becomes an empty query.
                String q = text != null ? StringsKt.trim(text.toString()).toString() : null;
                if (q == null) {
                    q = "";
                }
                // Suggestions show only for a non-null list and a non-empty query that differs
                // from lastQuery. For example, typing " rock " after a search for "rock" trims to
                // "rock", which equals lastQuery, so results are shown instead.
                if (suggestions == null || q.length() <= 0 || Intrinsics.areEqual(q, songSelectFragment.lastQuery)) {
                    songSelectFragment.showResults();
                } else {
                    songSelectFragment.suggestionAdapter.submitList(suggestions);
                    RecyclerView recyclerSuggest = ((ToolbarRecyclerBinding2) songSelectFragment.getBinding()).recyclerSuggest;
                    Intrinsics.checkNotNullExpressionValue(recyclerSuggest, "recyclerSuggest");
                    AppUtilsKt.makeVisible(recyclerSuggest);
                    RecyclerView recyclerHistory = ((ToolbarRecyclerBinding2) songSelectFragment.getBinding()).recyclerView;
                    Intrinsics.checkNotNullExpressionValue(recyclerHistory, "recyclerView");
                    // The history list is made invisible rather than gone, so it keeps its layout
                    // space while suggestions are shown.
                    AppUtilsKt.makeInvisible(recyclerHistory);
                }
                return unit;
            case 1:
                Keyword it = (Keyword) obj;
                SongSelectFragment.Companion companion2 = SongSelectFragment.Companion;
                Intrinsics.checkNotNullParameter(it, "it");
                songSelectFragment.getClass();
                songSelectFragment.performSearch(it.getName());
                return unit;
            default:
                Song it2 = (Song) obj;
                SongSelectFragment.Companion companion3 = SongSelectFragment.Companion;
                Intrinsics.checkNotNullParameter(it2, "it");
                Context context = songSelectFragment.getContext();
                // Without a context the fragment is detached and the tap is dropped.
                if (context != null) {
                    // Songs whose file exists at the path buildFilePath gives are not downloaded
                    // again.
                    if (!MelviTiaDownloader.buildFilePath(context, it2).exists()) {
                        int id = it2.getId();
                        LinkedHashMap linkedHashMap = MelviTiaDownloader.pendingDownloads;
                        // A song whose id is already a key of pendingDownloads is not started a
                        // second time.
                        if (!linkedHashMap.containsKey(id)) {
                            // The song goes into suggestionCache, keyed by its id widened to long
                            // with value 0, before it is highlighted and the download begins.
                            songSelectFragment.suggestionCache.put((long) it2.getId(), 0);
                            songSelectFragment.highlightSong(it2);
                            MelviTiaDownloader.download(context, it2, new PendingSongOp(songSelectFragment, it2));
                        }
                    }
                }
                return unit;
        }
    }
}
