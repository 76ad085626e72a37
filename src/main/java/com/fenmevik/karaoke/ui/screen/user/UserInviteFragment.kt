/*
 * Lists the users the current account follows so some can be picked as duet invitees, reporting to
 * the host activity through FriendSelectionListener. onAttach requires the host to implement that
 * listener and onDetach clears it again. onCreate fixes the search type and restores an earlier
 * selection from the DuetViewModel's publicationLiveData into both the adapter and selectedUsers.
 * BaseListFragment2 drives the list through the overridden getters, with no refresh layout, and
 * onViewCreated wires the toolbar, search input and buttons to their handlers.
 */
package com.fenmevik.karaoke.ui.screen.user

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.logMessage
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import app.chat.ConversationTextWatcher
import app.databinding.SearchListBindingBase
import app.dispatch3.ClickRouter
import app.enums.ContactSource
import app.sing.DuetViewModel
import app.viewmodel.BaseListFragment2
import app.viewmodel.BaseViewModel
import app.viewmodel.BindingListAdapter
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.User
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.user.list.FriendSelectionListener
import app.user.list.InviteFriendsAction
import app.user.list.InviteFriendsAdapter as UserInviteAdapter
import app.user.list.UserListViewModel

class UserInviteFragment : BaseListFragment2<SearchListBindingBase,UserListViewModel, User>() {
    override fun getLayoutId(): Int = R.layout.user_invite_fragment

    // The binding of the current view, under the name this screen uses.
    private val viewBinding get() = binding

    private val friendViewModel: UserListViewModel by viewModel()

    /**
     * Scoped to whatever ViewModelStoreOwner InviteFriendsAction(this, 0) returns; its
     * publicationLiveData is where onCreate looks for an earlier selection.
     */
    private val inviteViewModel: DuetViewModel by viewModels(ownerProducer = InviteFriendsAction(this, 0) as () -> ViewModelStoreOwner)
    @JvmField var listener: FriendSelectionListener? = null

    private val adapter by lazy(InviteFriendsAction(this, 1))

    /**
     * Starts empty and is replaced in onCreate by the stored list when one exists.
     */
    @JvmField var selectedUsers: ArrayList<User> = arrayListOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement FriendSelectionListener makes attaching throw, so the host
        // must always implement it.
        if (context is FriendSelectionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The search type is set to FOLLOWING on every onCreate, whatever it held before.
        friendViewModel.searchTypeLiveData.value = ContactSource.FOLLOWING.type

        // A null value means no earlier selection, and both the adapter and selectedUsers keep
        // their defaults.
        val usersSelected = inviteViewModel.publicationLiveData.value as ArrayList<User>?
        if (usersSelected != null) {
            val adapter = getAdapter() as UserInviteAdapter
            adapter.selectedUsers = usersSelected
            selectedUsers = usersSelected
            logMessage("usersSelected ${selectedUsers.size}")
            logMessage("usersSelected $usersSelected")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so no selection callback reaches an activity the fragment has left.
        listener = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        activity?.setTransparentStatusBar()
        // The toolbar is moved below the transparent status bar by its height.
        viewBinding.toolbar.setTopMargin(requireContext().statusBarHeight())
        (activity as AppCompatActivity?)?.setSupportActionBar(viewBinding.toolbar)
        val actionBar = (activity as AppCompatActivity?)?.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)

        viewBinding.toolbar.setNavigationOnClickListener(
            ClickRouter(
                this,
                4
            )
        )
        viewBinding.searchInput.addTextChangedListener(ConversationTextWatcher(this, 1))
        viewBinding.btnSearch.setOnClickAction(InviteFriendsAction(this, 2))
        viewBinding.btnInvite.setOnClickAction(InviteFriendsAction(this, 3))
    }

    override fun getRecyclerView(): RecyclerView = viewBinding.recyclerView

    override fun getStatusView(): BackgroundMessageView = viewBinding.statusView

    /**
     * Null because this list has no swipe-to-refresh layout.
     */
    override fun getRefreshLayout(): SwipeRefreshLayout? = null

    override fun getViewModel(): UserListViewModel = friendViewModel

    override fun getAdapter(): BindingListAdapter = adapter as BindingListAdapter

    override fun showEmptyState() {
        // The empty state reuses the status view with the no-user icon and message, as in
        // UserActivity.
        statusView.makeVisible()
        statusView.showMessage(R.drawable.ic_no_user, R.string.message_user_empty, null)
    }

    companion object {
        const val TAG = "UserInviteFragment_"

        /**
         * Takes no arguments, and UserInviteActivity gives the new fragment an empty Bundle.
         */
        fun newInstance(): UserInviteFragment {
            return UserInviteFragment()
        }
    }
}

// The search list binding's names for the two buttons of this screen's toolbar.
private val SearchListBindingBase.btnInvite get() = btnCancel
private val SearchListBindingBase.btnSearch get() = titleText
