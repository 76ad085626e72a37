/*
 * Lists privacy options for the id passed as privacy_id and shows them under a toolbar that sits
 * below a transparent status bar. onCreate reads the id, and onViewCreated asks
 * ConversationViewModelHolder to load options for it and observes privacyLiveData into the adapter
 * for the view's lifetime. The host must implement IndexSelectionListener and is held from
 * onAttach to onDetach.
 */
package com.fenmevik.karaoke.ui.screen.process

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.MultiActionRunnable
import app.viewmodel.BaseFragment
import com.fenmevik.karaoke.R
import app.chat.DelegatingObserver
import app.audio3.IndexSelectionListener
import app.audio3.PrivacyAdapter
import app.audio3.PrivacySelectionHandler
import app.sync.ConversationViewModelHolder
import app.databinding.ToolbarRecyclerBinding
import extensions.setOnClickAction
import app.binding.view.setTopMargin
import app.binding.view.setTransparentStatusBarDefault
import app.binding.view.statusBarHeight
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrivacySettingFragment :
    BaseFragment<ToolbarRecyclerBinding, ConversationViewModelHolder>() {

    /**
     * This is public and is not read in this class; it is null outside attachment, so callers need
     * a null check.
     */
    var listener: IndexSelectionListener? = null
    override val layoutId: Int
        get() = R.layout.fragment_privacy_setting
    private val viewModel: ConversationViewModelHolder by viewModel()
    override fun createViewModel() = viewModel
    @JvmField val adapter = PrivacyAdapter(PrivacySelectionHandler(this, 0))


    /**
     * It stays 0 when no argument is given.
     */
    var privacyId = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IndexSelectionListener) listener = context else throw RuntimeException(
            "$context must implement OnFragmentInteractionListener"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            privacyId = it.getInt("privacy_id")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTransparentStatusBarDefault()
        with(binding) {
            // The margin equals the status bar height, so the toolbar starts below the status bar
            // once that bar is transparent.
            toolbar.setTopMargin(requireActivity().statusBarHeight())
            (activity as AppCompatActivity?)?.setSupportActionBar(toolbar)
            (activity as AppCompatActivity?)?.supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowHomeEnabled(true)
            }
            // The back arrow finishes the whole host activity, not just this fragment.
            toolbar.setNavigationOnClickListener { activity?.finish() }
        }

        viewModel.apply {
            loadOptions(privacyId)
        }
        with(binding) {
            list.setHasFixedSize(true)
            list.adapter = adapter
            list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The observer is bound to viewLifecycleOwner, so a recreated view gets a fresh
            // observer and the old one stops.
            viewModel.privacyLiveData.observe(
                viewLifecycleOwner,
                DelegatingObserver(21, PrivacySelectionHandler(this@PrivacySettingFragment, 1))
            )
            title.setOnClickAction(
                MultiActionRunnable(
                    this@PrivacySettingFragment,
                    27
                )
            )
        }
    }
    companion object {
    }

}
