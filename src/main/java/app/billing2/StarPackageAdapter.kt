/*
 * Lists packages in item_star_to_diamond rows, diffed by ChatDiffCallback kind 26; each row's
 * container click runs DispatchAction kind 22 with that row's binding and this adapter.
 */
package app.billing2

import androidx.databinding.ViewDataBinding
import app.binding.view.setOnClickAction
import app.chat.ChatDiffCallback
import app.chat.DispatchAction
import app.databinding.StarPackageItemBinding
import app.viewmodel.BindingListAdapter
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.StarPackage

/**
 * Star-to-diamond packages; tapping a row hands its package to [itemClickListener].
 */
class StarPackageAdapter(@JvmField val itemClickListener: (StarPackage) -> Unit) : BindingListAdapter(ChatDiffCallback(26)) {
    override fun getItemLayoutId(): Int = R.layout.item_star_to_diamond

    override fun onBinding(binding: ViewDataBinding) {
        // Any other binding type throws ClassCastException here.
        val row = binding as StarPackageItemBinding
        // The action is built at click time, not at bind time.
        setOnClickAction(row.container) { DispatchAction(row, 22, this).invoke() }
    }
}
