/*
 * Bottom sheet that lists the duet requests for the current song and shares the activity-scoped
 * RoomViewModel. requestsData, assigned from outside, is bound in onViewCreated and again by
 * refreshList. bindRequests writes the request count into the title and the song title into the
 * subtitle, submits the items and shows an empty message when there are none. Tapping a row passes
 * its item to the adapter's listener. The listener starts the live session and, when the state is
 * BeforeStart with a different reservation, confirms the tapped request.
 */
package app.gartalin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.view.makeInvisible
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.databinding.AbstractSuggestionListBinding
import app.databinding.IndexedRowBinding
import app.room.DuetRoomHandler
import app.room.RoomActionCallback
import app.room3.RoomViewModel
import app.viewmodel.BaseBottomSheet
import app.viewmodel.BaseViewModel
import app.viewmodel.BindingListAdapter
import app.viewmodel.BindingViewHolder
import com.fenmevik.karaoke.R

class RoomDuetRequestsFragment :
    BaseBottomSheet<AbstractSuggestionListBinding, RoomViewModel>() {

    override val layoutId: Int = R.layout.room_duet_live_v2_requests_fragment

    /**
     * Activity scope makes this the same instance the room screen uses; requireActivity throws if
     * the sheet is not attached.
     */
    private val viewModel by viewModels<RoomViewModel>({ requireActivity() })
    @JvmField
    var contentBinding: RoomActionCallback? = null
    @JvmField
    var footerBinding: DuetRoomHandler? = null
    @JvmField
    var requestsData: RequestListState? = null
    /**
     * Nothing further happens unless startLiveSession reports BeforeStart.
     */
    private val requestAdapter = RequestsAdapter { target ->
        viewModel.startLiveSession {
            val response = (it as? GartaLinSessionUiState.BeforeStart)
                ?.response
                ?: return@startLiveSession

            // A request whose id already matches the reservation is not confirmed again.
            if (response.reservationId != target.requestId) {
                viewModel.confirmLiveV2Session(target.requestId) {

                }
            }
        }
    }

    override fun createViewModel(): RoomViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.suggestionList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = requestAdapter
        }

        binding.btnContinueSolo.setOnClickAction { dismiss() }

        // Covers requestsData assigned before the view existed.
        requestsData?.let(::bindRequests)
    }

    /** Shows the requests again (after one was answered), when the view exists. */
    fun refreshList() {
        // bindRequests touches views, so a refresh before the view exists is skipped;
        // onViewCreated binds the data later.
        if (view != null) requestsData?.let(::bindRequests)
    }

    fun bindRequests(state: RequestListState) {
        // For example, three requests give the title string formatted with 3.
        binding.statusText.text = getString(
            R.string.room_duet_live_v2_requests_sheet_title,
            state.items.size
        )
        binding.subtitleText.text = state.songTitle
        val items = state.items
        requestAdapter.submitList(items)

        if (items.isEmpty()) {
            binding.statusView.makeVisible()
            binding.statusView.showMessage(
                R.drawable.ic_no_song,
                R.string.room_duet_live_v2_requests_empty,
                null
            )
        } else {
            binding.statusView.makeInvisible()
        }
    }

    private class DuetRequestRow(
        val request: LiveSessionRequestResponse
    )

    class RequestsAdapter(
        @JvmField val acceptClickListener: (DuetRequestItem) -> Unit
    ) : BindingListAdapter(ItemDiffCallback()) {

        override fun getItemLayoutId(): Int = R.layout.item_room_duet_live_v2_request

        /**
         * Every holder is cast to BindingViewHolder and bound through bindItem.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindItem(holder as BindingViewHolder, position)
        }

        override fun bindItem(holder: BindingViewHolder, position: Int) {
            super.bindItem(holder, position)

            val binding = holder.binding as IndexedRowBinding
            // Rows are numbered from one, so adapter position 0 shows 1.
            binding.setPosition(position + 1)

            binding.countText
                .setOnClickAction {
                    // The position is read at click time because rows can move after binding;
                    // NO_POSITION means the row is gone, and the click is ignored.
                    val clicked = holder.bindingAdapterPosition
                    if (clicked != RecyclerView.NO_POSITION) acceptClickListener(getItem(clicked) as DuetRequestItem)
                }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
