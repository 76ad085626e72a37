/*
 * Lets the user search for and pick a song for the room. While the user types, keyword suggestions
 * from SearchViewModel show in recyclerMain. Submitting a query through performSearch hides them,
 * shows recyclerSecondary and reloads it from page 1 through SongListViewModel. BaseListFragment2
 * drives the results list through getRecyclerView, getAdapter and getRefreshLayout. The host must
 * implement MusicSelectHost, and the handler objects attached in onViewCreated are built with this
 * fragment.
 */
package app.room.ui

import android.view.ViewConfiguration
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenmevik.karaoke.R
import com.fenmevik.karaoke.data.model.Song
import com.fenmevik.karaoke.ui.widgets.BackgroundMessageView
import app.binding.view.makeGone
import app.binding.view.makeVisible
import app.binding.view.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBarDefault
import app.binding.view.statusBarHeight
import app.dispatch3.ClickRouter
import app.databinding.ToolbarRecyclerBinding2
import app.karaoke.songlist.SongListViewModel
import app.karaoke.songlist.ScrollInterceptListener
import app.search.SearchViewModel
import app.search.RecordingSuggestionAdapter
import app.viewmodel.BaseListFragment2
import app.viewmodel.BindingListAdapter
import app.chat.ConversationTextWatcher
import app.gift.EditorActionHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class SongSelectFragment : BaseListFragment2<ToolbarRecyclerBinding2, SongListViewModel, Song>() {
    @JvmField
    var touchSlop = 0

    override fun getLayoutId() = R.layout.music_select_fragment

    companion object {}

    @get:JvmName("viewModelLazy")
    private val viewModel: SongListViewModel by viewModel()
    fun createViewModel() = viewModel
    override fun getViewModel() = viewModel

    val pageSize = 10
    val debounceMillis = 300L

    private val searchViewModel: SearchViewModel by viewModel()
    @JvmField
    val suggestionAdapter = RecordingSuggestionAdapter(
        { SearchSuggestHandler(this, 1).invoke(it) }
    )

    /**
     * Built on first access by the SearchBarHandler initializer. createAdapter casts the result,
     * so any other type throws ClassCastException.
     */
    private val songAdapter by lazy(SearchBarHandler(this, 2))
    fun createAdapter(): BindingListAdapter = songAdapter as BindingListAdapter
    override fun getAdapter(): BindingListAdapter = createAdapter()

    @JvmField
    val suggestionCache = mutableMapOf<Long, Int>()

    @JvmField
    var searchJob: kotlinx.coroutines.Job? = null
    @JvmField
    var lastQuery: String? = null
    @JvmField
    var suppressTextWatcher = false
    @JvmField
    var lastTouchX = 0f
    @JvmField
    var lastTouchY = 0f

    var listener: MusicSelectHost? = null

    override fun showEmptyState() {
        statusView.makeVisible()
        statusView.showMessage(R.drawable.ic_no_song, R.string.message_search_empty, null)
    }

    /**
     * Submitting null empties the suggestion list before the view swaps from suggestions to
     * results.
     */
    fun showResults() {
        suggestionAdapter.submitList(null)
        binding.recyclerMain.makeGone()
        binding.recyclerSecondary.makeVisible()
    }

    /**
     * Updates the list item whose id matches the provided [song], if it is in the list.
     */
    fun highlightSong(song: Song) {
        // A linear scan by id. Every item is cast to Song, so any other item type throws.
        val idx = createAdapter().currentList.indexOfFirst { (it as Song).id == song.id }
        if (idx != -1) createAdapter().notifyItemChanged(idx)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MusicSelectHost)
            listener = context
        else
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
    }

    fun performSearch(raw: String) {
        val q = raw.trim()
        // A blank or all-space query returns early and leaves the current results and suggestions
        // as they were.
        if (q.isEmpty()) return

        // cancel any pending search job
        searchJob?.cancel(null)

        // sync UI
        lastQuery = q
        // The box is rewritten only when its text differs. For example, typed "  abc " becomes
        // "abc", while an unchanged query causes no edit.
        if (binding.searchInput.text?.toString() != q) {
            suppressTextWatcher = true
            binding.searchInput.setText(q)
            // keep caret at end
            binding.searchInput.setSelection(q.length)
            // setText notifies text watchers synchronously, so the flag can be lowered as soon as
            // the call returns.
            suppressTextWatcher = false
        }

        // show clear button and switch to the results view
        binding.btnBack.makeVisible()
        showResults()

        // dismiss keyboard
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)

        // update search term and trigger search
        viewModel.nameQuery.value = q
        // The query is set first, then the old items are cleared and paging reset, so page 1 loads
        // for the new term only and no rows from the last query remain.
        createAdapter().submitList(null)
        viewModel.reset()
        viewModel.loadPage(1)

        searchViewModel.setSearchQuery(q)
        searchViewModel.search(q)
    }

    /**
     * The search as the user types (the text watcher's debounced job): keywords that contain the
     * typed [text] are suggested; blank text has none, and the results list shows again.
     */
    fun suggest(text: String) {
        val q = text.trim()
        // Blank text sets the suggestions to null, which reaches the observer attached in
        // onViewCreated.
        if (q.isEmpty()) searchViewModel.suggestTags.value = null else searchViewModel.setSearchQuery(q)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "kind" argument becomes the list type; it is null when the key is missing.
        arguments?.let { viewModel.listType.value = it.getString("kind") }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTransparentStatusBarDefault(false, 2)
        val statusHeight = requireActivity().statusBarHeight()
        binding.appBar.setTopMargin(statusHeight)

        (activity as AppCompatActivity?)?.setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity?)?.supportActionBar?.apply {
            title = getString(R.string.txt_room_select_song)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // setup suggestions recycler
        binding.recyclerMain.setHasFixedSize(true)
        // This recycler only holds suggestions; the song results are on recyclerSecondary.
        binding.recyclerMain.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerMain.adapter = suggestionAdapter

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even if the
        // fragment lives on.
        searchViewModel.suggestTags.observe(viewLifecycleOwner) { SearchSuggestHandler(this, 0).invoke(it) }

        binding.lblTitle.setOnClickAction(SearchBarHandler(this, 0))
        binding.searchInput.addTextChangedListener(ConversationTextWatcher(this, 4))
        binding.searchInput.setOnEditorActionListener(EditorActionHandler(this, 1))
        binding.btnBack.setOnClickAction(SearchBarHandler(this, 1))
        // Read before the touch listener on the next line is attached, so that listener never sees
        // a zero slop.
        touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
        binding.recyclerSecondary.addOnItemTouchListener(ScrollInterceptListener(this, 9))

        binding.toolbar.setNavigationOnClickListener(ClickRouter(this, 12))
    }

    override fun getRecyclerView(): RecyclerView
        = binding.recyclerSecondary

    override fun getStatusView(): BackgroundMessageView
        = binding.statusView

    /**
     * Unlike the invite list, this list provides a pull-to-refresh layout.
     */
    override fun getRefreshLayout(): SwipeRefreshLayout
        = binding.swipeRefresh
}
