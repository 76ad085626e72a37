/*
 * Routes one callback by a fixed case index, so a single class can serve as several different
 * callbacks for a gift fragment. Each case casts the incoming value to the type it expects: a
 * chosen gift, a confirm signal, a room gift result, a receiver to toggle, a user update, or a
 * gift list for the grid. Cases 1 to 3 share one sequence: read the user from the fragment's view
 * model, store it and its meta under fixed keys, then invalidate the binding so the bound views
 * refresh. The shared state lives on the fragment (gift, giftReceivers, pendingItems), which the
 * cases read and replace.
 */
package app.gift

import app.binding.view.getScreenWidth
import app.binding.view.showToast
import prefs.AppPrefs.save as cacheValue
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Gift
import com.fenmevik.karaoke.data.model.GiftReceiver
import com.fenmevik.karaoke.data.model.Present
import com.fenmevik.karaoke.data.model.RoomGift
import com.fenmevik.karaoke.data.model.User
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * caseIndex is set once at construction and picks the branch; any index other than 0 to 5 falls to
 * the gift-list branch.
 */
class GiftActionHandler(val fragment: GiftFragment, val caseIndex: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val gift = p1 as Gift
                fragment.gift = gift
                // The gift is stored first so that updateExpText reads the newly chosen one.
                fragment.updateExpText()
            }
            1 -> {
                // The value is only cast and never read, so the case runs the same for true, false
                // or null.
                p1 as Boolean?
                val user = fragment.createViewModel().userData.value
                if (user != null) {
                    val gift = fragment.gift
                    if (gift != null) {
                        cacheValue(user, "current_user")
                        val meta = user.meta
                        if (meta != null) {
                            cacheValue(meta, "current_user_meta")
                        }
                        fragment.binding.invalidateAll()
                        // A Present is built only when both a user and a selected gift exist, and
                        // its quantity comes from the fragment's quantityMultiplier.
                        val present = Present(0, user.id, user, 0, gift.id, gift, fragment.quantityMultiplier, 0, "", "")
                        fragment.listener?.onPresentSelected(present)
                    }
                }
            }
            2 -> {
                val gift = p1 as RoomGift?
                if (gift == null) {
                    fragment.activity.showToast(fragment.getString(R.string.message_error))
                    return
                }
                fragment.listener?.onRoomGiftSent(gift)
                val user = fragment.createViewModel().userData.value
                // The listener is told first, and the user is cached only if a gift is also
                // selected, but dismiss runs in either case.
                if (user != null && fragment.gift != null) {
                    cacheValue(user, "current_user")
                    val meta = user.meta
                    if (meta != null) {
                        cacheValue(meta, "current_user_meta")
                    }
                    fragment.binding.invalidateAll()
                }
                fragment.dismiss()
            }
            3 -> {
                val gift = p1 as RoomGift?
                if (gift != null) {
                    fragment.listener?.onRoomGiftSelected(gift)
                    val user = fragment.createViewModel().userData.value
                    if (user != null && fragment.gift != null) {
                        cacheValue(user, "current_user")
                        val meta = user.meta
                        if (meta != null) {
                            cacheValue(meta, "current_user_meta")
                        }
                        fragment.binding.invalidateAll()
                    }
                    fragment.dismiss()
                } else {
                    fragment.activity.showToast(fragment.getString(R.string.message_error))
                }
            }
            4 -> {
                val receiver = p1 as GiftReceiver
                // Receivers are matched by id, and an unknown id leaves the list and buttons
                // untouched.
                val idx = fragment.giftReceivers.indexOfFirst { it.id == receiver.id }
                if (idx >= 0) {
                    fragment.giftReceivers[idx] = fragment.giftReceivers[idx].copy(selected = !fragment.giftReceivers[idx].selected)
                    // A fresh list copy is submitted rather than the mutable list itself, so the
                    // adapter receives a different list instance.
                    fragment.receiverAdapter.submitList(fragment.giftReceivers.toList())
                    fragment.updateButtons()
                }
            }
            5 -> {
                val user = p1 as User?
                fragment.createViewModel().userData.value = user
            }
            else -> {
                fragment.pendingItems = p1 as ArrayList<Gift>
                val adapter = fragment.giftAdapter
                fragment.binding.suggestionList.setHasFixedSize(true)
                if (fragment.binding.suggestionList.adapter == null) {
                    fragment.binding.suggestionList.adapter = adapter
                }
                // The grid has four columns, and itemWidth is the screen width divided by four, so
                // a 1080 px screen gives 270 px cells.
                fragment.binding.suggestionList.layoutManager = GridLayoutManager(fragment.requireContext(), 4, RecyclerView.VERTICAL, false)
                adapter.submitList(fragment.pendingItems)
                adapter.itemWidth = getScreenWidth(fragment.requireActivity()) / 4
            }
        }
    }
}
