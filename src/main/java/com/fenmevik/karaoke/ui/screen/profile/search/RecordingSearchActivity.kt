/*
 * Runs a recording search for one user. Typed text fetches keyword suggestions. A submitted query
 * goes to the view model, is saved as recent and is pushed into the two result fragments of a
 * tabbed pager. Header tags fetched on creation fill a tag group and reveal a trash button that
 * clears them. The query field tracks each keystroke and is reapplied to whichever page gets
 * selected, while exitRequested, set on back or up, makes onPause use a fade transition.
 */
package com.fenmevik.karaoke.ui.screen.profile.search

import app.profile.actions.CommentPagerAdapter
import app.profile.actions.PageCallback
import app.profile.actions.ProfileRecordingFragment
import android.app.SearchManager
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import com.fenmevik.karaoke.MainApplication
import com.fenmevik.karaoke.R
import app.binding.view.setTransparentStatusBar
import app.databinding.TabbedPagerBinding2 as RecordingSearchActivityBinding
import com.fenmevik.karaoke.data.model.Keyword
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.recordingsearch.SearchTabListener
import app.search.RecordingSuggestionAdapter
import app.search.SearchViewModel
import app.viewmodel.BaseActivity
import app.binding.view.hideKeyboard
import app.binding.view.makeInvisible
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBarDefault
import app.binding.view.statusBarHeight

