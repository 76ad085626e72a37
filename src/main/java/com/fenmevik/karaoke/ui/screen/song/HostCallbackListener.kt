package com.fenmevik.karaoke.ui.screen.song

import android.view.View
import androidx.lifecycle.Observer
import com.fenmevik.karaoke.data.model.Conversation

/** Shows the songbook's recent-conversations card only while there are conversations. */
class HostCallbackListener(private val fragment: SongbookFragment) : Observer<ArrayList<Conversation>> {
    override fun onChanged(value: ArrayList<Conversation>) {
        fragment.binding.cardView.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
    }
}
