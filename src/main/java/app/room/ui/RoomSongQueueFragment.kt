/*
 * A bottom sheet lists the room's song queue from the RoomViewModel that it shares with the
 * activity. onCreate reads canControl from the arguments. onViewCreated then attaches the adapter,
 * sets its reorder, host and duet flags and the header, and calls updateView. updateView either
 * shows the queue or shows the empty message. The host context must implement QueueHost and is
 * held in listener between attach and detach. refreshList and showEmptyState first check isReady,
 * so callers may invoke them when no view exists.
 */
package app.room.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.view.logMessage
import app.binding.view.makeInvisible
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.databinding.MessageListBinding
import app.dispatch7.SongQueueAdapter
import app.gartalin.Singer as DuetRole
import app.enums.RoomRole
import app.room3.RoomViewModel
import app.util.AppUtils.Companion.loadDrawable
import app.viewmodel.BaseBottomSheet
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import kotlinx.coroutines.launch

class RoomSongQueueFragment : BaseBottomSheet<MessageListBinding, RoomViewModel>() {
    companion object

    /**
     * Set to the host context in onAttach and cleared in onDetach, so it is non-null only while
     * the fragment is attached.
     */
    @JvmField
    var listener: QueueHost? = null
    /**
     * Read from the "canControl" argument in onCreate and stays false if no arguments are given;
     * it decides whether rows can be reordered and which header icon is shown.
     */
    @JvmField
    var canControl = false

    override val layoutId = R.layout.room_song_queue_fragment
    /**
     * Scoped to the activity, so the sheet reads the same queue and room state the activity holds.
     */
    private val viewModel: RoomViewModel by viewModels({ requireActivity() })

    /**
     * Built once per fragment instance and kept across view recreation; onViewCreated attaches it
     * only when the list has no adapter yet.
     */
    @JvmField
    val songAdapter = SongQueueAdapter(
        ::onRemoveItemSelect,
        ::onSendNoteItemSelect,
        ::onItemSelect,
        ::duetAdapter,
        ::onOpenMicAction
    )

    init {
        RoomRole.MEMBER.role
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Attaching to a context that cannot receive queue callbacks fails at once.
        if (context !is QueueHost) {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
        this.listener = context
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogThemeRoom
    }

    fun getLayoutResId(): Int {
        return layoutId
    }

    /**
     * Binding is touched only when the fragment is added and has a view, so calls made before
     * onViewCreated or after the view is gone do nothing.
     */
    fun isReady(): Boolean {
        return isAdded && view != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments ?: return
        canControl = args.getBoolean("canControl")
    }

    override fun createViewModel(): RoomViewModel {
        return viewModel
    }

    fun showEmptyState() {
        if (!isReady()) {
            return
        }
        // Clears the rows so old items do not stay behind the empty message.
        songAdapter.submitList(null)
        binding.messageView.makeVisible()
        binding.messageView.showMessage(
            R.drawable.ic_no_song,
            R.string.txt_room_song_queue_empty,
            null
        )
    }

    /** Shows the queue again (after a song action). */
    fun refreshList() = updateView("refresh_list")

    /**
     * source is used only in the log line. A null queue and an empty queue both lead to the empty
     * state; a three-item queue hides the message, submits the three items and scrolls to the top.
     */
    fun updateView(source: String) {
        if (!isReady()) {
            return
        }
        logMessage("updateView $source")
        val entities = viewModel.songQueueLiveData.value
        if (entities == null) {
            showEmptyState()
        } else {
            if (entities.isEmpty()) {
                showEmptyState()
            } else {
                binding.messageView.makeInvisible()
                entities.toString()
                songAdapter.submitList(entities)
                // The scroll runs in the view lifecycle scope, so it is cancelled if the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    binding.itemList.scrollToPosition(0)
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Recomputes the count title on every resume from the current queue; a null queue is shown as
     * 0.
     */
    override fun onResume() {
        super.onResume()
        binding.countText.text = getString(
            R.string.txt_room_song_queue_title,
            viewModel.songQueueLiveData.value?.size ?: 0
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.itemList.layoutManager = manager

        val adapter = binding.itemList.adapter
        val playListAdapter = songAdapter

        if (adapter == null) {
            binding.itemList.adapter = playListAdapter
        }
        playListAdapter.reorderable = canControl

        // When room data has not loaded yet, autoNextSong counts as true.
        playListAdapter.isHost =
            viewModel.roomLiveData.value?.autoNextSong ?: true

        // True only when the activity is a RoomActivity with an active duet queue id and the duet
        // session reports SINGER_A as the local role for it; a null anywhere in that chain gives
        // false.
        playListAdapter.duetEnabled =
            (activity as? RoomActivity)?.let { a -> a.activeDuetQueueId?.let { a.duetSession?.localRole(it) } } == DuetRole.SINGER_A

        updateView("setupRecyclerSong")
        binding.countText.text = getString(
            R.string.txt_room_song_queue_title,
            viewModel.songQueueLiveData.value?.size ?: 0
        )

        // Any non-null contestants value, even an empty one, switches the subtitle.
        if (viewModel.roomLiveData.value?.contestants != null) {
            binding.nameText.text = getString(R.string.txt_room_song_queue_sub_title2)
        }

        // The header icon follows canControl, which is fixed in onCreate.
        if (canControl) {
            binding.avatarImage.setImageDrawable(loadDrawable(requireContext(), R.drawable.ic_setting_room))
        } else {
            binding.avatarImage.setImageDrawable(loadDrawable(requireContext(), R.drawable.ic_switch_setting))
        }

        binding.rootLayout.setOnClickAction { changeSeatModeAction() }
    }

    private fun onRemoveItemSelect(item: Any?) {
    }

    private fun onSendNoteItemSelect(item: Any?) {
    }

    private fun onItemSelect(item: Any?) {
    }

    private fun duetAdapter(item: Any?) {
    }

    private fun onOpenMicAction(item: Any?) {
    }

    private fun changeSeatModeAction() {
    }
}