class RecordingSearchActivity : BaseActivity<RecordingSearchActivityBinding, SearchViewModel>(),
  SearchView.OnQueryTextListener, PageCallback {

  private var exitRequested = false
  private val layoutResId: Int = R.layout.recording_search_activity
  @get:JvmName("viewModelLazy")
  private val viewModel: SearchViewModel by viewModel()
  @JvmField var searchView: SearchView? = null
  private lateinit var adapterPager: CommentPagerAdapter
  /**
   * Trimmed text from the last query change, which may not have been submitted; onPageSelected
   * searches with it.
   */
  @JvmField var query: String = ""
  private var userId: Int = 0
  @JvmField val suggestionAdapter = RecordingSuggestionAdapter(::onSuggestionItemClick)

  override fun getLayoutId() = layoutResId
  override fun getViewModel(): SearchViewModel = viewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTransparentStatusBar()

    val rootView = binding.searchContainer
    // The status bar was just made transparent, so the container is pushed down by its height to
    // keep content out from under it.
    rootView.setTopMargin(statusBarHeight())
    // Defaults to 0 when the extra is missing; the value is handed to the pager adapter below.
    userId = intent.getIntExtra("user_id", 0)

    setSupportActionBar(binding.toolbar)
    supportActionBar?.run {
      setDisplayHomeAsUpEnabled(true)
      setDisplayShowTitleEnabled(false)
      show()
    }

    viewModel.fetchHeaderTags()

    // Two observers watch headerTags: this one reveals the trash button for any non-null value,
    // even an empty list, while the later one fills the tag group only for a non-empty list.
    viewModel.headerTags.observe(this) {
      if (it != null) {
        binding.btnTrashRecent.makeVisible()
      }
    }

    binding.recyclerSuggest.setHasFixedSize(true)
    binding.recyclerSuggest.layoutManager = LinearLayoutManager(this)
    binding.recyclerSuggest.adapter = suggestionAdapter

    adapterPager = CommentPagerAdapter(this, userId, 2)
    val pager = binding.pager
    pager.adapter = adapterPager
    TabLayoutMediator(binding.tabLayout, binding.pager, SearchTabListener(this)).attach()
    binding.tagGroup.setOnTagClickListener(SearchTabListener(this))

    setOnClickAction(binding.btnTrashRecent) {
      viewModel.clearSelectedTags()
    }

    viewModel.headerTags.observe(this) {
      if (it != null) {
        val results = it
        if (!results.isNullOrEmpty()) {
          binding.tagGroup.setTags(results.map { recording -> recording.name })
          binding.layoutSearchPage.makeVisible()
        }
      }
    }
  }

  override fun onBackPressed() {
    exitRequested = true
    searchView?.let { it.hideKeyboard() }
    finish()
    super.onBackPressed()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    super.onCreateOptionsMenu(menu)
    menuInflater.inflate(R.menu.search, menu)
    val actionView = menu.findItem(R.id.action_search).actionView as SearchView
    searchView = actionView
    ((actionView.findViewById<View>(R.id.search_edit_frame) as LinearLayout).layoutParams as LinearLayout.LayoutParams).leftMargin = -8
    searchView!!.queryHint = getString(R.string.hint_search_recording)
    val view = searchView!!
    view.setSearchableInfo((getSystemService(Context.SEARCH_SERVICE) as SearchManager).getSearchableInfo(componentName))
    // Expanding right away and requesting focus opens the field ready for typing, and the maximum
    // width lets it fill the toolbar.
    view.onActionViewExpanded()
    view.setOnQueryTextListener(this)
    view.requestFocus()
    view.maxWidth = Int.MAX_VALUE
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      exitRequested = true
      searchView?.let { it.hideKeyboard() }
      finish()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onQueryTextChange(s: String?): Boolean {
    binding.searchResultLayout.makeInvisible()
    query = s?.trim().toString()
    val text = s?.trim { it <= ' ' }
    // Blank input clears the suggestions and returns to the tag page without calling the view
    // model.
    if (text == "") {
      viewModel.suggestTags.value = null
      suggestionAdapter.submitList(null)
      binding.recyclerSuggest.makeInvisible()
      binding.layoutSearchPage.makeVisible()
      return true
    }

    viewModel.setSearchQuery(s.toString())
    // This method runs on every keystroke, so earlier observers are removed first to keep exactly
    // one suggestion observer instead of stacking them.
    viewModel.suggestTags.removeObservers(this)
    viewModel.suggestTags.observe(this) {
      if (it != null) {
        val results = it
        suggestionAdapter.submitList(results)
        // A non-empty result replaces the tag page with suggestions; an empty one hides
        // suggestions and leaves the tag page as it was.
        if (!results.isNullOrEmpty()) {
          binding.recyclerSuggest.makeVisible()
          binding.layoutSearchPage.makeInvisible()
        }
        else {
          binding.recyclerSuggest.makeInvisible()
        }
      }
    }
    return true
  }

  override fun onQueryTextSubmit(s: String?): Boolean {
    searchView?.clearFocus()
    binding.searchResultLayout.makeVisible()
    viewModel.query.value = s.toString()
    viewModel.search(s.toString())
    viewModel.saveRecentKeyword(s.toString())
    // The filter is stored on the adapter, and the fragments at pages 0 and 1 that already exist
    // are searched directly; anything that isn't a ProfileRecordingFragment is skipped by the safe
    // cast.
    adapterPager.filter = s.toString()
    (adapterPager.findFragment(0) as? ProfileRecordingFragment)?.search(s.toString())
    (adapterPager.findFragment(1) as? ProfileRecordingFragment)?.search(s.toString())
    return true
  }

  private fun onSuggestionItemClick(result: Any?) {
    // Picking a suggestion acts like submitting its keyword name.
    onQueryTextSubmit((result as? Keyword)?.name)
  }

  override fun onPause() {
    super.onPause()
    if (exitRequested) {
      overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
  }

  override fun onPageSelected(position: Int) {
    // Reruns the current query on the newly selected page so its results match the text in the
    // field.
    runOnUiThread {
      (adapterPager.findFragment(position) as? ProfileRecordingFragment)?.search(query)
    }
  }

  override fun onRefresh() {
    (applicationContext as MainApplication).getDataRepository().busy = false
    runOnUiThread {
      viewModel.fetchHeaderTags()
    }
  }

  companion object
}
