package app.coroutine

import androidx.databinding.ViewDataBinding
import app.binding.view.setOnClickAction
import app.chat.ChatDiffCallback
import app.chat.DispatchAction
import app.databinding.SimpleItemBinding2
import app.viewmodel.BindingListAdapter
import app.viewmodel.BindingViewHolder
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Simple

/**
 * The share sheet's channel cells: a tap on a cell hands its option to [itemClickListener]
 * (DispatchAction kind 6); a positive [itemWidth] fixes the width of every cell in pixels.
 */
class ShareAdapter(@JvmField val itemClickListener: (Simple) -> Unit) : BindingListAdapter(ChatDiffCallback(5)) {
    @JvmField
    var itemWidth = 0

    override fun getItemLayoutId(): Int = R.layout.item_share

    override fun onBinding(binding: ViewDataBinding) {
        binding.root.setOnClickAction(DispatchAction(binding as SimpleItemBinding2, 6, this))
    }

    /** Shows [items] in place of the current options. */
    fun setItems(items: ArrayList<Simple>?) {
        submitList(items)
    }

    override fun bindItem(holder: BindingViewHolder, position: Int) {
        super.bindItem(holder, position)
        if (itemWidth > 0) {
            holder.itemView.layoutParams.width = itemWidth
        }
    }
}
