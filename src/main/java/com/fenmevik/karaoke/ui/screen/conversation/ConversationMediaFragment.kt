/*
 * Lists a conversation's media in a three-column grid. Two view models are involved: a
 * Koin-provided media view model that drives the list, and the activity-scoped conversation view
 * model that supplies the conversation id. onCreate seeds the media view model with that id before
 * the base list fragment runs its own setup. The base class then uses the grid layout manager, the
 * media adapter and the status view supplied here.
 */
package com.fenmevik.karaoke.ui.screen.conversation

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Message
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import app.binding.view.makeVisible
import app.binding.view.screenWidth
import app.chat.ConversationViewModel as ConversationMediaViewModel
import app.chat.MessageMediaAdapter
import app.chat.ActionDispatcher2
import app.databinding.AbstractProgressListBinding
import app.viewmodel.BaseListFragment2
import app.viewmodel.BindingListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConversationMediaFragment :  BaseListFragment2<AbstractProgressListBinding, ConversationMediaViewModel, Message>() {
    /**
     * Koin's lazy handle for the media view model; getViewModel and onCreate both read it through
     * value.
     */
    @JvmField val mediaViewModelLazy: Lazy<ConversationMediaViewModel> = viewModel<ConversationMediaViewModel>()
    /**
     * Shares the host activity's (the chat screen's) conversation state.
     */
    private val conversationViewModel: ConversationViewModel by viewModels(ownerProducer = { requireActivity() })
    private val layoutId = R.layout.conversation_media_fragment
    /**
     * Created on first use; onCreate then sets its itemSize.
     */
    private val mediaAdapter by lazy { MessageMediaAdapter(ActionDispatcher2(this, 0)) }
    override fun getLayoutId(): Int = layoutId

    override fun getRecyclerView(): RecyclerView = binding.itemList

    override fun getStatusView(): BackgroundMessageView = binding.statusView

    /**
     * Returns null, so this list has no pull-to-refresh.
     */
    override fun getRefreshLayout(): SwipeRefreshLayout? = null

    override fun createLayoutManager(): RecyclerView.LayoutManager
            = GridLayoutManager(context, 3)

    override fun getAdapter(): BindingListAdapter {
        return mediaAdapter
    }

    override fun getViewModel(): ConversationMediaViewModel = mediaViewModelLazy.value
    /**
     * Shows the no-image icon and the empty-media message in the status view.
     */
    override fun showEmptyState() {
        getStatusView().makeVisible()
        getStatusView().showMessage(R.drawable.ic_no_image, R.string.message_media_empty, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These are set before super.onCreate so that the status flag and conversation id exist
        // before the base setup runs; a null optionState sends a null id.
        mediaViewModelLazy.value.statusLiveData.setValue(true)
        mediaViewModelLazy.value.dataLiveData.setValue(conversationViewModel.optionState.value?.id)

        super.onCreate(savedInstanceState)

        // Three tiles per row, each shrunk by 6 for spacing: a screen width of 1080 gives 354.
        // This only happens when the fragment has arguments.
        if (arguments != null) {
            (getAdapter() as MessageMediaAdapter).itemSize = requireActivity().screenWidth() / 3 - 6
        }

        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AppCompatActivity?)?.setSupportActionBar(binding.toolbar)
        val actionBar = (activity as AppCompatActivity?)?.supportActionBar
        actionBar?.setTitle(getString(R.string.txt_image_video))
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeButtonEnabled(true)
    }

    companion object
}
