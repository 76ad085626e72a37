/*
 * Shows a room list fragment chosen by a mode from the launching intent, padded below the status
 * bar. createIntent stores the mode as the "mode" extra. onCreate reads that extra, defaulting to
 * 1, and reuses the RoomListFragment registered under a tag carrying that mode, or builds one with
 * the mode as its argument. A MiniRoomBubble is tied to its view and the activity's lifecycle
 * scope, and finish adds a slide animation.
 */
package com.fenmevik.karaoke.ui.screen.room.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.fenmevik.karaoke.R
import app.binding.view.setTransparentStatusBar
import app.room.mini.MiniRoomBubble
import app.room.ui.RoomListFragment
import app.room.ui.RoomListListener

class RoomListActivity : AppCompatActivity(), RoomListListener {

    private var listFragment: RoomListFragment? = null

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        setContentView(R.layout.room_list_activity)
        MiniRoomBubble(this, findViewById<View>(R.id.miniRoomBubble), null)
            .attachListeners(this, this@RoomListActivity.lifecycleScope)
        setTransparentStatusBar()

        // Pads the container on the left and top only, by the combined status-bar and cutout
        // insets. Returning CONSUMED keeps these insets from reaching child views, so the fragment
        // gets no insets of its own to apply.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.fragment_container)!!) { v, windowInsets ->
            val insets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.statusBars()
                            or WindowInsetsCompat.Type.displayCutout()
            )
            v.updatePadding(
                    left = insets.left,
                    top = insets.top,
            )
            WindowInsetsCompat.CONSUMED
        }

        // A launch without the extra uses mode 1 and the tag "RoomListFragment_1"; mode 2 gives
        // "RoomListFragment_2", so fragments for different modes are never mixed up.
        val mode = intent.getIntExtra("mode", 1)

        listFragment = supportFragmentManager.findFragmentByTag("RoomListFragment_$mode") as RoomListFragment?
        if (listFragment == null) {
            val fragment = RoomListFragment()
            val fragmentArguments = Bundle()
            fragmentArguments.putInt("mode", mode)
            fragment.arguments = fragmentArguments
            listFragment = fragment
        }
        // Replaces whatever the container holds with the list fragment under its tag.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, listFragment!!, "RoomListFragment_$mode")
        transaction.commit()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
    }

    companion object {
        fun createIntent(mode: Int, context: Context): Intent {
            val intent = Intent(context, RoomListActivity::class.java)
            intent.putExtra("mode", mode)
            return intent
        }
    }
}
