/*
 * Runs a search screen driven by the toolbar's SearchView. Typing shows live keyword suggestions
 * in a list, and submitting saves the keyword, starts the search and reveals a two-tab results
 * pager. Recent keywords, initial suggestions and suggestion results come from the fragment-scoped
 * view model. The submitted query is also written into a second SearchViewModel scoped to the
 * homeFragment back-stack entry. Tag clicks and suggestion clicks all go through submitQuery.
 * searchView stays null until onCreateOptionsMenu has run, and until then submitQuery only hides
 * views.
 */
package com.fenmevik.karaoke.ui.screen.event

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
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import com.fenmevik.karaoke.R
import app.databinding.TabsBinding3 as TabsBinding
import app.duet4.DuetPagerAdapter
import extensions.onClick as click
import app.binding.view.hideKeyboard
import app.binding.view.makeInvisible
import app.binding.view.makeVisible
import app.binding.view.setTopMargin
import app.binding.view.statusBarHeight
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.search.RecordingSuggestionAdapter
import app.search.SearchViewModel
import app.viewmodel.BaseFragment
import app.entity.KeywordEntity
import com.fenmevik.karaoke.data.model.Keyword

/**
 * Covers the deprecated options-menu API used below: setHasOptionsMenu, onCreateOptionsMenu and
 * onOptionsItemSelected.
 */
