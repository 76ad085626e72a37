package app.envelope

import com.fenmevik.karaoke.data.model.LixiDiamondPackage

// kind 0 marks the package with the given id as selected; any other kind takes the loaded
// packages, selects the first one and appends the custom entry.
internal class DiamondListUpdater(
    private val owner: LixiDiamondFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val newId = value as Int
                // With no list loaded yet, a selection is dropped and neither state nor adapter
                // changes.
                val current = owner.viewModel.resultState.value ?: return
                val newList = current.map { item ->
                    if (item is LixiDiamondPackage.Package) {
                        // The Custom entry passes through unchanged; only packages get a selection
                        // flag.
                        item.copy(isSelected = item.id == newId)
                    } else item
                }
                owner.viewModel.resultState.value = newList
                owner.adapter.submitList(newList)
            }
            else -> {
                val list = value as ArrayList<LixiDiamondPackage.Package>? ?: return
                // Custom always goes last. An empty result gives a list holding only Custom, with
                // nothing selected.
                val updated = list.mapIndexed { index, package_ ->
                    package_.copy(isSelected = index == 0)
                } + LixiDiamondPackage.Custom
                owner.viewModel.resultState.value = updated
                owner.adapter.submitList(updated)
            }
        }
    }
}
