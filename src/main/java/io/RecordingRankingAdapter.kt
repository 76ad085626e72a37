package io

import androidx.databinding.ViewDataBinding
import app.binding.view.setOnClickAction
import app.chat.ChatDiffCallback
import app.databinding.RecordingRankBinding
import app.viewmodel.BindingListAdapter
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Recording

/**
 * Rows of a song's recording ranking: a click on the row calls [itemClickListener], a click on the
 * cover calls [accountClickListener]; both read the row's recording when clicked.
 */
class RecordingRankingAdapter(
    @JvmField val itemClickListener: (Recording) -> Unit,
    @JvmField val accountClickListener: (Recording) -> Unit
) : BindingListAdapter(ChatDiffCallback(6)) {

    override fun getItemLayoutId(): Int = R.layout.item_recording_ranking

    override fun onBinding(binding: ViewDataBinding) {
        val row = binding as RecordingRankBinding
        row.root.setOnClickAction { row.recording?.let(itemClickListener) }
        row.coverImage.setOnClickAction { row.recording?.let(accountClickListener) }
    }

    /** The rank shown on a row is its place in the list, counted from 1. */
    override fun onBindItem(binding: ViewDataBinding, item: Any) {
        (binding as RecordingRankBinding).setPosition(currentList.indexOf(item) + 1)
    }
}
