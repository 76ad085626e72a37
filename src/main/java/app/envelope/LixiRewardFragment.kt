/*
 * Shows, in a full-screen dialog, a paged list of the receivers of one lixi, whose id comes from
 * the ARG_LIXI_ID argument. onViewCreated resets the paging state and asks for the first page.
 * getReceivers then requests the page at nextPointLixiRoom from the view model, appends the
 * results to listReceivers and gives the adapter a fresh copy. isLoading and isEmpty gate
 * getReceivers. loadReward reopens that gate only while hasMore is set, and LoadMoreScrollListener
 * is handed this fragment for the load-more path.
 */
package app.envelope

import lixi.getListReceivedLixi
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.view.setOnClickAction
import app.databinding.ProgressListBinding3
import app.lixi.ReceiverAdapter
import com.fenmevik.karaoke.R
import lixi.LixiClaimViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LixiRewardFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the response callback reaches it
     * through safe calls.
     */
    @JvmField
    var binding: ProgressListBinding3? = null
    private val viewModel: LixiClaimViewModel by viewModel()

    @JvmField
    val adapter: ReceiverAdapter = ReceiverAdapter()

    /**
     * Page anchor sent with the next request; starts at 1 and is then replaced by the server's
     * nextAnchor.
     */
    @JvmField
    var nextPointLixiRoom = 1
    /**
     * getReceivers proceeds only while this is true; a page with a non-zero nextAnchor sets it
     * false until loadReward sets it back.
     */
    private var isEmpty = true
    private var isLoading = false

    /** A page request is running; the scroll listener waits for it. */
    @JvmField
    var requestPending = false

    /** The server reported a next page of receivers. */
    @JvmField
    var hasMore = false

    /**
     * Mutated in place; the adapter only ever receives copies of it.
     */
    private val listReceivers: ArrayList<Any> = arrayListOf()

    /** The receivers shown so far (the same list), as the Java page handler fills it. */
    @JvmField
    val items: ArrayList<Any> = listReceivers

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_Lixi_FullScreenDialog)

        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProgressListBinding3.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.coverImage.setOnClickAction { dismiss() }

        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.addOnScrollListener(LoadMoreScrollListener(this))

        // reset state
        nextPointLixiRoom = 1
        hasMore = false
        requestPending = false
        isEmpty = true
        isLoading = false
        listReceivers.clear()
        // Submits a copy, so the adapter compares against a new list instead of the one being
        // mutated.
        adapter.submitList(listReceivers.toList())

        getReceivers()
    }

    private fun getReceivers() {
        if (isLoading || !isEmpty) return
        // getInt yields 0 when the key is absent but arguments exist, so this returns only when
        // there are no arguments at all.
        val lixiId = arguments?.getInt(ARG_LIXI_ID) ?: return
        isLoading = true
        requestPending = true

        binding!!.loadingProgress.visibility = View.VISIBLE

        viewModel.getListReceivedLixi(nextPointLixiRoom, lixiId) { response ->
            if (!isAdded) return@getListReceivedLixi

            isLoading = false
            requestPending = false
            binding?.loadingProgress?.visibility = View.GONE

            // On a null response the anchor is unchanged, so the next request asks for the same
            // page again.
            if (response == null) return@getListReceivedLixi
            nextPointLixiRoom = response.nextAnchor.toInt()
            // For example, nextAnchor 3 gives next page 3, isEmpty false and hasMore true;
            // nextAnchor 0 gives isEmpty true and hasMore false.
            isEmpty = response.nextAnchor == 0
            hasMore = response.nextAnchor != 0

            // With null results the anchor is still updated, but nothing is appended.
            val items = response.results ?: return@getListReceivedLixi

            listReceivers.addAll(items)
            adapter.submitList(listReceivers.toList())
        }
    }

    /** Loads the next page of receivers when the server reported one (the list's load-more). */
    fun loadReward() {
        if (!hasMore || isLoading) return
        // Opens the isEmpty gate in getReceivers for exactly this request.
        isEmpty = true
        getReceivers()
    }

    companion object {
        const val ARG_LIXI_ID = "ARG_LIXI_ID"
    }
}
