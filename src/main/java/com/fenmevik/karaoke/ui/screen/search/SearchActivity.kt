/*
 * Runs a search screen where a toolbar SearchView shows live suggestions as the text changes and
 * runs a full search on submit, while header tags and initial suggestion tags load from the view
 * model at creation. onCreate connects the suggestion list, the tabbed result pager and the two
 * tag groups to handler objects. onCreateOptionsMenu later finds the SearchView, expands it and
 * stores it in searchView. Typing goes through onQueryTextChange, which either re-observes
 * suggestTags or clears the suggestion state for blank text. Back and up set finishing, so onPause
 * applies a fade exit.
 */
package com.fenmevik.karaoke.ui.screen.search

import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewmodel.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.fenmevik.karaoke.R
import app.profile.actions.FunctionObserver
import app.profile.actions.ProfileClickAction2
import app.databinding.TagsPagerBinding
import app.binding.view.hideKeyboard
import app.binding.view.makeInvisible
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBar
import app.binding.view.statusBarHeight
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.search.RecordingSuggestionAdapter
import search.SearchChoiceHandler
import search.SearchPagerAdapter
import app.search.SearchResultHandler
import app.search.SearchViewModel

class SearchActivity : BaseActivity<TagsPagerBinding, SearchViewModel>(), SearchView.OnQueryTextListener {

    override fun getLayoutId(): Int = R.layout.search_activity
    private val searchViewModel: SearchViewModel by viewModel()
    override fun getViewModel(): SearchViewModel = searchViewModel
    /**
     * The observer registered in onQueryTextChange feeds this list, and a blank query empties it
     * with submitList(null).
     */
    val suggestAdapter = RecordingSuggestionAdapter(SearchResultHandler(this, 0))
    /**
     * Set only on back or up navigation; onPause reads it to decide whether to apply the fade
     * animation.
     */
    var finishing = false
    /**
     * Stays null until onCreateOptionsMenu runs, which is why every use is a safe call.
     */
    var searchView: SearchView? = null
    var currentQuery: String = ""
    lateinit var pagerAdapter: SearchPagerAdapter

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        // The transparent status bar lets the layout draw underneath it, so the top margin pushes
        // the content below the bar.
        binding.coordinatorLayout.setTopMargin(statusBarHeight())

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            show()
        }

        // Fetching starts before the observer is attached; LiveData still delivers the latest
        // value once observation begins.
        viewModel.fetchHeaderTags()
        viewModel.headerTags.observe(this, FunctionObserver(1, SearchResultHandler(this, 4)))
        viewModel.fetchInitSuggestTag()

        viewModel.initSuggestTags.observe(
            this,
            FunctionObserver(1, SearchResultHandler(this, 3)),
        )

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = suggestAdapter

        // TabLayoutMediator.attach requires the ViewPager2 to already have an adapter, so this
        // assignment must stay before it.
        pagerAdapter = SearchPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter

        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            SearchChoiceHandler(this, 2),
        ).attach()

        binding.tagGroup.setOnTagClickListener(SearchChoiceHandler(this, 0))
        binding.selectedTagGroup.setOnTagClickListener(SearchChoiceHandler(this, 1))

        setOnClickAction(binding.backButton) { ProfileClickAction2(this, 2).invoke() }

        // This is a second observer on headerTags, so each header update reaches two separate
        // handlers.
        viewModel.headerTags.observe(this, FunctionObserver(1, SearchResultHandler(this, 2)))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.search, menu)
        val searchMenuView = menu.findItem(R.id.action_search).actionView
        searchView = searchMenuView as SearchView
        val searchFrameLayout = searchMenuView.findViewById<View>(R.id.search_edit_frame) as LinearLayout
        val searchLayoutParams = searchFrameLayout.layoutParams as LinearLayout.LayoutParams
        // Layout params take raw pixels, so this shifts the edit frame 8 pixels to the left
        // whatever the screen density.
        searchLayoutParams.leftMargin = -8
        val expandedView = searchView!!
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        expandedView.apply {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            // Expanding at once opens the field without a tap on the icon, and the maxWidth of
            // Int.MAX_VALUE lets it fill the toolbar.
            onActionViewExpanded()
            setOnQueryTextListener(this@SearchActivity)
            requestFocus()
            maxWidth = Int.MAX_VALUE
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finishing = true
                searchView?.hideKeyboard()
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        finishing = true
        searchView?.hideKeyboard()
        finish()
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // The transition is set here so the fade applies to the exit that finish() started.
        if (finishing) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Clearing focus dismisses the keyboard before the results appear.
        searchView?.clearFocus()

        binding.bottomBar.makeVisible()

        // The same text goes to the query LiveData, then to the search, then to the recent keyword
        // store.
        viewModel.query.value = query.toString()
        viewModel.search(query.toString())
        viewModel.saveRecentKeyword(query.toString())
        return true
    }

    fun showSearchResults(query: String?) {
        // Passing true as the submit flag routes through onQueryTextSubmit, so a chosen item
        // starts a full search; the suggestion list and header are then hidden.
        searchView?.setQuery(query, true)
        binding.recyclerView.makeInvisible()
        binding.headerLayout.makeInvisible()
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        binding.bottomBar.makeInvisible()

        currentQuery = newText?.trim().toString()
        when {
            // Trimming drops characters up to the space code, so text made only of spaces takes
            // the else branch. Null text gives null, which differs from "" and takes the first
            // branch.
            newText?.trim { it <= ' ' } != "" -> {
                viewModel.setSearchQuery(newText.toString())
                // Clearing earlier observers first keeps a single suggestion observer instead of
                // adding one more on every keystroke.
                viewModel.suggestTags.removeObservers(this)
                viewModel.suggestTags.observe(
                    this,
                    FunctionObserver(1, SearchResultHandler(this, 1)),
                )
            }

            // Blank query: clear the suggestions and show the search page again.
            else -> {
                viewModel.suggestTags.value = null
                suggestAdapter.submitList(null)
                binding.recyclerView.makeInvisible()
                binding.headerLayout.makeVisible()
            }
        }
        return true
    }
}
