package app.gartalin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.view.setOnClickAction
import app.chat.ActionDispatcher
import app.databinding.RowItemBinding
import app.room3.RoomViewModel
import app.viewmodel.BaseBottomSheet
import app.viewmodel.BaseViewModel
import com.fenmevik.karaoke.R

class RoomGartaLinModeFragment :
    BaseBottomSheet<RowItemBinding, RoomViewModel>() {

    override val layoutId: Int = R.layout.room_duet_live_v2_mode_fragment

    /**
     * Scoped to the room activity, so this sheet shares the room's RoomViewModel (the song
     * picker that opens it holds no room); requireActivity throws if the sheet is not attached.
     */
    private val viewModel by viewModels<RoomViewModel>({ requireActivity() })
    @JvmField
    var duetAdapter: ActionDispatcher? = null

    override fun createViewModel(): RoomViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing song name shows an empty title.
        binding.titleView.text = arguments?.getString(KEY_SONG_NAME).orEmpty()
        // Either answer closes the sheet and hands it to the picker's callback, which queues the song (as a duet or solo).
        binding.rightPanel.setOnClickAction { viewModel.startLiveSession(GartaLinMode.SOLO) {}; StageAction(this, 1).invoke() }
        binding.leftPanel.setOnClickAction { viewModel.startLiveSession(GartaLinMode.DUET) {}; StageAction(this, 2).invoke() }

    }

    /** The owner of the shared view model: the fragment that opened this sheet. */
    fun provideInitialValue(): androidx.fragment.app.Fragment = requireParentFragment()

    /** Closes the sheet once the user has answered. */
    fun hideDownloadPrompt() = dismissAllowingStateLoss()

    companion object {
        private const val KEY_SONG_NAME = "song_name"
    }

}
