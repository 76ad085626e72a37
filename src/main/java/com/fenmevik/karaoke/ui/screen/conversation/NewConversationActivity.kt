/*
 * Lets the user pick contacts to start a one-to-one chat, create a named group, or add people to
 * an existing conversation, chosen by the integer conversation type passed in the launching
 * intent. onCreate reads the extras, primes UserListViewModel's search inputs before the base list
 * screen sets up, and shows or hides the group-name field, the "create group" entry and the
 * horizontal strip of picked users to match the mode. The user's picks live in
 * UserSelectAdapter.selectedUsers, and updateMenuState recomputes the toolbar action's enabled
 * state whenever that set or the group name changes. Tapping the action sends the picked ids to
 * ConversationViewModel, whose resultState and mentionState are observed and handed to
 * NewConversationCallback.
 */
package com.fenmevik.karaoke.ui.screen.conversation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.view.gone
import app.binding.view.hideKeyboard
import extensions.onClick
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBarDefault
import app.binding.view.statusBarHeight
import app.binding.view.visible
import app.chat.AddGroupItem
import app.chat.SearchTextWatcher
import app.chat.UserSelectAdapter
import app.enums.ChatType
import app.enums.ContactSource
import prefs.AppPrefs
import app.session.SessionManager
import app.user.list.UserListViewModel
import app.viewmodel.BindingListAdapter
import app.viewmodel.RefreshListActivity
import com.fenmevik.karaoke.R
import app.databinding.CreateGroupBinding as ActivityNewConversationBinding
import app.chat.NewConversationAction
import app.chat.NewConversationCallback
import app.chat.addMembers
import app.chat.createGroup
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import kotlinx.coroutines.launch

class NewConversationActivity : RefreshListActivity() {

    override fun getLayoutId(): Int = R.layout.activity_new_conversation

    /**
     * Zero means no existing conversation. Members are only added when this is above zero.
     */
    var conversationId: Int = 0
    var conversationType: Int = ChatType.SINGLE.type
    /**
     * Stays null in single mode because no menu is inflated there, so updateMenuState does nothing
     * in that mode.
     */
    var addMenuItem: MenuItem? = null
    var memberIds: ArrayList<Int>? = null

    /**
     * The base holds the binding untyped; this screen's layout binds to CreateGroupBinding.
     */
    val binding get() = viewBinding as ActivityNewConversationBinding

    companion object IntentFactory {
        /**
         * Extra keys must match the ones onCreate reads. memberIds travels under the key
         * "member_ids_exits" as it stands.
         */
        fun createIntent(context: Context, conversationType: Int, title: String?=null,conversationId:Int = 0, memberIds: ArrayList<Int>? = null): Intent {
            val intent = Intent(context, NewConversationActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("conversation_type", conversationType)
            intent.putExtra("conversation_id", conversationId)
            intent.putExtra("member_ids_exits", memberIds)
            return intent
        }
    }

    /**
     * Renames the JVM getter so the property does not clash with the getViewModel() override
     * below, which would otherwise compile to the same signature.
     */
    @get:JvmName("userListViewModel")
    val viewModel: UserListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.resolveViewModel(this, UserListViewModel::class, null, null)
    }

    override fun getViewModel(): UserListViewModel = viewModel

