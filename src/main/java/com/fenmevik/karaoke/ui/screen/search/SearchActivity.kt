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
import androidx.databinding.ViewDataBinding
import app.viewmodel.BaseViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.fenmevik.karaoke.R
import app.profile.actions.FunctionObserver
import app.profile.actions.ProfileClickAction2
import app.databinding.TagsPagerBinding
import app.binding.view.hideKeyboard
import app.binding.view.makeInvisible
import app.binding.view.makeVisible
import app.binding.view.setOnClick
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBarDefault
import app.binding.view.statusBarHeight
import org.koin.androidx.viewmodel.ext.android.viewModel
import query.SearchQueryListener
import app.search.RecordingSuggestionAdapter
import search.SearchChoiceHandler
import search.SearchPagerAdapter
import app.search.SearchResultHandler
import app.search.SearchViewModel

/**
 * Search screen. Typing shows suggestions, submitting runs a full search, and clearing the field
 * brings back the search page.
 */
class SearchActivity : BaseActivity<ViewDataBinding, BaseViewModel>(), SearchQueryListener {

    override val layoutId: Int = R.layout.search_activity
    override val viewModel: SearchViewModel by viewModel()
    val suggestAdapter = RecordingSuggestionAdapter(SearchResultHandler(this, 0))
    /**
     * Set only on a deliberate exit through Up or Back, so that onPause plays the fade only then
     * and not when another screen covers this one.
     */
    var finishing = false
    var searchView: SearchView? = null
    var currentQuery: String = ""
    lateinit var pagerAdapter: SearchPagerAdapter

    companion object {
        const val ZERO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is transparent, so the search container is pushed down by its height to
        // stay clear of it.
        setTransparentStatusBarDefault(false, 3)
        (binding() as TagsPagerBinding).searchContainer.setTopMargin(statusBarHeight)

        setSupportActionBar((binding() as TagsPagerBinding).toolbar)
        supportActionBar?.apply {
            m(true)
            n(false)
            o()
        }

        viewModel.fetchHeaderTags()
        viewModel.headerTags.observe(this, FunctionObserver(1, SearchResultHandler(this, 4)))
        viewModel.fetchInitSuggestTag()

        viewModel.initSuggestTags.observe(
            this,
            FunctionObserver(1, SearchResultHandler(this, 3)),
        )

        (binding() as TagsPagerBinding).recyclerSuggest.setHasFixedSize(true)
        (binding() as TagsPagerBinding).recyclerSuggest.layoutManager = LinearLayoutManager(this)
        (binding() as TagsPagerBinding).recyclerSuggest.adapter = suggestAdapter

        pagerAdapter = SearchPagerAdapter(this)
        (binding() as TagsPagerBinding).viewPager.adapter = pagerAdapter

        TabLayoutMediator(
            (binding() as TagsPagerBinding).tabLayout,
            (binding() as TagsPagerBinding).viewPager,
            SearchChoiceHandler(this, 2),
        ).a()

        (binding() as TagsPagerBinding).tagGroup.setOnTagClickListener(SearchChoiceHandler(this, 0))
        (binding() as TagsPagerBinding).selectedTagGroup.setOnTagClickListener(SearchChoiceHandler(this, 1))

        (binding() as TagsPagerBinding).btnTrashRecent.setOnClick(ProfileClickAction2(this, 2))

        // A second observer on headerTags, so both handlers receive every header-tag update.
        viewModel.headerTags.observe(this, FunctionObserver(1, SearchResultHandler(this, 2)))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.search, menu)
        val searchMenuView = menu.findItem(R.id.action_search).actionView
        searchView = searchMenuView as SearchView
        val searchFrameLayout = searchMenuView.findViewById<View>(R.id.search_edit_frame) as LinearLayout
        val searchLayoutParams = searchFrameLayout.layoutParams as LinearLayout.LayoutParams
        // A negative margin pulls the edit frame 8 px left, closer to the toolbar's navigation
        // icon.
        searchLayoutParams.leftMargin = -8
        val expandedView = searchView!!
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        expandedView.apply {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            // Expanding at once, together with requestFocus, opens the field ready for typing
            // without a tap on the search icon.
            onActionViewExpanded()
            setOnQueryTextListener(this@SearchActivity)
            requestFocus()
            // Without this the expanded SearchView stops at its default maximum width instead of
            // filling the toolbar.
            maxWidth = Int.MAX_VALUE
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Must be set before finish() so onPause, which runs after it, sees the flag.
                finishing = true
                searchView?.hideKeyboard()
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Set before finish() for the same reason as with Up.
        finishing = true
        searchView?.hideKeyboard()
        finish()
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        if (finishing) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun onQueryTextSubmit(query: String?) {
        // Dropping focus lets the keyboard close so the results are not covered.
        searchView?.clearFocus()

        (binding() as TagsPagerBinding).searchResultLayout.makeVisible()

        viewModel.query.value = query.toString()
        viewModel.search(query.toString())
        viewModel.saveRecentKeyword(query.toString())
    }

    /**
     * Puts the query into the field and submits it, hiding the suggestions and the search page.
     */
    fun showSearchResults(query: String?) {
        searchView?.r(query, true)
        (binding() as TagsPagerBinding).recyclerSuggest.makeInvisible()
        (binding() as TagsPagerBinding).layoutSearchPage.makeInvisible()
    }

    override fun onQueryTextChange(newText: String?) {
        (binding() as TagsPagerBinding).searchResultLayout.makeInvisible()

        // Stored trimmed, so "  abc " is kept as "abc".
        currentQuery = newText?.trim().toString()
        when {
            // Trimming every character up to ' ' treats a query of only spaces, tabs or newlines
            // as blank.
            newText?.trim { it <= ' ' } != "" -> {
                viewModel.setSearchQuery(newText.toString())
                viewModel.suggestTags.observe(
                    this,
                    FunctionObserver(1, SearchResultHandler(this, 1)),
                )
            }

            // Blank query: clear the suggestions and show the search page again.
            else -> {
                viewModel.suggestTags.j(null)
                suggestAdapter.u(null)
                (binding() as TagsPagerBinding).recyclerSuggest.makeInvisible()
                (binding() as TagsPagerBinding).layoutSearchPage.makeVisible()
            }
        }
    }
}
