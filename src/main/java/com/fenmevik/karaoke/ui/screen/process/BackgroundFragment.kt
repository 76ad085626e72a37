/*
 * Shows backgrounds from DuetViewModel in a four-column grid and hands a chosen one to the host
 * activity through ProcessCallbacks. onAttach makes the host a ProcessCallbacks or throws,
 * onViewCreated starts the load and observes backgroundsLiveData for the life of the view, and
 * onDetach drops the host. The public onBackgroundClicked and showBackgrounds are not called
 * inside this class; they forward to the host and to the adapter.
 */
package com.fenmevik.karaoke.ui.screen.process

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.viewmodel.BaseFragment
import com.fenmevik.karaoke.R
import app.chat.DelegatingObserver
import app.dispatch7.BackgroundAdapter
import app.audio3.AudioSessionHandler as BackgroundItemHandler
import app.audio3.ProcessCallbacks
import app.databinding.SimpleListBinding
import com.fenmevik.karaoke.data.model.Background
import app.binding.view.screenWidth
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.sing.DuetViewModel

class BackgroundFragment : BaseFragment<SimpleListBinding, DuetViewModel>() {
    override val layoutId: Int
        get() = R.layout.fragment_background
    private val viewModel: DuetViewModel by viewModel()

    /**
     * Built with the fragment rather than with its view, so one adapter and its list outlive a
     * recreated view and are attached again in onViewCreated.
     */
    private val adapter = BackgroundAdapter(BackgroundItemHandler(this, 0))

    override fun createViewModel() = viewModel
    private var listener: ProcessCallbacks? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProcessCallbacks) listener = context else throw RuntimeException(
            "$context must implement OnFragmentInteractionListener"
        )
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.apply {
            load()
        }
        with(binding) {
            listView.setHasFixedSize(true)
            listView.adapter = adapter
            // The column count of 4 here must match the divisor in itemWidth below; on a 1080 px
            // wide screen each item is 1080 / 4 - 30 = 240 px wide.
            listView.layoutManager = GridLayoutManager(requireContext(), 4)
            viewModel.backgroundsLiveData.observe(
                viewLifecycleOwner,
                DelegatingObserver(20, BackgroundItemHandler(this@BackgroundFragment, 1))
            )
            // Four columns, minus spacing
            adapter.itemWidth = (screenWidth(requireActivity()) / 4) - 30
        }
    }

    /** A tapped background goes to the processing screen. */
    fun onBackgroundClicked(background: Background) {
        // After onDetach the listener is null, and the safe call ignores the tap.
        listener?.onBackgroundSelected(background)
    }

    /** Shows the loaded backgrounds in the grid. */
    fun showBackgrounds(backgrounds: List<Background>?) {
        adapter.submitList(backgrounds)
    }

    companion object {
    }
}
