package com.fenmevik.karaoke.helper

import android.app.Activity
import android.content.Intent
import com.fenmevik.karaoke.ui.screen.profile.task.TaskActivity
import com.fenmevik.karaoke.ui.screen.sing.SingActivity
import com.fenmevik.karaoke.ui.screen.song.detail.SongDetailActivity
import com.fenmevik.karaoke.ui.screen.wallet.WalletActivity

/**
 * Navigation shared by the song screens. Song actions read the "song_id" and "event_id" extras of
 * the calling screen's intent, the extras SongDetailActivity is opened with.
 */
object EventUtil {

    fun back(activity: Activity) {
        activity.finish()
    }

    /** Opens the singing screen for the song the activity shows; SingActivity.createIntent picks solo or video. */
    fun openSong(activity: Activity) {
        val songId = activity.intent.getIntExtra("song_id", 0)
        val eventId = activity.intent.getIntExtra("event_id", 0)
        activity.startActivity(SingActivity.createIntent(activity, songId, false, eventId = eventId))
    }

    /** Opens a fresh detail screen of the same song (the "more" entry). */
    fun openSongDetail(activity: Activity) {
        val intent = Intent(activity, SongDetailActivity::class.java)
        intent.putExtra("song_id", activity.intent.getIntExtra("song_id", 0))
        intent.putExtra("event_id", activity.intent.getIntExtra("event_id", 0))
        activity.startActivity(intent)
    }

    fun openWallet(activity: Activity) {
        activity.startActivity(Intent(activity, WalletActivity::class.java))
    }

    /** Opens the task screen; [singleTop] reuses an open one, [animate] false opens it without a transition. */
    fun openTask(activity: Activity, singleTop: Boolean, animate: Boolean) {
        val intent = Intent(activity, TaskActivity::class.java)
        if (singleTop) intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
        if (!animate) activity.overridePendingTransition(0, 0)
    }
}
