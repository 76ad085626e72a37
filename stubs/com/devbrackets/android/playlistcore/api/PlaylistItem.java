// Stand-in for PlaylistCore (com.devbrackets.android:playlistcore): an item the playlist plays.
package com.devbrackets.android.playlistcore.api;

public interface PlaylistItem {
}
