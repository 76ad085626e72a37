/*
 * Room search screen: a SearchView in the toolbar drives a paged room list from RoomViewModel,
 * while SearchViewModel supplies header tags and keeps recent keywords. The room list is put into
 * search mode before the base setup runs. Submitting a query saves the keyword, runs the
 * SearchViewModel search and reloads rooms from page 1. Typing hides the results and clears the
 * list, and tag taps resubmit the tag text as a query. Back and home set an exit flag so that
 * onPause applies a fade transition.
 */
package com.fenmevik.karaoke.ui.screen.room.activity

import app.ui.callback.ScreenActionHandler
import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.BindingListAdapter
import app.viewmodel.RefreshListActivity
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import app.databinding.ToolbarLayoutBinding as RoomSearchActivityBinding
import app.enums.RoomListTab
import app.binding.view.hideKeyboard
import app.binding.view.makeInvisible
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBarDefault
import app.di.JsonUtils
import androidx.lifecycle.lifecycleScope
import app.binding.view.statusBarHeight
import app.room.RoomSearchCallback
import app.room.RoomSearchSupplier
import app.chat.DelegatingObserver2
import app.room.ui.RoomListListener
import app.room3.RoomViewModel
import app.search.SearchViewModel

class RoomSearchActivity : RefreshListActivity(), SearchView.OnQueryTextListener, RoomListListener {

    override fun getLayoutId(): Int = R.layout.room_search_activity
    val roomViewModel: RoomViewModel by lazy(LazyThreadSafetyMode.NONE, RoomSearchViewModelLazy(this))
    val songSearchViewModel: SearchViewModel by lazy(LazyThreadSafetyMode.NONE, RoomSongSearchViewModelLazy(this))
    override fun getRefreshLayout() = binding.refreshLayout
    override fun getRecyclerView(): RecyclerView = binding.recyclerView
    override fun getEmptyView(): BackgroundMessageView = binding.statusView
    override fun getViewModel(): RoomViewModel = roomViewModel
    /**
     * This casts the base class's viewBinding, so the layout must inflate this binding type.
     */
    private val binding: RoomSearchActivityBinding get() = viewBinding as RoomSearchActivityBinding
    override fun createAdapter() = roomAdapter.value as BindingListAdapter

    private val requestKey = lazy(RoomSearchSupplier(this, 1))
    /** The hub key of this screen's room requests (the Java handlers read it under this name). */
    @JvmField val roomId: Lazy<Any?> = requestKey
    private val roomAdapter = lazy(RoomSearchSupplier(this, 2))

    @JvmField
    var searchView: SearchView? = null
    /**
     * This flag is set only by back and home, and it is read in onPause.
     */
    private var exiting: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Switch the room list to search mode before the base setup runs.
        roomViewModel.modeFilter.value = RoomListTab.SEARCH_LIST.mode
        super.onCreate(savedInstanceState)

        setTransparentStatusBarDefault(this)
        binding.searchContainer.setTopMargin(statusBarHeight())

        setSupportActionBar(binding.toolbar)
        // Action bar display options.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            show()
        }

        // Hand room open requests to openRoom.
        JsonUtils.observeOpenRoom(this, lifecycleScope, requestKey.value as String, this::openRoom)
        songSearchViewModel.fetchHeaderTags()

        // headerTags gets two observers with different callbacks, and both run on each change.
        songSearchViewModel.headerTags.observe(this, DelegatingObserver2(17, RoomSearchCallback(this, 3)))

        binding.tagGroup.setOnTagClickListener { tag -> searchView?.setQuery(tag, true) }

        binding.btnTrashRecent.setOnClickAction(RoomSearchSupplier(this, 0))

        songSearchViewModel.headerTags.observe(this, DelegatingObserver2(17, RoomSearchCallback(this, 0)))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.search, menu)

        val searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as SearchView
        val searchFrame = searchView?.findViewById<LinearLayout>(R.id.search_edit_frame)
        // The non-null cast needs search_edit_frame to exist in the SearchView, and the margin of
        // -8 pixels pulls the edit frame left.
        val params = searchFrame?.layoutParams as LinearLayout.LayoutParams
        params.leftMargin = -8


        searchView?.apply {
            setQueryHint(getString(R.string.hint_search_room))
            val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            // The search view opens already expanded, and MAX_VALUE below lets it fill the toolbar
            // width.
            onActionViewExpanded()
            setOnQueryTextListener(this@RoomSearchActivity)
            requestFocus()
            setMaxWidth(Integer.MAX_VALUE)
        }

        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        searchView?.clearFocus()
        songSearchViewModel.query.value = query.toString()
        songSearchViewModel.saveRecentKeyword(query.toString())
        songSearchViewModel.search(query.toString())

        // The room search runs after the keyword is saved and the song search has started.
        runSearch(query.toString())

        binding.container.makeVisible()

        return true
    }

    override fun onQueryTextChange(query: String?): Boolean {
        // Any edit hides the old results at once, even before a new submit.
        binding.container.makeInvisible()
        createAdapter().submitList(null)

        val newText: String? = query?.trim()

        val newQuery: String? = query?.trim { it <= ' ' }

        // Trimming removes every char up to ' ', so "  " becomes empty and brings back the search
        // page.
        if (newQuery == "") {
            binding.layoutSearchPage.makeVisible()
        }

        // Returning false lets the SearchView carry on with its default handling of text changes.
        return false
    }

    override fun onBackPressed() {
        exiting = true
        searchView?.hideKeyboard()
        finish()
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                exiting = true
                searchView?.hideKeyboard()
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRefreshStarted() {
        emptyView.makeVisible()
        emptyView.showMessage(R.drawable.ic_no_song, R.string.message_room_empty, null)
    }

    override fun onPause() {
        super.onPause()
        // The fade runs only when leaving through back or home, not on other pauses.
        if (exiting) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * Clears the current results and starts a room search for [search].
     */
    fun runSearch(search: String?) {
        // The old list is cleared first, and the keyword is set before reset and loadPage(1) so
        // the reload can read the new keyword from page 1.
        createAdapter().submitList(null)
        roomViewModel.searchKeyword.value = search
        roomViewModel.reset()
        roomViewModel.loadPage(1)
    }

    companion object {
    }

}
