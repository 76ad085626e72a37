/*
 * Shows the current user's conversation list on a pull-to-refresh screen and keeps it current from
 * two sources: chat socket channels and EventBus events. onCreate connects the view model's
 * LiveData to handlers, opens a socket subscription and observes three channels whose names end in
 * the current user's id. onDestroy undoes each of these before the base class is torn down.
 * EventBus delivers new and updated conversations to onNewConversation and onUpdateConversation,
 * which change the view model's list in place and push it to the adapter. Lookups by id go through
 * indexOfConversation, so every change depends on the list held in viewModel.conversations.
 */
package com.fenmevik.karaoke.ui.screen.conversation

import org.koin.androidx.viewmodel.ext.android.getViewModel as koinViewModel
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.ConversationActionHandler
import app.chat.ConversationListener
import app.chat.DelegatingObserver
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.ConversationSubscription
import com.fenmevik.karaoke.data.common.ChatSocketManager
import com.fenmevik.karaoke.data.model.Conversation
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import app.enums.ChatType
import app.event.NewConversationEvent
import event.UpdateConversationEvent
import app.formatter.MessageBodyFormatter
import insets.InsetsListener
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.provider.ProviderSwitch
import app.session.SessionManager.currentUser
import app.binding.view.makeVisible
import app.binding.view.setTransparentStatusBarDefault
import app.viewmodel.BindingListAdapter
import app.viewmodel.RefreshListActivity
import app.databinding.SwipeRefreshListBinding

class ConversationActivity : RefreshListActivity() {

