/*
 * Lists rooms for one tab, either own rooms, favorites or history, chosen by the "mode" argument.
 * Loading, refreshing and status display are left to BaseListFragment2 through the overridden
 * getters. The mode is copied into the view model's modeFilter in onCreate, before any view
 * exists. onViewCreated then adjusts the title, padding, empty text and close button for that
 * mode. Creating and opening rooms goes to the host activity, which must implement
 * RoomListListener. The same resultKey is passed to room creation, history clearing and
 * KaraokeManager's result parsing.
 */
package app.room.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Room
import com.fenmevik.karaoke.ui.screen.room.navigation.RoomOpenRequest
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import app.binding.view.makeVisible
import app.binding.view.statusBarHeight
import app.binding.view.setTopMargin
import app.binding.view.setOnClickAction
import app.databinding.RoomListBinding
import androidx.lifecycle.lifecycleScope
import app.enums.RoomListTab
import navigation.KaraokeManager
import app.room3.RoomViewModel
import app.room3.clearRoomHistory
import app.viewmodel.BindingListAdapter
import app.viewmodel.BaseListFragment2
import org.koin.androidx.viewmodel.ext.android.viewModel

class RoomListFragment : BaseListFragment2<RoomListBinding, RoomViewModel, Room>()
{
    companion object {}

    override fun getLayoutId(): Int = R.layout.room_list_fragment

    private val roomViewModel: RoomViewModel by viewModel()
    override fun getViewModel(): RoomViewModel = roomViewModel
    /**
     * The adapter is built on first use by RoomCreateHandler and cast to BindingListAdapter;
     * getAdapter and createAdapter both return this one instance.
     */
    private val listAdapter: BindingListAdapter by lazy { RoomCreateHandler(this, 1).invoke() as BindingListAdapter }
    override fun getAdapter(): BindingListAdapter = listAdapter

    /** The room list's adapter under the name the Java list handlers use. */
    fun createAdapter(): BindingListAdapter = listAdapter

    override fun onAttach(context: Context)
    {
        super.onAttach(context)
        // Failing here at attach time means the later RoomListListener casts only meet a
        // non-listener activity if it changes afterwards.
        if (context !is RoomListListener)
        {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    @JvmField
    var mode = 1

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Get data
        arguments?.apply {
            // Bundle.getInt returns 0 when "mode" is absent, and that 0 is then pushed to
            // modeFilter as well.
            mode = getInt("mode")
            viewModel.modeFilter.value = mode
        }
    }

    override fun onDetach()
    {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Set margin top
        binding.appBar.setTopMargin(requireContext().statusBarHeight())
        // Attach toolbar
        (activity as AppCompatActivity?)?.setSupportActionBar(binding.toolbar)


        // Set up action bar
        (activity as AppCompatActivity?)?.supportActionBar?.apply {
            // Display home button
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // The toolbar's up arrow is handled as a back press by the activity.
        binding.toolbar.setNavigationOnClickListener {
            //back home
            activity?.onBackPressed()
        }

        // Configure views for the list mode
        if (mode == RoomListTab.MY_ROOM_LIST.mode) {
            binding.titleText.makeVisible()
            // Turning off clipping and adding the dp_88 bottom padding lets items draw through the
            // padding while the last item can still scroll clear of the bottom edge.
            recyclerView.clipToPadding = false
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                recyclerView.paddingTop,
                recyclerView.paddingRight,
                recyclerView.resources.getDimensionPixelSize(R.dimen.dp_88))

            binding.emptyText.text = getString(R.string.txt_room_home)
        } else if (mode == RoomListTab.FAVORITE_LIST.mode) {
            binding.emptyText.text = getString(R.string.txt_room_favorite)
        } else if (mode == RoomListTab.HISTORY_LIST.mode) {
            binding.closeButton.makeVisible()
            binding.emptyText.text = getString(R.string.txt_room_history)
        }

        //title action create room
        binding.titleText.setOnClickAction {
            (activity as? RoomListListener)?.createRoom(resultKey)
        }

        //title action clear room history
        binding.closeButton.setOnClickAction {
            //clear room history
            viewModel.clearRoomHistory(resultKey)
        }

        // The callback is bound to the view lifecycle, so it is tied to this view and not to the
        // fragment instance.
        KaraokeManager.parseLiveCodeGetUrl(viewLifecycleOwner, viewLifecycleOwner.lifecycleScope, resultKey, ::openRoom)

    }

    /**
     * Built on first access as "cr_" followed by the current milliseconds, and then fixed for the
     * life of this fragment instance.
     */
    val resultKey: String by lazy { "cr_${System.currentTimeMillis()}" }

    private fun openRoom(request: RoomOpenRequest) {
        (activity as? RoomListListener)?.openRoom(request)
    }

    override fun getRecyclerView(): RecyclerView =
        binding.recyclerView

    fun getErrorView(): BackgroundMessageView = binding.backgroundMessage
    /**
     * The error view and the status view are the same widget.
     */
    override fun getStatusView(): BackgroundMessageView = getErrorView()

    override fun getRefreshLayout(): SwipeRefreshLayout =
        binding.refreshLayout

    // Show the empty list message
    override fun showEmptyState() {
        // This uses the background message widget, not emptyText, so the mode-specific text set in
        // onViewCreated is not the one shown here.
        getErrorView().makeVisible()
        getErrorView().showMessage(R.drawable.ic_no_song, R.string.message_room_empty, null)
    }

}
