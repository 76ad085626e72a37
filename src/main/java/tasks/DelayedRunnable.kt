package tasks

import app.comment.CommentTreeFragment
import app.playing.CommentTabsController
import app.playing.GiftAnimationController

/**
 * Work the screens post for later (4 and 19: room screens, see below): 28 scrolls each comment list of the tabs to the comment
 * it was opened for, 29 takes down the gift banner after its time and shows the next pending gift.
 * The target must be of the type its action casts to.
 */
class DelayedRunnable(private val target: Any, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            28 -> {
                val tabs = target as CommentTabsController
                tabs.pagerAdapter?.getFragments2()?.forEach { fragment ->
                    if (fragment is CommentTreeFragment) {
                        fragment.scrollToPendingComment()
                    }
                }
            }
            // Room screens: 4 enables the target view again once its animation is over; 19 scrolls
            // the effect list of a RoomEffectFragment to its end, where the hall and custom effects
            // sit, so the saved choice is in sight.
            4 -> (target as android.view.View).isEnabled = true
            19 -> (target as app.room.ui.RoomEffectFragment).binding.toggleItem.filterScroll.fullScroll(android.view.View.FOCUS_RIGHT)
            else -> {
                val gifts = target as GiftAnimationController
                gifts.hideGiftAnimation(false)
                gifts.showNext()
            }
        }
    }
}