    /**
     * Created on first access without locking, so it must only be read from one thread;
     * getViewModel returns it cast to ConversationViewModel.
     */
    private val viewModelHolder = lazy(LazyThreadSafetyMode.NONE) {
        koinViewModel<ConversationViewModel>()
    }
    /**
     * Built on first use; createAdapter returns this same instance on every call, so all list
     * updates reach one adapter.
     */
    private val adapterHolder = lazy(ProviderSwitch(this, 2))
    private val layoutId = R.layout.conversation_activity
    /**
     * The base holds the binding untyped; this screen's layout binds to SwipeRefreshListBinding.
     */
    private val binding get() = viewBinding as SwipeRefreshListBinding
    /**
     * Each listener is kept in a field so that onDestroy can pass stopObserving the same object
     * that onCreate passed to observe.
     */
    private val typingListener = ConversationListener(this, 0)
    private val untypingListener = ConversationListener(this, 1)
    private val updateListener = ConversationListener(this, 2)

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recyclerView
    }

    override fun getEmptyView(): BackgroundMessageView {
        return binding.statusView
    }

    override fun getRefreshLayout(): SwipeRefreshLayout {
        return binding.refreshLayout
    }

    override fun createAdapter(): BindingListAdapter {
        return adapterHolder.value as BindingListAdapter
    }

    override fun getViewModel(): ConversationViewModel {
        return viewModelHolder.value as ConversationViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBarDefault(this)
        ViewCompat.setOnApplyWindowInsetsListener(binding.conversationContainerBar, InsetsListener(10))
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.title_chat)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // Both observers use this activity as lifecycle owner, so they stop receiving values once
        // it is destroyed.
        viewModel.conversations.observe(this, DelegatingObserver(1, ConversationActionHandler(this, 0)))
        viewModel.optionState.observe(this, DelegatingObserver(1, ConversationActionHandler(this, 1)))
        // Subscription mode 0 here is paired with mode 1 in onDestroy.
        ChatSocketManager.getInstance().withSocket(ConversationSubscription(ChatSocketManager.getInstance(), 0))
        with(ChatSocketManager.getInstance()) {
            // Channel names end with the user's id; with no current user, the template writes the
            // text null in its place. onDestroy must build the same strings, or the listeners stay
            // attached.
            observe("karaokevietnam-client-update-conversation-${currentUser()?.id}", updateListener)
            observe("karaokevietnam-client-typing-conversation-${currentUser()?.id}", typingListener)
            observe("karaokevietnam-client-untyping-conversation-${currentUser()?.id}", untypingListener)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after every stop, but the activity is unregistered only in onDestroy,
        // so this check prevents a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Teardown mirrors onCreate: EventBus first, then the three channel listeners, then the
        // socket subscription, all before the base class's onDestroy.
        EventBus.getDefault().unregister(this)
        with(ChatSocketManager.getInstance()) {
            stopObserving("karaokevietnam-client-update-conversation-${currentUser()?.id}", updateListener)
            stopObserving("karaokevietnam-client-typing-conversation-${currentUser()?.id}", typingListener)
            stopObserving("karaokevietnam-client-untyping-conversation-${currentUser()?.id}", untypingListener)
        }
        ChatSocketManager.getInstance().withSocket(ConversationSubscription(ChatSocketManager.getInstance(), 1))
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.conversation, menu)
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // Up navigation is consumed here. The new-conversation item starts a single-chat
            // screen and then still falls through to the base handler.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_new_conversation -> {
                NewConversationActivity.IntentFactory.createIntent(
                    this,
                    ChatType.SINGLE.type
                )
                    .run { startActivity(this) }
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    @Subscribe
    fun onNewConversation(event: NewConversationEvent) {
        // A new conversation triggers a full reload rather than a local insert.
        viewModel.refresh()
    }

    @Subscribe
    fun onUpdateConversation(event: UpdateConversationEvent) {
        val conversation = event.conversation
        val conversationIndex = indexOfConversation(conversation.id)
        // Example: with ids [5, 8, 3], an event for 3 gives [3, 5, 8]; an event for an id that is
        // not listed, say 7, gives [7, 5, 8, 3].
        if (event.removed) {
            // Move the conversation to the top of the list with its formatted last message
            if (conversationIndex >= 0)
                viewModel.conversations.value?.removeAt(conversationIndex)
            val lastMessage = conversation.lastMessage
            if (lastMessage != null) {
                // The body is overwritten in place with the text MessageBodyFormatter builds for
                // this conversation type, so the stored message no longer holds its raw body.
                lastMessage.body = MessageBodyFormatter.format(this, lastMessage, conversation.type)
            }
            viewModel.conversations.value?.add(0, conversation)
            createAdapter().submitList(viewModel.conversations.value)
            return
        }
        if (conversationIndex < 0) return // not in the list: no stored last message to mark
        viewModel.conversations.value?.let { conversations ->
            val lastMessage = conversations[conversationIndex].lastMessage
            if (lastMessage != null) {
                lastMessage.isSeen = conversation.lastMessage?.isSeen ?: true
            }
        }
    }

    fun toggleMute(conversation: Conversation) {
        val conversationIndex = indexOfConversation(conversation.id)
        // The stored item takes the opposite of the passed conversation's mute flag, so callers
        // pass the state from before the toggle.
        viewModel.conversations.value?.let { it[conversationIndex].isMute = !conversation.isMute }
        // The row refresh runs in lifecycleScope, so it is cancelled along with the activity's
        // lifecycle.
        lifecycleScope.launch {
            createAdapter().notifyItemChanged(conversationIndex)
        }
    }

    /**
     * A linear scan by id that returns the first matching position, or -1 when the id is absent or
     * the list is not loaded. Callers use this index both in viewModel.conversations and as an
     * adapter position.
     */
    fun indexOfConversation(conversationId: Int): Int {
        viewModel.conversations.value?.forEachIndexed { index, item ->
            if (conversationId == item.id) {
                return index
            }
        }
        return -1
    }

    /**
     * Puts the updated conversation at the top of the list and shows the reordered list.
     */
    fun updateConversationPosition(item: Conversation) {
        val conversations = viewModel.conversations.value ?: return
        // removeAll drops every entry with this id, so duplicates collapse into the single copy
        // added at the top.
        conversations.removeAll { it.id == item.id }
        conversations.add(0, item)
        createAdapter().notifyItemChanged(createAdapter().currentList.indexOf(item)) // its row shows the new message where it stands, should a later list win over the move
        // A copy is submitted so the adapter receives a list instance different from the one it
        // holds. Once that list is committed, row 0 is rebound so the moved item shows its new
        // content.
        createAdapter().submitList(ArrayList(conversations)) { createAdapter().notifyItemChanged(0) }
    }

    override fun onRefreshStarted() {
        // Each refresh begins by showing the empty view with the no-conversation image and text.
        emptyView.makeVisible()
        emptyView.showMessage(R.drawable.ic_no_conversation, R.string.message_conversation_empty, null)
    }

    companion object
}
