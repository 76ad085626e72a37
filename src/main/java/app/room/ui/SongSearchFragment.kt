/*
 * A song search screen with a toolbar SearchView, a suggestion list and a results pager. Typing
 * feeds SearchViewModel and shows suggestions. Submitting stores the keyword, runs the search and
 * publishes the query to the RoomViewModel shared with the activity. Tag taps go through
 * setQueryAndShow, which reaches the same submit path. A positive userId changes the hint and how
 * the pager adapter is built. The list, container and bottomBar are shown or hidden to switch
 * between suggestions and results.
 */
package app.room.ui

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.view.hideKeyboard
import app.binding.view.makeInvisible
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.statusBarHeight
import app.chat.DelegatingObserver2
import app.databinding.TabsBinding3
import app.dispatch7.TabPagerAdapter
import app.room3.RoomViewModel
import app.search.RecordingSuggestionAdapter
import app.search.SearchViewModel
import app.viewmodel.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.fenmevik.karaoke.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SongSearchFragment : BaseFragment<TabsBinding3, SearchViewModel>(),
    SearchView.OnQueryTextListener {

    override val layoutId: Int = R.layout.room_song_search_fragment

    /**
     * Scoped to this fragment through Koin, while sharedViewModel is scoped to the activity.
     */
    val viewModel: SearchViewModel by viewModel()
    @JvmField
    val suggestAdapter = RecordingSuggestionAdapter { SearchTagsHandler(this, 1).invoke(it) }

    /**
     * Holds the trimmed text after every edit.
     */
    @JvmField
    var currentQuery: String = ""
    /**
     * Stays 0 without arguments. Above 0 it selects the per-user hint and a pager adapter built
     * for that user.
     */
    @JvmField
    var userId: Int = 0
    private var fullName: String? = null

    private val sharedViewModel: RoomViewModel by viewModels({ requireActivity() })
    @JvmField
    var searchView: SearchView? = null
    private lateinit var adapterSearchPager: TabPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu never runs, and searchView stays null.
        setHasOptionsMenu(true)

        arguments?.also {
            userId = it.getInt("user_id")
            fullName = it.getString("full_name")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search, menu)

        // Takes the SearchView from the menu item, stores it in searchView, and then changes the
        // left margin of its inner edit frame.
        val searchFrame = (menu.findItem(R.id.action_search).actionView as SearchView)
            .also { searchView = it }
            .findViewById<View>(R.id.search_edit_frame) as LinearLayout
        (searchFrame.layoutParams as LinearLayout.LayoutParams).leftMargin = -8
        if (userId > 0) {
            searchView?.queryHint = getString(R.string.btn_room_search_duet_by_user, fullName)
        } else {
            searchView?.queryHint = getString(R.string.hint_search)
        }

        // Expands and focuses the field right away, sends query events here, and lifts the width
        // cap so it can fill the toolbar.
        searchView!!.apply {
            val searchManager = activity?.getSystemService(Context.SEARCH_SERVICE) as SearchManager

            setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
            onActionViewExpanded()
            setOnQueryTextListener(this@SongSearchFragment)
            requestFocus()
            setMaxWidth(Int.MAX_VALUE)
        }
    }

    /**
     * Stores the keyword first, then searches, then sets queryLive so observers of the shared
     * model see the query. Returning false leaves the SearchView's default submit action in place.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        searchView?.clearFocus()

        binding.bottomBar.makeVisible()

        viewModel.saveRecentKeyword(query.toString())
        viewModel.search(query.toString())

        sharedViewModel.queryLive.value = query.toString()

        return false
    }

    /**
     * bottomBar is hidden during editing and only shown again on submit. Text that is not blank
     * goes to the view model untrimmed, so "a " is sent as "a ". Blank text clears both the
     * suggestions and the list, and shows the container.
     */
    override fun onQueryTextChange(query: String?): Boolean {
        binding.bottomBar.makeInvisible()
        currentQuery = query.toString().trim()

        // Blank check trims control characters and spaces only
        if (query?.trim { it <= ' ' } != "") {
            viewModel.setSearchQuery(query.toString())
            viewModel.suggestTags.observe(viewLifecycleOwner, DelegatingObserver2(20, SearchTagsHandler(this, 0)))
        } else {
            viewModel.suggestTags.value = null
            suggestAdapter.submitList(null)
            binding.list.makeInvisible()
            binding.container.makeVisible()
        }

        return false
    }

    /**
     * Home only hides the keyboard and consumes the event. Every other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                searchView?.hideKeyboard()

                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Moves the layout down by the status bar height so the toolbar sits below it.
        binding.coordinator.setTopMargin(requireActivity().statusBarHeight())
        (activity as AppCompatActivity?)?.setSupportActionBar(binding.toolbar)

        (activity as AppCompatActivity?)?.supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
            it.show()
        }

        // Each fetch is followed by an observer. headerTags gets a second observer with a
        // different handler at the end of this method.
        viewModel.fetchHeaderTags()
        viewModel.headerTags.observe(viewLifecycleOwner, DelegatingObserver2(20, SearchTagsHandler(this, 3)))
        viewModel.fetchInitSuggestTag()
        viewModel.initSuggestTags.observe(viewLifecycleOwner, DelegatingObserver2(20, SearchTagsHandler(this, 4)))

        binding.list.also {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = suggestAdapter
        }

        // The arguments passed to TabPagerAdapter depend on whether a user was given.
        adapterSearchPager = if (userId > 0) TabPagerAdapter(
            requireActivity(),
            userId,
            1
        ) else TabPagerAdapter(requireActivity(), 0, 2)

        binding.pager.adapter = adapterSearchPager

        // Only position 0 without a user gets the recommend title, and every other tab is titled
        // duet. For example, userId 0 gives tab 0 "recommend" and tab 1 "duet", while userId 7
        // titles every tab "duet".
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position -> tab.setText(if (position == 0 && userId <= 0) R.string.title_recommend else R.string.txt_duet) }.attach()

        binding.firstTagGroup.setOnTagClickListener { tag -> setQueryAndShow(tag) }
        binding.secondTagGroup.setOnTagClickListener { tag -> setQueryAndShow(tag) }

        binding.backButton.setOnClickAction(SearchClearHandler(this, 1))

        viewModel.headerTags.observe(viewLifecycleOwner, DelegatingObserver2(20, SearchTagsHandler(this, 2)))
    }

    override fun createViewModel(): SearchViewModel {
        return viewModel
    }

    /**
     * setQuery with submit set first fires onQueryTextChange, which hides bottomBar, and then, for
     * a non-empty tag, onQueryTextSubmit, which shows it again. The two views are hidden only
     * after that, so the final state shows bottomBar over the results.
     */
    fun setQueryAndShow(query: String) {
        searchView?.setQuery(query, true)

        binding.list.makeInvisible()
        binding.container.makeInvisible()
    }

    companion object
}
