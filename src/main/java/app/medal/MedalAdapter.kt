package app.medal

import androidx.databinding.ViewDataBinding
import app.databinding.BagRowBinding
import app.profile.actions.ItemDiffCallback
import app.viewmodel.BindingListAdapter
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Bag

/**
 * Grid of the user's medals (bag items); each cell is [itemWidth] px wide once set, and a tap hands its bag to [onItemClick].
 */
class MedalAdapter(private val onItemClick: Function1<Bag, Any?>) : BindingListAdapter(ItemDiffCallback(2)) {
    var itemWidth = 0

    override fun getItemLayoutId(): Int = R.layout.item_medal

    override fun onBindItem(binding: ViewDataBinding, item: Any) {
        val row = binding as BagRowBinding
        if (itemWidth > 0) row.rowLayout.layoutParams = row.rowLayout.layoutParams.also { it.width = itemWidth }
        row.root.setOnClickListener { onItemClick(item as Bag) }
    }
}