    val createGroupViewModel: ConversationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        AppPrefs.resolveViewModel(this, ConversationViewModel::class, null, null)
    }

    // Horizontal list of the members picked so far
    val selectedUserAdapter = AddGroupItem({ user: Any? ->
        (adapter as UserSelectAdapter).selectedUsers.remove(user)
        updateMenuState()
    })

    override fun getRefreshLayout(): SwipeRefreshLayout?
        = null

    override fun getRecyclerView(): RecyclerView
        = binding.secondaryRecyclerView

    val adapter: BindingListAdapter by lazy {
        NewConversationAction(this, 0).invoke() as UserSelectAdapter
    }

    override fun createAdapter(): BindingListAdapter = adapter

    override fun getEmptyView(): BackgroundMessageView
        = binding.statusView

    /**
     * While search results are shown, Back leaves search mode the same way btnClear does, instead
     * of closing the screen.
     */
    override fun onBackPressed() {
        if (binding.editTextSearchLayout.isVisible) {
            binding.editTextSearchLayout.visibility = View.GONE
            binding.editTextSearch.text = null
            binding.editTextSearch.hideKeyboard()
            binding.layoutSearch.visible()
            recyclerView.scrollToPosition(0)
        }  else {
            super.onBackPressed()
        }
    }

    /**
     * Shows the "no users" message with its icon at the start of each refresh.
     */
    override fun onRefreshStarted() {
        emptyView.visible()
        emptyView.showMessage(R.drawable.ic_no_user, R.string.message_user_empty, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
       // These inputs are set before super.onCreate, so they are already in place when the base
       // list screen's own setup runs. The loading tag depends only on whether the mode is GROUP.
       viewModel.searchTypeLiveData.value = ContactSource.FOLLOWING.type
        viewModel.pageLiveData.value = SessionManager.currentUser()?.id ?: 0
        // A missing extra falls back to 1.
        val conversationType = intent.getIntExtra("conversation_type", 1)
        if (conversationType == ChatType.GROUP.type){
            viewModel.loadingLiveData.value = "from_chat_group"
        }else{
            viewModel.loadingLiveData.value = "from_chat"
        }
        super.onCreate(savedInstanceState)

        setTransparentStatusBarDefault(
            this, isDarkTheme = false)

        val statusBarHeight = this.statusBarHeight()
        binding.appBar.setTopMargin(statusBarHeight)
        setSupportActionBar(binding.toolbar)
        val title = intent.getStringExtra("title")
        if (title == null){
            supportActionBar?.setTitle(R.string.title_new_conversation)
        }else{
            supportActionBar?.title = title
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        animateExit = false
        memberIds = intent.getIntegerArrayListExtra("member_ids_exits")
        conversationId = intent.getIntExtra("conversation_id", 0)
        this.conversationType = intent.getIntExtra("conversation_type", 1)
        // Single mode offers the "create group" entry but no picked-user strip or name field.
        // GROUP mode needs the name field. Any other type, such as adding members, shows only the
        // strip.
        if (this.conversationType == ChatType.SINGLE.type){
            binding.layoutCreateGroup.visible()
            binding.editTextGroupName.gone()
        }else if (this.conversationType == ChatType.GROUP.type){
            binding.layoutCreateGroup.gone()
            binding.editTextGroupName.visible()
            setupRecyclerView()
        }else{
            binding.layoutCreateGroup.gone()
            binding.editTextGroupName.gone()
            setupRecyclerView()
        }

        // The search button's label mirrors the typed text.
        binding.editTextSearch.addTextChangedListener(SearchTextWatcher{text ->
           binding.btnSearch.text = text
        })

        // Typing a group name can enable or disable the create action, so every edit recomputes
        // the menu state.
        binding.editTextGroupName.addTextChangedListener(SearchTextWatcher{text ->
           updateMenuState()
        })

        binding.btnSearch.onClick {
            val code = binding.editTextSearch.text.toString().trim()
            // A blank or whitespace-only query is ignored. Otherwise the query goes to the view
            // model and the bar switches to the search-result layout.
            if (code.isNotEmpty()){
               viewModel.queryLiveData.value = code
               binding.layoutSearch.gone()
                binding.editTextSearchLayout.visible()
            }
        }
        binding.btnClear.onClick {
            binding.editTextSearchLayout.gone()
            binding.editTextSearch.text = null
            binding.editTextSearch.hideKeyboard()
            binding.layoutSearch.visible()
            recyclerView.scrollToPosition(0)
        }
        // Must be registered here during onCreate, since result launchers cannot be registered
        // after the activity is started. When the nested group screen succeeds, its result data is
        // passed back to this screen's caller and this screen closes too.
        val startForResult = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult()){ value -> val result = value as ActivityResult
            if (result.resultCode == Activity.RESULT_OK){
                val intent : Intent? = result.data
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        binding.btnCreateGroup.onClick {
            // Reopens this same activity in GROUP mode, with no title, id or existing members.
            val intent = createIntent(this, ChatType.GROUP.type)
            startForResult.launch(intent)
        }
        viewModel.items.observe(this){resource ->
            NewConversationCallback(this, 2).invoke(ArrayList(resource ?: emptyList()))
        }
        createGroupViewModel.resultState.observe(this){resource ->
            NewConversationCallback(this, 3).invoke(resource)
        }
        createGroupViewModel.mentionState.observe(this){resource ->
            NewConversationCallback(this, 4).invoke(resource)
        }

    }

    /**
     * Single mode gets no menu. In other modes the single item starts disabled until
     * updateMenuState allows it, and its label reads "create" for GROUP and "add" otherwise.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (conversationType != ChatType.SINGLE.type){
            menuInflater.inflate(R.menu.conversation_add_group, menu)
            addMenuItem = menu.getItem(0)
            addMenuItem?.isEnabled = false
            if (conversationType == ChatType.GROUP.type){
                addMenuItem?.title = getString(R.string.title_create)
            }else{
                addMenuItem?.title = getString(R.string.title_add)
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_create_group -> {
                // The picked users' ids become a comma-joined string. For example, ids 3, 7 and 9
                // give "3,7,9".
                val ids = arrayListOf<Int>()
                val selectedUsers = (adapter as UserSelectAdapter).selectedUsers
                selectedUsers.map {
                    ids.add(it.id)
                }
                if (conversationType == ChatType.GROUP.type){
                    val value = createGroupViewModel
                    val name = binding.editTextGroupName.text.toString()
                    val memberIds = ids.joinToString(",")
                    val params = HashMap<String, String>()
                    params["name"] = name
                    params["member_ids"] = memberIds
                    // Launched in the conversation view model's scope, so the request is tied to
                    // that view model rather than to this activity. Its outcome comes back through
                    // resultState or mentionState.
                    value.viewModelScope.launch {
                        value.createGroup(params)
                    }
                }else{
                    // In non-group mode nothing is sent unless a real conversation id was passed
                    // in.
                    if (conversationId > 0){
                        val value = createGroupViewModel
                        val id = conversationId
                        val memberIds = ids.joinToString(",")
                        value.viewModelScope.launch {
                            value.addMembers(id, memberIds)
                        }
                    }
                }
            }
        }
        // Every branch except home falls through to the base handler.
        return super.onOptionsItemSelected(item)
    }

    /**
     * GROUP needs at least two picked users and a non-empty name. One user with a name stays
     * disabled, and two users with an empty name also stay disabled. Other modes need at least one
     * user.
     */
    fun updateMenuState() {
        if (conversationType == ChatType.GROUP.type){
            addMenuItem?.apply {
                isEnabled = (adapter as UserSelectAdapter).selectedUsers.size > 1 && binding.editTextGroupName.text.toString() != ""
            }
        }else {
            addMenuItem?.apply {
                isEnabled = (adapter as UserSelectAdapter).selectedUsers.size > 0
            }
        }

    }
    fun setupRecyclerView() {
        // The strip's adapter is attached only once. The layout manager is replaced on every call.
        if (binding.listView.adapter == null) {
            binding.listView.adapter = selectedUserAdapter  // Set the adapter
        }
        binding.listView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }
}
