// Stand-in for PlaylistCore (com.devbrackets.android:playlistcore): a playlist backed by a list of items.
package com.devbrackets.android.playlistcore.manager;

import android.app.Application;
import android.app.Service;

import com.devbrackets.android.playlistcore.api.PlaylistItem;

import java.util.List;

/**
 * Keeps a list and a position that is clamped to its last index, or set to INVALID_POSITION when
 * the list is null or empty.
 */
public class ListPlaylistManager<I extends PlaylistItem> extends BasePlaylistManager<I> {
    private List<I> items;
    private int currentPosition = INVALID_POSITION;

    public ListPlaylistManager(Application application, Class<? extends Service> mediaServiceClass) {
        super(application, mediaServiceClass);
    }

    public List<I> getItems() { return items; }

    public void setParameters(List<I> items, int startPosition) {
        this.items = items;
        setCurrentPosition(startPosition);
        setId(INVALID_ID);
    }

    @Override public int getCurrentPosition() { return currentPosition; }
    @Override public void setCurrentPosition(int position) {
        currentPosition = items == null || items.isEmpty() ? INVALID_POSITION : Math.max(INVALID_POSITION, Math.min(position, items.size() - 1));
    }
    @Override public int getItemCount() { return items == null ? 0 : items.size(); }
    @Override public I getItem(int position) { return items == null || position < 0 || position >= items.size() ? null : items.get(position); }
}
