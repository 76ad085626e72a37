package app.block

import android.view.View
import androidx.databinding.ViewDataBinding
import app.profile.actions.ItemDiffCallback
import app.viewmodel.BindingListAdapter
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.User

/**
 * Rows of blocked users; the row's unblock button hands its user to [itemClickListener].
 */
class BlockAdapter(@JvmField val itemClickListener: Function1<User, Any?>) : BindingListAdapter(ItemDiffCallback(0)) {
    override fun getItemLayoutId(): Int = R.layout.item_user_block

    override fun onBindItem(binding: ViewDataBinding, item: Any) {
        binding.root.findViewById<View>(R.id.btnUnblock)!!.setOnClickListener { itemClickListener(item as User) }
    }
}