@Suppress("DEPRECATION")
class SearchFragment : BaseFragment<TabsBinding, SearchViewModel>(),
    SearchView.OnQueryTextListener {
    override val layoutId = R.layout.room_song_search_fragment
    /**
     * The lazy caches its value, so every createViewModel() call below returns this same Koin
     * instance.
     */
    private val viewModelLazy = viewModel<SearchViewModel>()

    /**
     * Stays 0 when no arguments are given and is passed on to DuetPagerAdapter.
     */
    private var eventId: Int = 0
    @JvmField var searchView: SearchView? = null
    private lateinit var adapterSearchPager: DuetPagerAdapter

    override fun createViewModel(): SearchViewModel = viewModelLazy.value
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and searchView is never assigned.
        setHasOptionsMenu(true)
        arguments?.let {
            eventId = it.getInt("event_id")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search, menu)
        val item = menu.findItem(R.id.action_search)
        // The cast throws if the menu item's action view is not a SearchView.
        val searchEditView = item.actionView as SearchView
        this.searchView = searchEditView

        val searchEditFrame: LinearLayout =
            searchView!!.findViewById<LinearLayout>(R.id.search_edit_frame)!!
        val params = searchEditFrame.layoutParams as LinearLayout.LayoutParams
        // The value is in raw pixels, not dp, and pulls the edit frame left by mutating its
        // existing layout params.
        params.leftMargin = -8

        searchView?.run {
            queryHint = getString(R.string.hint_search)
            val searchManager =
                this@SearchFragment.context?.getSystemService(Context.SEARCH_SERVICE) as SearchManager
            this.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
            // Opens the field at once, so the user does not have to tap the search icon first.
            onActionViewExpanded()
            setOnQueryTextListener(this@SearchFragment)
            requestFocus()
            // Lets the expanded view take the full toolbar width instead of its default cap.
            maxWidth = Int.MAX_VALUE
        }
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        searchView?.clearFocus()

        binding.searchResultLayout.makeVisible()
        // A null query becomes the string "null" through toString, here and in the next two lines.
        createViewModel().saveRecentKeyword(query.toString())
        createViewModel().search(query.toString())
        // Publishes the query to the homeFragment-scoped model so other screens sharing that owner
        // can read it.
        searchViewModel.value.query.value = query.toString()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is the up arrow enabled in onViewCreated. It only hides the keyboard and consumes
        // the event, and every other item returns false.
        if (item.itemId == android.R.id.home) {
            searchView?.hideKeyboard()
            return true
        }
        return false
    }

    @JvmField
    var lastQuery: String = ""
    override fun onQueryTextChange(newText: String?): Boolean {
        binding.searchResultLayout.makeInvisible()

        lastQuery = newText?.trim().toString()

        // Strips control characters and spaces from both ends
        val newTrim = newText?.trim { it <= ' ' }

        // A null newText trims to null, which is not "", so it takes this branch. "  " trims to ""
        // and takes the else branch. " ab " sends the untrimmed " ab " as the query.
        if (newTrim != "") {
            val searchQuery = newText.toString()
            createViewModel().setSearchQuery(searchQuery)
            // Removing first keeps one observer, not one added per keystroke.
            createViewModel().suggestTags.removeObservers(viewLifecycleOwner)
            createViewModel().suggestTags.observe(viewLifecycleOwner, ::updateSearchResults)
            return false
        } else {
            // Clears the suggestions and returns to the default page of tags and tabs.
            createViewModel()
                .suggestTags.value = null
            resultAdapter.submitList(null)
            binding.recyclerSuggest.makeInvisible()
            binding.layoutSearchPage.makeVisible()
            return false
        }
    }

    /**
     * Resolved only on first access, when the nav controller is available. It throws if
     * homeFragment is not on the back stack.
     */
    private val ownerSupplier = { findNavController().getBackStackEntry(R.id.homeFragment) }
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE, ownerSupplier)

    // Second view model instance, scoped to the owner above instead of this fragment
    private val searchViewModel =
        createViewModelLazy(SearchViewModel::class,
            { ownerLazy.value.viewModelStore },
            {
                (
                    if (ownerLazy.value is HasDefaultViewModelProviderFactory) (ownerLazy.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
                    else CreationExtras.Empty
                    )
            },
            {
                (
                    if (ownerLazy.value is HasDefaultViewModelProviderFactory) (ownerLazy.value as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
                    else defaultViewModelProviderFactory
                    )
            })


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pushes the search bar below the status bar.
        binding.searchContainer.setTopMargin(requireActivity().statusBarHeight())

        (context as AppCompatActivity?)?.setSupportActionBar(binding.toolbar)
        val actionBar = (context as AppCompatActivity?)?.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(false)
        actionBar?.show()
        createViewModel().fetchHeaderTags()
        createViewModel().headerTags.observe(viewLifecycleOwner, ::updateRecentHistory)
        createViewModel().fetchInitSuggestTag()
        createViewModel().initSuggestTags.observe(viewLifecycleOwner, ::updateSuggestions)

        binding.recyclerSuggest.setHasFixedSize(true)
        binding.recyclerSuggest.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerSuggest.adapter = resultAdapter

        // Two pages: position 0 is titled as songs and every other position as duets.
        adapterSearchPager = DuetPagerAdapter(requireActivity(), eventId, 2)
        binding.viewPager.adapter = adapterSearchPager

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.title_song else R.string.txt_duet)
        }.attach()

        // Recent-history tags and suggestion tags both submit the clicked text as a query.
        binding.firstTagGroup.setOnTagClickListener { tag ->
            submitQuery(tag)
        }

        binding.secondTagGroup.setOnTagClickListener { tag ->
            submitQuery(tag)
        }


        binding.btnTrashRecent.click {
            createViewModel().clearSelectedTags()
        }

        createViewModel().headerTags.observe(viewLifecycleOwner, ::updateRecentHistory)
    }

    /**
     * Each clicked suggestion is cast to Keyword, so any other type throws.
     */
    @JvmField val resultAdapter = RecordingSuggestionAdapter { suggestion ->
        submitQuery((suggestion as Keyword).name)
    }

    private fun updateSearchResults(results: ArrayList<Keyword>?) {
        resultAdapter.submitList(results)
    }

    /**
     * Setting the text with submit true first fires onQueryTextChange, then onQueryTextSubmit for
     * a non-empty query. The hides below run after both.
     */
    fun submitQuery(query: String?) {
        searchView?.setQuery(query, true)
        binding.recyclerSuggest.makeInvisible()
        binding.layoutSearchPage.makeInvisible()
    }


    /**
     * A null list clears the tag group, since it maps to no tags.
     */
    private fun updateRecentHistory(list: MutableList<KeywordEntity>?) {
        binding.firstTagGroup.setTags(list.orEmpty().map { it.name })
    }

    private fun updateSuggestions(list: ArrayList<Keyword>?) {
        binding.secondTagGroup.setTags(list.orEmpty().map { it.name })
    }

    companion object
}
