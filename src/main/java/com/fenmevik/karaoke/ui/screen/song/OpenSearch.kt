package com.fenmevik.karaoke.ui.screen.song

import android.content.Intent
import androidx.fragment.app.Fragment
import com.fenmevik.karaoke.ui.screen.search.SearchActivity

/** The songbook's search button: opens the search screen from the fragment's activity. */
class OpenSearch(private val fragment: Fragment) {
    fun open() {
        val activity = fragment.activity ?: return
        activity.startActivity(Intent(activity, SearchActivity::class.java))
    }
}
