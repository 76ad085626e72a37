/*
 * Shows recordings in a RecyclerView by supplying its layout, views, view model and adapter to
 * BaseListFragment2 through getter overrides, with no refresh layout. In onCreate the "kind" and
 * "song_id" arguments are copied into the view model's kind and songId fields.
 */
package io

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.viewmodel.BaseListFragment2
import app.viewmodel.BaseViewModel
import app.viewmodel.BindingListAdapter
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Recording
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import prefs.AppPrefs
import app.databinding.ListStateBinding2
import app.binding.view.makeVisible
import app.provider.ProviderSwitch

class RecordingRankingFragment : BaseListFragment2<ListStateBinding2, RecordingViewModel, Recording>() {
    companion object;

    private val layoutId: Int = R.layout.recording_ranking_fragment

    @get:JvmName("viewModelLazy")
    private val viewModel: RecordingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.getViewModel(this, RecordingViewModel::class, null, null)
    }
    /**
     * Built once, on the first getAdapter call; the cast throws if ProviderSwitch returns another
     * type.
     */
    private val adapter = lazy { ProviderSwitch(this, 22).invoke() as BindingListAdapter }

    override fun getLayoutId(): Int = layoutId
    override fun getRecyclerView(): RecyclerView = getBinding().recyclerView
    override fun getStatusView(): BackgroundMessageView = getBinding().emptyMessageView
    override fun getRefreshLayout(): SwipeRefreshLayout? = null
    override fun getViewModel(): RecordingViewModel = viewModel
    override fun getAdapter(): BindingListAdapter = adapter.value

    override fun showEmptyState() {
        getStatusView().makeVisible()
        getStatusView().showMessage(R.drawable.ic_no_song, R.string.message_recording_empty, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Without arguments the fields keep their current values; a missing key reads as 0 through
        // Bundle.getInt.
        if (args != null) viewModel.run {
            kind.set(args.getInt("kind"))
            songId.set(args.getInt("song_id"))
        }
    }
}
