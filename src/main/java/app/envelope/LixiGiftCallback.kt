/*
 * Keeps the gift list in the view model's errorState and the fragment's adapter in step. Every
 * branch builds a new list of copied items, writes it to errorState and then submits that same
 * list. Selection is therefore carried only by the isSelected flag on the copies.
 */
package app.envelope

import com.fenmevik.karaoke.data.model.LixiGiftPackage

// kind 0 selects the given package, kind 1 selects the package with the given id; any other
// kind takes the loaded packages and selects the first one.
internal class LixiGiftCallback(
    private val owner: LixiGiftFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Only the id of the given package is compared, so a copy with stale flags still
                // selects the right row.
                val giftPackage = value as LixiGiftPackage
                val current = owner.viewModel.errorState.value ?: return
                val newList = current.map { item ->
                    item.copy(isSelected = item.id == giftPackage.id)
                }
                owner.viewModel.errorState.value = newList
                owner.adapter.submitList(newList)
            }
            1 -> {
                val newId = value as Int
                val current = owner.viewModel.errorState.value ?: return
                val newList = current.map { item ->
                    item.copy(isSelected = item.id == newId)
                }
                owner.viewModel.errorState.value = newList
                owner.adapter.submitList(newList)
            }
            else -> {
                // A null value leaves both errorState and the adapter untouched. For example,
                // three loaded packages come out flagged true, false, false.
                val list = value as ArrayList<LixiGiftPackage>? ?: return
                val updated = list.mapIndexed { index, gift_ ->
                    gift_.copy(isSelected = index == 0)
                }
                owner.viewModel.errorState.value = updated
                owner.adapter.submitList(updated)
            }
        }
    }
}
