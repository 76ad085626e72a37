/*
 * List bottom sheet that fixes the layout to a load-more/refresh layout, installs a vertical
 * RecyclerView with the subclass's adapter, starts a refresh and feeds each emitted items list to
 * the adapter.
 */
package app.viewmodel

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenmevik.karaoke.R

/**
 * Fragmen dasar
 */
abstract class BaseListFragment<ViewBinding : ViewDataBinding, ViewModel : ListViewModel, Item> :
    BaseBottomSheet<ViewBinding, ViewModel>() {
    abstract fun createAdapter(): BindingListAdapter

    /** Each list screen names its RecyclerView. */
    abstract override val recyclerView: androidx.recyclerview.widget.RecyclerView

    override val layoutId: Int = R.layout.fragment_loadmore_refresh

    /**
     * Final and empty, so list screens never show the loading dialog.
     */
    final override fun setLoading(isLoading: Boolean) {}

    open fun onReload() {}

    final override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter so the RecyclerView does not keep it past the view's lifetime.
        recyclerView.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = createAdapter()

        createViewModel().run {
            refreshState.observe(viewLifecycleOwner) { }
            refresh()
        }

        // Observed with viewLifecycleOwner, so the adapter cast is only reached while the view,
        // and the adapter set above, exist.
        createViewModel().items.observe(
            viewLifecycleOwner,
            Observer<List<Any?>> { it: List<Any?> ->
                (recyclerView.adapter as BindingListAdapter).submitList(it)
            })

    }
}
