/*
 * Hosts a tabbed song picker for a room. Normally it shows four tabs from TabFactory; when a
 * user_id argument above 0 is given, it shows a single duet-invite tab filtered to that user. The
 * arguments are read in onCreate, and onViewCreated uses them to build the tab list for a
 * TabsPagerAdapter, with TabLayoutMediator linking the pager and the tab strip. The host activity
 * must implement RoomSongSelectListener, which is held from attach until detach. The home button
 * closes the picker through closeSongSelect.
 */
package app.room.ui

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.common.AccountFilterLambda
import com.fenmevik.karaoke.ui.screen.room.activity.RoomActivity
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.statusBarHeight
import app.databinding.TabbedScreenBinding
import app.insets.PaddingInsetsListener
import app.karaoke.songlist.ConversationListViewModel
import app.tabs.TabData
import app.tabs.TabFactory
import app.tabs.TabsPagerAdapter
import app.viewmodel.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class RoomSongSelectFragment : BaseFragment<TabbedScreenBinding, ConversationListViewModel>() {
    companion object

    @JvmField
    var listener: RoomSongSelectListener? = null
    /**
     * A value of 0, which is also what a missing "user_id" argument gives, selects the standard
     * tabs.
     */
    var userId = 0
    var fullName: String? = null
    @JvmField
    var pagerAdapter: TabsPagerAdapter? = null


    override val layoutId = R.layout.room_song_select_fragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is stored only when the activity implements the interface; any other host
        // fails at attach.
        if (context is RoomSongSelectListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Get user id
        arguments?.let { arguments ->
            this.userId = arguments.getInt("user_id")
            this.fullName = arguments.getString("full_name")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the reference here means the detached fragment no longer holds the activity.
        listener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                closeSongSelect()
                return true
            }
            else -> {
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //add status bar margin top
        binding.appBar.setTopMargin(requireContext().statusBarHeight())

        (activity as AppCompatActivity?)?.setSupportActionBar(binding.toolbar)
        // Set up action bar
        (activity as AppCompatActivity?)?.supportActionBar?.apply {
            // Set title
            title = getString(R.string.txt_room_select_song)
            // Display home button
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // Create tabs
        val tabs = arrayOf(TabFactory.createTab("room_recommend"), TabFactory.createTab("room_duet"), TabFactory.createTab("room_duet_invite"), TabFactory.createTab("room_song_select"))
        // This is declared var so the per-user case below can replace it.
        var tabList = listOf(*tabs)

        // Duet for user
        if (userId > 0) {
            // This replaces the four standard tabs entirely, leaving one tab built directly
            // instead of through TabFactory.
            tabList = listOf(TabData("room_duet_invite_by_user", R.string.txt_duet, AccountFilterLambda(userId, 12), emptyList()))
        }


        // The adapter is created with the activity, and its page order matches tabList.
        pagerAdapter = TabsPagerAdapter(tabList, requireActivity())
        binding.pager.adapter = pagerAdapter

        // Set up layout to pager
        TabLayoutMediator(binding.tabs, binding.pager, PaddingInsetsListener(3)).attach()

        // Set tabs
        binding.tabs.removeAllTabs()
        // After removeAllTabs, the tabs are re-added in tabList order, so each tab index lines up
        // with the matching pager page and shows that section's text.
        tabList.forEachIndexed { index, section ->
            val tab = binding.tabs.newTab()
            tab.setText(section.text)
            binding.tabs.addTab(tab)
        }

        // Add listener
        binding.tabs.addOnTabSelectedListener(TabSelectionHandler(this))

        // search action
        binding.titleText.setOnClickAction {
        }

        // Search button text
        if (userId > 0) {
            binding.titleText.text = getString(R.string.btn_room_search_duet_by_user, fullName)
        }

    }

    /**
     * If no fragment with tag "fragment_room_song_select" is found, nothing happens. Otherwise
     * RoomActivity handles the close itself, and any other host removes the fragment with a slide
     * animation.
     */
    fun closeSongSelect() {
        parentFragmentManager.findFragmentByTag("fragment_room_song_select")?.let {
            if (activity is RoomActivity) {
                (activity as? RoomActivity)?.showFragment(it, "song_select_close")
            } else {
                parentFragmentManager.beginTransaction().apply {
                    // Custom animations apply only to operations added after them, so this call
                    // must come before remove.
                    setCustomAnimations(R.anim.slide_from_left, R.anim.slide_to_right)
                    remove(it)
                    commit()
                }
            }
        }
    }

    /**
     * Koin scopes this view model to this fragment, not to the activity.
     */
    private val viewModel: ConversationListViewModel by viewModel()
    override fun createViewModel(): ConversationListViewModel = viewModel

}
