/*
 * Shows a conversation's members in a refreshable list, either plainly or in block mode, and asks
 * before blocking or unblocking one of them. Fragment arguments are read in onCreate before the
 * base class runs. The block flag picks the toolbar title and the adapter's highlighting, and the
 * conversation id goes into the member view model's pages. Once the view exists, member items are
 * observed and passed to a ConversationMemberHandler. showBlockConfirmation opens a dialog whose
 * confirm action is a BlockStatusAction bound to the chosen member.
 */
package com.fenmevik.karaoke.ui.screen.conversation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import app.viewmodel.BaseListFragment
import app.chat.BlockStatusAction
import app.chat.ConversationMemberHandler
import com.fenmevik.karaoke.ui.screen.conversation.ConversationViewModel
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.ConversationMember
import app.databinding.RefreshListBinding3 as RefreshListBinding
import app.chat.ConversationViewModel2 as ViewMemberViewModel
import app.chat.UserGroupItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.binding.view.DialogUtils

class MemberListFragment : BaseListFragment<RefreshListBinding, ViewMemberViewModel, ConversationMember>() {
    /**
     * Set only from the "is_block" argument in onCreate, so it stays false when the fragment has
     * no arguments.
     */
    @JvmField var isBlockMode = false;
    @JvmField var selectedMember: ConversationMember? = null;

    /** The block actions' view model and the member list's, as the menu handlers reach them. */
    @JvmField val viewModelProvider: Lazy<ConversationViewModel> = viewModel()
    @JvmField val viewModelLazy: Lazy<ViewMemberViewModel> = viewModel()

    val viewModel: ConversationViewModel by viewModelProvider;
    private val memberViewModel: ViewMemberViewModel by viewModelLazy
    val adapter by lazy { UserGroupItem(ConversationMemberHandler(this, 1)) }

    /** The member list pages through ViewMemberViewModel; viewModel runs the block actions. */
    override fun createViewModel() = memberViewModel

    override fun createAdapter() = adapter

    override val layoutId = R.layout.view_member_fragment
    override val messageView get() = binding.statusView
    val refreshLayout get() = binding.swipeRefresh
    override val recyclerView get() = binding.recyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.also { bundle ->
            isBlockMode = bundle.getBoolean("is_block");
            // This is set before super.onCreate runs, and a missing "conversation_id" gives 0, as
            // Bundle.getInt defaults.
            memberViewModel.pages.setValue(bundle.getInt("conversation_id"))
        }
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true);
        adapter.highlighted = isBlockMode
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes every item already in the menu, so this screen shows none of the host's menu
        // entries.
        menu.clear();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity?)?.setSupportActionBar(binding.toolbar);
        val actionBar = (activity as AppCompatActivity?)?.supportActionBar;
        if(isBlockMode) actionBar?.title = getString(R.string.text_block_member)
        else actionBar?.title = getString(R.string.title_member);
        actionBar?.apply {
            setDisplayHomeAsUpEnabled(true);
            setDisplayShowHomeEnabled(true);
        }
        // A null list becomes an empty one, and each emission is copied into a new ArrayList
        // before the handler gets it.
        memberViewModel.items.observe(viewLifecycleOwner) { ConversationMemberHandler(this, 0).invoke(ArrayList(it ?: emptyList())) };
    }

    fun showBlockConfirmation(member: ConversationMember) {
        val ctx = activity;
        // With no host activity, no dialog is shown and nothing happens.
        if (ctx != null) {
            // blockStatus is nullable, so only an explicit true offers unblocking; false and null
            // both lead to the block dialog.
            if (member.user.blockStatus == true) {
                // Only the unblock description is formatted with the member's full name; the block
                // description takes no argument.
                DialogUtils.showDialog(ctx, getString(R.string.text_unblock_message),
                    getString(R.string.text_unblock_message_description,member.user.fullName),
                    getString(R.string.text_unblock), BlockStatusAction(member, this, 0),
                    getString(R.string.text_skip));
            } else {
                DialogUtils.showDialog(ctx, getString(R.string.text_block_message),
                    getString(R.string.text_block_message_description),
                    getString(R.string.text_block), BlockStatusAction(member, this, 1),
                    getString(R.string.text_skip));
            }
        }
    }

    companion object {
    }
}
