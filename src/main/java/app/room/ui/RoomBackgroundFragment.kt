package app.room.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.view.screenWidth
import app.chat.DelegatingObserver
import app.databinding.SearchBinding
import app.dispatch7.BackgroundAdapter
import app.room3.RoomFetchCoroutine
import app.room3.RoomViewModel
import app.viewmodel.BaseFragment
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Background
import kotlinx.coroutines.launch

/**
 * The room background picker, opened from the room detail page over the room ("fragment_room_background").
 * A tap on a background only selects it ([BackgroundSelectHandler] kind 0); Done applies it and
 * updates the room ([RoomBackgroundSaver] kind 0), then closes the page.
 */
class RoomBackgroundFragment : BaseFragment<SearchBinding, RoomViewModel>() {
    companion object {}

    override val layoutId = R.layout.room_background_fragment

    /** The background picked last; null until the user taps one. */
    @JvmField
    var background: Background? = null

    @JvmField
    val adapter = BackgroundAdapter(BackgroundSelectHandler(this, 0))

    /** Scoped to the activity ([RoomBackgroundSaver] kind 1), so the room screen sees the change. */
    @Suppress("UNCHECKED_CAST")
    private val viewModel: RoomViewModel by viewModels(RoomBackgroundSaver(this, 1) as () -> ViewModelStoreOwner)

    override fun createViewModel(): RoomViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            list.setHasFixedSize(true)
            list.adapter = adapter
            // Four columns, minus spacing, as in the recording background grid.
            list.layoutManager = GridLayoutManager(requireContext(), 4)
            adapter.itemWidth = (screenWidth(requireActivity()) / 4) - 30
            title.setOnClickListener { RoomBackgroundSaver(this@RoomBackgroundFragment, 0).invoke() }
        }
        // The room's current background is marked once the list arrives.
        viewModel.currentRoom.value?.let { adapter.setSelection(it.backgroundId, it.background) }
        viewModel._backgrounds.observe(viewLifecycleOwner, DelegatingObserver(12, BackgroundSelectHandler(this, 1)))
        viewModel.viewModelScope.launch { RoomFetchCoroutine(1, viewModel, HashMap())() }
    }
}
