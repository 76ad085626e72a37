/*
 * Shows images in a three-column grid, using the base list fragment's machinery through the
 * overrides here: the recycler view, status view, layout manager, adapter and view model it
 * supplies. On creation, an optional positive "user_id" argument selects whose images the view
 * model loads, and the adapter's cell size is set from the screen width. No swipe-refresh layout
 * is supplied, and an empty result shows a no-image message.
 */
package app.image

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.makeVisible
import app.binding.view.getScreenWidth
import app.databinding.ListScreenBinding4
import prefs.AppPrefs
import app.viewmodel.BaseListFragment2
import app.viewmodel.BindingListAdapter
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Image
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView

class ImageFragment :
	BaseListFragment2<ListScreenBinding4, ImageViewModel, Image>() {
	override fun getLayoutId(): Int =
		R.layout.image_fragment

	/**
	 * Created on first access without synchronization, so it assumes access from one thread.
	 */
	private val imageViewModel: ImageViewModel by lazy(LazyThreadSafetyMode.NONE) {
		AppPrefs.getViewModel(this, ImageViewModel::class, null, null)
	}

	@get:JvmName("adapterLazy")
	private val adapter: BindingListAdapter by lazy {
		MultiActionRunnable(this, 0).invoke() as BindingListAdapter
	}

	public override fun getRecyclerView(): RecyclerView =
		binding().recyclerView

	public override fun getRefreshLayout(): SwipeRefreshLayout? =
		null

	public override fun getStatusView(): BackgroundMessageView =
		binding().statusView

	public override fun getViewModel(): ImageViewModel {
		return imageViewModel
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val args = arguments

		if	(args != null) {
			val user = args.getInt("user_id")
			// A missing key reads as 0, so the view model's user is only set for positive ids.
			if (user > 0) {
				imageViewModel.currentUserId.value = user
			}

			// Three images per row, with a small margin taken off each cell.
			val adapter = getAdapter() as ImageAdapter
			// For a 1080 px wide screen, each cell is 1080 / 3 - 6 = 354 px.
			adapter.imageSize = getScreenWidth(requireActivity()) / 3 - 6
		}
	}

	public override
	fun createLayoutManager(): RecyclerView.LayoutManager {
		// The span count of 3 matches the divisor used for the cell size in onCreate.
		return GridLayoutManager(requireContext(), 3)
	}

	public override
	fun getAdapter() = adapter

	public override fun showEmptyState() {
		statusView.makeVisible()
		statusView.showMessage(
			R.drawable.ic_no_image,
			R.string.message_image_empty,
			null
		)
	}

	companion object
}
