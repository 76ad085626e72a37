/*
 * Hosts a song picker screen. onCreate reuses the SongSelectFragment already registered under the
 * tag "MelviTiaItemFragment_", or builds a new one set up for the music-songs feed with search
 * off. It then places that fragment in the container. The room view model is fetched from Koin on
 * first use and returned through getViewModel, and finish adds a slide animation.
 */
package com.fenmevik.karaoke.ui.screen.room.activity

import android.os.Bundle
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.viewmodel.BaseActivity
import androidx.databinding.ViewDataBinding
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R
import app.enums.FeedTab
import app.room3.RoomViewModel
import app.room.ui.MusicSelectHost
import app.room.ui.SongSelectFragment

class MelviTiaSelectActivity : BaseActivity<ViewDataBinding, BaseViewModel>(), MusicSelectHost {

    private var musicFragment: SongSelectFragment? = null
    override fun getLayoutId(): Int = R.layout.room_music_select_activity
    /**
     * LazyThreadSafetyMode.NONE takes no lock, so the first read must not race across threads.
     */
    private val roomViewModel: RoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RoomViewModel>()
    }

    override fun getViewModel(): BaseViewModel
        = roomViewModel

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        // After a configuration change the fragment manager restores the fragment under this tag,
        // so the existing instance is reused rather than a second one built.
        musicFragment =
            supportFragmentManager.findFragmentByTag("MelviTiaItemFragment_") as SongSelectFragment?

        if (musicFragment == null) {
            val kind = FeedTab.MUSIC_SONGS.type
            val fragment = SongSelectFragment()
            val fragmentArguments = Bundle()
            fragmentArguments.putString("kind", kind)
            fragmentArguments.putBoolean("is_search", false)
            fragment.arguments = fragmentArguments
            musicFragment = fragment
        }

        // FragmentTransaction members are called by their shrunk names
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment, musicFragment!!, "MelviTiaItemFragment_")
        transaction.commit()
    }

    override fun finish() {
        super.finish()
        // It runs after super.finish so the slide animation applies to this closing transition.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    companion object {
        const val EXTRA_USER_ID = "user_id"

        /** The room music picker opened from the music sheet of user [userId] (passed on as an extra); picked songs join the room music queue. */
        @JvmStatic
        fun newIntent(context: android.content.Context, userId: Int): android.content.Intent =
            android.content.Intent(context, MelviTiaSelectActivity::class.java).putExtra(EXTRA_USER_ID, userId)
    }
}
