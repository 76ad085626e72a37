package app.songdetail

import android.animation.ArgbEvaluator
import android.app.Activity
import androidx.core.content.ContextCompat
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.profile.ProfileFragment
import com.fenmevik.karaoke.ui.screen.song.detail.SongDetailActivity
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Follows a collapsing header; [kind] names the screen: 0 song detail, 1 playlist detail, 2 profile.
 * The offset kept is what is left to collapse (0 once collapsed), the fraction how far it has
 * collapsed (0 to 1); the screen's status bar follows.
 */
class SongDetailTabListener(private val owner: Any, private val kind: Int = 0) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val left = range - abs(verticalOffset)
        val fraction = if (range == 0) 0f else abs(verticalOffset).toFloat() / range
        when (kind) {
            0 -> (owner as SongDetailActivity).run {
                scrollOffset = left
                scrollFraction = fraction
                updateStatusBar()
            }
            1 -> (owner as Activity).run {
                val white = ContextCompat.getColor(this, R.color.white)
                window.statusBarColor = ArgbEvaluator().evaluate(fraction, white, white) as Int
            }
            else -> (owner as ProfileFragment).run {
                this.verticalOffset = left
                headerFraction = fraction
                updateStatusBarState()
            }
        }
    }
}
