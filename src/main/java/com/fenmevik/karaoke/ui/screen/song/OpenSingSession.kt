package com.fenmevik.karaoke.ui.screen.song

import android.content.Intent
import androidx.fragment.app.Fragment
import com.fenmevik.karaoke.ui.screen.duet.DuetActivity

/** The songbook's duet button: opens the duet screen, where open duet invites are joined. */
class OpenSingSession(private val fragment: Fragment) {
    fun open() {
        val activity = fragment.activity ?: return
        activity.startActivity(Intent(activity, DuetActivity::class.java))
    }
}
