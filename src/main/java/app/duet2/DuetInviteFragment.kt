/*
 * Shows a list of recordings for the duet-invite screen on top of BaseListFragment2, which gets
 * its layout, view model, adapter, list, status view and (absent) refresh layout through the
 * overrides here. newInstance packs a song id and type into the arguments, and onCreate copies
 * them into the view model's filter values. An empty result shows a message in the status view.
 */
package app.duet2

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.makeVisible
import app.databinding.BackgroundListBinding
import app.provider.ProviderSwitch
import prefs.AppPrefs
import app.viewmodel.BaseListFragment2
import app.viewmodel.BindingListAdapter
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView

class DuetInviteFragment : BaseListFragment2<BackgroundListBinding, RecordingListViewModel, Recording>() {

    /**
     * The getter is renamed so it does not clash on the JVM with the getViewModel() override;
     * LazyThreadSafetyMode.NONE skips locking, so the first access must not race another thread.
     */
    @get:JvmName("viewModelLazy")
    private val viewModel: RecordingListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.resolveViewModel(this, RecordingListViewModel::class, null, null)
    }
    @get:JvmName("adapterLazy")
    private val adapter: BindingListAdapter by lazy { ProviderSwitch(this, 5).invoke() as BindingListAdapter }
    private val layoutId = R.layout.duet_invite_fragment
    
    override fun getLayoutId(): Int = layoutId

    override fun getViewModel(): RecordingListViewModel = viewModel
    override fun getAdapter(): BindingListAdapter = adapter


    companion object {
        /**
         * Both ids default to 0, and user_id and for_profile are always written as 0 and false.
         */
        fun newInstance(songId: Int = 0, type: Int = 0): DuetInviteFragment {
            val fragment = DuetInviteFragment()
            val bundle = Bundle()
            bundle.putInt("song_id", songId)
            bundle.putInt("type", type)
            bundle.putInt("user_id", 0)
            bundle.putBoolean("for_profile", false)
            fragment.arguments = bundle
            return fragment
                    }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment made without arguments leaves the filters untouched.
        arguments?.let {
            val vm = viewModel
            vm.typeFilter.value = it.getInt("type")
            vm.songIdFilter.value = it.getInt("song_id")
            vm.userIdFilter.value = it.getInt("user_id")
            vm.hasMore = it.getBoolean("for_profile")
        }
    }

    override fun getRecyclerView(): RecyclerView = getBinding().recyclerView
    override fun getStatusView(): BackgroundMessageView = getBinding().messageView
    /**
     * Null means no swipe-to-refresh layout is handed to the base class.
     */
    override fun getRefreshLayout(): SwipeRefreshLayout? = null

    override fun showEmptyState() {
        getStatusView().makeVisible()
        getStatusView().showMessage(R.drawable.ic_no_song, R.string.message_duet_invite_empty, null)
    }
}
