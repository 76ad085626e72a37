/*
 * Lists keyword suggestions with DiffUtil and passes the tapped row's item to the callback.
 */
package app.search

import androidx.recyclerview.widget.DiffUtil
import app.viewmodel.BindingListAdapter
import app.viewmodel.BindingViewHolder
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Keyword

/**
 * Keyword suggestions shown while typing; a tap hands the row's keyword to [itemClickListener].
 */
class RecordingSuggestionAdapter(@JvmField val itemClickListener: (Any?) -> Unit) : BindingListAdapter(KeywordDiff) {

    override fun getItemLayoutId(): Int = R.layout.item_keyword

    override fun bindItem(holder: BindingViewHolder, position: Int) {
        super.bindItem(holder, position)
        // The position is read at tap time because the row may have moved since binding. It is -1
        // while the row is removed or pending layout, and the tap is then ignored.
        holder.binding.root.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != -1) itemClickListener(getItem(current))
        }
    }

    private object KeywordDiff : DiffUtil.ItemCallback<Any>() {
        /**
         * Rows match by Keyword id, and the cast assumes every item is a Keyword.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = (oldItem as Keyword).id == (newItem as Keyword).id
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
