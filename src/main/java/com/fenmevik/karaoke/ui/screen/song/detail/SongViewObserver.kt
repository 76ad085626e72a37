package com.fenmevik.karaoke.ui.screen.song.detail

import androidx.lifecycle.Observer
import com.fenmevik.karaoke.data.model.Song

/** Keeps the loaded song on the detail screen (the header fields bind to the view model themselves). */
class SongViewObserver(private val activity: SongDetailActivity) : Observer<Song?> {
    override fun onChanged(value: Song?) {
        if (value != null) activity.song = value
    }
}
