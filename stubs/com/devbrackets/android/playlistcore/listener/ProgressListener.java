// Stand-in for PlaylistCore (com.devbrackets.android:playlistcore): playback progress ticks.
package com.devbrackets.android.playlistcore.listener;

import com.devbrackets.android.playlistcore.data.MediaProgress;

public interface ProgressListener {
    boolean onProgressUpdated(MediaProgress mediaProgress);
}
