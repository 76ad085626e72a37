/*
 * Handles clicks for the gift fragment, using a fixed case index to choose between flipping every
 * receiver's selection at once and moving focus to the query input.
 */
package app.gift

import android.view.View

class GiftClickListener(val fragment: GiftFragment, val caseIndex: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (caseIndex) {
            0 -> {
                // Deselect everyone when all receivers are selected, otherwise select all.
                val allSelected = fragment.giftReceivers.all { it.selected }
                // All being selected, which includes an empty list, clears every flag; otherwise
                // every flag is set, so 2 of 3 selected becomes 3 of 3.
                fragment.giftReceivers = fragment.giftReceivers.map { it.copy(selected = !allSelected) }.toCollection(ArrayList())
                fragment.receiverAdapter.submitList(fragment.giftReceivers.toList())
                fragment.updateButtons()
            }
            else -> {
                fragment.binding.queryInput.requestFocus()
                fragment.focusCustomInput()
            }
        }
    }
}
